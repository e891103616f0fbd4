package Gea.Tanatos;

/**
 * Excepci n t cnica.
*/
public class TechnicalException extends Exception{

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
	 * excepci n t cnica.
	 */
	public TechnicalException() {

	}
	
	
	/**
	 * Constructor con par metros para lanzar una 
	 * excepci n t cnica.
	 * 
	 * @param codError
	 * El c digo del error.
	 * 
	 * @param descError
	 * La descripci n del error.
	 */
	public TechnicalException(String codError, String descError) {
		// The no-argument constructor leaves both fields null. Only this one fills them.
		this.codError = codError;
		// Exception gets no message here, so getMessage() is null. Read getErrorDescription()
		// instead.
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
