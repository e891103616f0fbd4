package Gea.Tanatos;

/**
 * Excepción técnica.
*/
public class TechnicalException extends Exception{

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
	 * excepción técnica.
	 */
	public TechnicalException() {

	}
	
	
	/**
	 * Constructor con parámetros para lanzar una 
	 * excepción técnica.
	 * 
	 * @param codError
	 * El código del error.
	 * 
	 * @param descError
	 * La descripción del error.
	 */
	public TechnicalException(String codError, String descError) {
		// The no-argument constructor leaves both fields null. Only this one fills them.
		this.codError = codError;
		// Exception gets no message here, so getMessage() is null. Read getErrorDescription()
		// instead.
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
