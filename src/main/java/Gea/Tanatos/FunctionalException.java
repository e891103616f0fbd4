package Gea.Tanatos;

/**
 * Excepci n funcional
*/
public class FunctionalException extends Exception{

	/**
	 * El c digo del error.
	 */
	private String codError;
	
	/**
	 * La descripci n del error.
	 */
	private String descError;
	
	
	/**
	 * Constructor sin par metros para lanzar una 
	 * excepci n funcional.
	 */
	public FunctionalException() {
		
	}
	

	/**
	 * Constructor con par metros para lanzar una 
	 * excepci n funcional.
	 * 
	 * @param codError
	 * El c digo del error.
	 * 
	 * @param descError
	 * La descripci n del error.
	 */
	public FunctionalException(String codError, String descError) {
		// Only this constructor sets the fields. The no-argument one leaves both code and
		// description null.
		this.codError = codError;
		// No message goes to the superclass, so getMessage() returns null. Use
		// getErrorDescription() instead.
		this.descError = descError;	
	}
	
	
	/**
	 * Devuelve el c digo del error.
	 * 
	 * @return
	 * El c digo del error cometido.
	 */
	public String getErrorCode() {
		return codError;
	}
		
		
	/**
	 * Devuelve la descripci n del error cometido.
	 * 
	 * @return
	 * La descripci n del error cometido.
	 */
	public String getErrorDescription() {
		return descError;
	}
	
}
