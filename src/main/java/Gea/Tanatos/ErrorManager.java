package Gea.Tanatos;

import Gea.Hefesto.EnviromentReader;
import Gea.Hefesto.XmlParser;

/**
 * Gestor de errores
 */
public class ErrorManager {
	
	/**
	 * Devuelve el error funcional correspondiente al código pasado por
	 * parámetro.
	 * 
	 * @param code
	 * El código del error.
	 * @return
	 * El error funcional correspondiente al código pasado del fichero
	 * FunctionalErrors.xml.
	 */	
	public String getFunctionalError(String code) {
		// Every call builds a new parser on the file, so nothing is cached between lookups. The
		// path uses backslash separators.
		XmlParser parser = new XmlParser(EnviromentReader.getSourcePath("\\xmls\\errormessages\\FunctionalErrors.xml"));
		// Picks the Error entry whose Code equals the given code and returns its Description.
		return parser.getData(parser.getStructure("Error", "Code", code), "Description");		
	}
	
	
	/**
	 * Devuelve el error técnico correspondiente al código pasado por
	 * parámetro.
	 * 
	 * @param code
	 * El código del error.
	 * @return
	 * El error técnico correspondiente al código pasado del fichero
	 * TechnicalErrors.xml.
	 */
	public String getTechnicalError(String code) {
		// Same lookup as getFunctionalError, but against TechnicalErrors.xml.
		XmlParser parser = new XmlParser(EnviromentReader.getSourcePath("\\xmls\\errormessages\\TechnicalErrors.xml"));
		return parser.getData(parser.getStructure("Error", "Code", code), "Description");
		
	}


	/**
	 * Devuelve una instancia de excepción funcional con el código 
	 * pasado por parámetro.
	 * 
	 * @param code
	 * El código del error.
	 * @return
	 * Una instancia de excepción funcional la descripción de error
	 * correspondiente al código.
	 */
	public FunctionalException getFunctionalException(String code) {
		// Returns the exception without throwing it, so the caller must throw it.
		return new FunctionalException(code, this.getFunctionalError(code));
	}


	/**
	 * Devuelve una instancia de excepción técnica con el código 
	 * pasado por parámetro.
	 * 
	 * @param code
	 * El código del error.
	 * @return
	 * Una instancia de excepción técnica la descripción de error
	 * correspondiente al código.
	 */
	public TechnicalException getTechnicalException(String code) {
		return new TechnicalException(code, this.getTechnicalError(code));		
	}
	
}
