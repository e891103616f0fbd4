package Gea.Tanatos;

import Gea.Hefesto.EnviromentReader;
import Gea.Hefesto.XmlParser;

/**
 * Gestor de errores
 */
public class ErrorManager {
	
	/**
	 * Devuelve el error funcional correspondiente al c digo pasado por
	 * par metro.
	 * 
	 * @param code
	 * El c digo del error.
	 * @return
	 * El error funcional correspondiente al c digo pasado del fichero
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
	 * Devuelve el error t cnico correspondiente al c digo pasado por
	 * par metro.
	 * 
	 * @param code
	 * El c digo del error.
	 * @return
	 * El error t cnico correspondiente al c digo pasado del fichero
	 * TechnicalErrors.xml.
	 */
	public String getTechnicalError(String code) {
		// Same lookup as getFunctionalError, but against TechnicalErrors.xml.
		XmlParser parser = new XmlParser(EnviromentReader.getSourcePath("\\xmls\\errormessages\\TechnicalErrors.xml"));
		return parser.getData(parser.getStructure("Error", "Code", code), "Description");
		
	}


	/**
	 * Devuelve una instancia de excepci n funcional con el c digo 
	 * pasado por par metro.
	 * 
	 * @param code
	 * El c digo del error.
	 * @return
	 * Una instancia de excepci n funcional la descripci n de error
	 * correspondiente al c digo.
	 */
	public FunctionalException getFunctionalException(String code) {
		// Returns the exception without throwing it, so the caller must throw it.
		return new FunctionalException(code, this.getFunctionalError(code));
	}


	/**
	 * Devuelve una instancia de excepci n t cnica con el c digo 
	 * pasado por par metro.
	 * 
	 * @param code
	 * El c digo del error.
	 * @return
	 * Una instancia de excepci n t cnica la descripci n de error
	 * correspondiente al c digo.
	 */
	public TechnicalException getTechnicalException(String code) {
		return new TechnicalException(code, this.getTechnicalError(code));		
	}
	
}
