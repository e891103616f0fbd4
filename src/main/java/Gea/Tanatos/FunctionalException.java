package Gea.Tanatos;

/**
 * Excepción funcional
*/
public class FunctionalException extends Exception{

	/**
	 * El código del error.
	 */
	private String codError;
	
	/**
	 * La descripción del error.
	 */
	private String descError;
	
	
	/**
	 * Constructor sin parámetros para lanzar una 
	 * excepción funcional.
	 */
	public FunctionalException() {
		
	}
	

	/**
	 * Constructor con parámetros para lanzar una 
	 * excepción funcional.
	 * 
	 * @param codError
	 * El código del error.
	 * 
	 * @param descError
	 * La descripción del error.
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
	 * Devuelve el código del error.
	 * 
	 * @return
	 * El código del error cometido.
	 */
	public String getErrorCode() {
		return codError;
	}
		
		
	/**
	 * Devuelve la descripción del error cometido.
	 * 
	 * @return
	 * La descripción del error cometido.
	 */
	public String getErrorDescription() {
		return descError;
	}
	
}
