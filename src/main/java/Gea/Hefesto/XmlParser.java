/*
 * Pulls elements, inner text and single-quoted attribute values out of XML by plain string search,
 * without building a tree. The text comes either from a file read by the path constructor or from
 * setContent. The methods without a structure argument search that stored content. The others
 * search a string the caller passes in, usually one returned by an earlier call, so lookups chain
 * from outer to inner elements. Methods ending in V2 match only opening tags followed by a space,
 * that is, tags that carry attributes. The others match only the bare "<tag>" form. Misses return
 * "" or an empty Vector, and are logged only when readingLog is set.
 */
package Gea.Hefesto;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;


public class XmlParser {

	/**
	 * Gates every "not found" log call; the methods return the same result either way.
	 */
	private boolean readingLog = false;
	private String xmlFile;
	private String fileContent;
	/**
	 * The quote character that getAttributeV2 expects around attribute values, as in id='5'.
	 */
	private String apf = "'";
	
	public XmlParser(){
		
	}
	
	public void setContent(String s){
	    this.fileContent = s;
	}
	
	/**
	 * Any exception while reading is logged and not rethrown, so the parser is still built,
	 * holding whatever content was read before the failure.
	 */
	public XmlParser(String archivo) {
		xmlFile = archivo;
		File f;
		BufferedReader leeArch;
		FileReader lector;
		String lineaLeida;
		fileContent = "";
		
		try {
			f = new File(xmlFile);
			lector = new FileReader(f);
			leeArch = new BufferedReader(lector);
						
			while((lineaLeida = leeArch.readLine()) != null){
				// Lines are joined with no separator, so line breaks are dropped and text on
				// either side of a break runs together.
				fileContent = fileContent + lineaLeida;
			}
						
			leeArch.close();	
			lector.close();
		} catch (Exception e) {
		    Logger.logException("XmlParser","Lectura del fichero XML " + archivo,"Error leyendo del fichero", e);
		}
	}
	
	/**
	 * Returns the first "<tag>...</tag>" element, tags included; the loop breaks on its first hit.
	 * For "<x><a>1</a></x>" and tag "a", inicio is 3 and fin is 7, so the end index is 7 + 1 + 3 =
	 * 11 and the result is "<a>1</a>".
	 */
	public String getStructure(String tag) {
		int inicio = 0, fin = 0;
		String resultado = "";
				
		do {			
			inicio = fileContent.indexOf("<" + tag + ">", fin);
			fin = fileContent.indexOf("</" + tag + ">", inicio);
			
			if (inicio > -1) {
				// tag.length() + 3 is the length of the closing tag "</tag>", so the closing tag
				// is kept in the result.
				resultado = fileContent.substring(inicio, fin + tag.length() + 3);
				break;
			}	
		} while (inicio > -1);
		
		if (resultado.length() < 1) {
		    if(readingLog){
		        Logger.logError("XmlParser","obtaining structure " + tag,"Structure not found at Xml File " + xmlFile);
		    }
			return new String("");
		} 
		return resultado;
	}
	
	/**
	 * Unlike the one-argument form, this returns only the inner content of the matching element,
	 * without its own tags.
	 */
	public String getStructure (String tag, String tagChild,String valueTagChild) {
		
		int inicio = 0, fin = 0;
		boolean encontrado = false;
		String resultado = "";
				
		do {			
			// Each search starts at the previous closing tag, so successive elements of the same
			// name are tried in document order.
			inicio = fileContent.indexOf("<" + tag + ">", fin);
			fin = fileContent.indexOf("</" + tag + ">", inicio);
			
			if (inicio > -1) {
				resultado = fileContent.substring(inicio + tag.length() + 2, fin);
				// Child tag and value are trimmed, but the outer tag is not. The child must match
				// exactly, as "<c>v</c>". If no element matches, "" is returned.
				if (resultado.indexOf("<" + tagChild.trim() + ">" + valueTagChild.trim() + "</" +  tagChild.trim() + ">") > -1){
				    encontrado = true;
					break;
				}
			}	
		} while (inicio > -1);
		
		if (encontrado == false) {
		     if(readingLog){
		         Logger.logError("XmlParser", "obtaining structure " + tag + " (" + tagChild + ")", "Structure not found at Xml File " + xmlFile);
		     }
			return new String("");
		} 
		
		return resultado;
	}

	/**
	 * Returns the inner content of the first bare "<tag>" in the given string. The closing tag is
	 * searched from the start of the string, not from the opening tag.
	 */
	public String getSubStructure (String stuctureXml, String tag) {
		
		int inicio,fin;
		
			inicio = stuctureXml.indexOf ("<" + tag + ">");
			fin = stuctureXml.indexOf ("</" + tag + ">");
			
		if (inicio > -1) {
			return stuctureXml.substring(inicio + tag.length() + 2, fin);
		}
			
		if(readingLog)		
			Logger.logError("XmlParser", "obtaining subStructure " + tag, "SubStructure not found at Xml File " + xmlFile);
		
		return new String("");
	}
	
	/**
	 * The result is the input string unchanged, never an extracted part of it.
	 */
	public String getSubStructure (String stuctureXml, String tag, String tagChild,String valueTagChild) {
		
		int inicio = 0, fin = 0;
		boolean encontrado = false;
		String resultado = "";
				
		// Returns the whole structure when it holds the tag and the child with the given value
		do {			
			inicio = stuctureXml.indexOf("<" + tag + ">", fin);
			fin = stuctureXml.indexOf("</" + tag + ">", inicio);
			
			if (inicio > -1) {
				resultado = stuctureXml;
				if (resultado.indexOf("<" + tagChild.trim() + ">" + valueTagChild.trim() + "</" +  tagChild.trim() + ">") > -1){
				    encontrado = true;
					break;
				}
			}	
		} while (inicio > -1 && fin > -1);
		
		if (encontrado == false) {
		     if(readingLog){
		         Logger.logError("XmlParser", "obtaining structure " + tag + " (" + tagChild + ")", "Structure not found at Xml File " + xmlFile);
		     }		        
			return new String("");
		} 
		
		
		return resultado;
	}
	
	/**
	 * Collects the inner content of each bare "<tag>" element, in document order. The Vector is
	 * empty, not null, when there is no match.
	 */
	public Vector  getSubStructureList (String stuctureXml, String tag) {
		
		Vector allTag = new Vector();
		int inicio = 0, fin = 0;
		boolean encontrado = false;
		
		do {			
			inicio = stuctureXml.indexOf ("<" + tag + ">", fin);
			fin = stuctureXml.indexOf ("</" + tag + ">", inicio);
			
			if (inicio > -1){
				encontrado = true;
				allTag.add(new String(stuctureXml.substring(inicio + tag.length() + 2, fin)));
			}	
		} while (inicio > -1);
		
		if (encontrado == false){
		    if(readingLog){
		        Logger.logError("XmlParser", "obtaining SubStructure List " + tag,"SubStructure not found at Xml File " + xmlFile);
		    }
			return allTag;
		}
		
		return allTag;
	}
	
	
	/**
	 * Behaves like the two-argument getSubStructure, except that the closing tag is searched from
	 * the opening tag onward.
	 */
	public String getData (String stuctureXml, String tag) {
		
		int inicio, fin = 0;
		inicio = stuctureXml.indexOf ("<" + tag + ">", fin);
		fin = stuctureXml.indexOf("</" + tag + ">", inicio);
		
		if (inicio < 0) {
		    if(readingLog){
		        Logger.logError("XmlParser", "obtaining data " + tag, "Data not found");
		    }
			return new String("");
		}	
		
		return stuctureXml.substring(inicio + tag.length() + 2, fin);
	}
	
	/**
	 * Returns the first attributed element, from "<tag " through "</tag>". Elements written as a
	 * bare "<tag>" are not found.
	 */
	public String getStructureV2 (String tag) {
		
		int inicio = 0, fin = 0;
		String resultado = "";
		
		do {			
			inicio = fileContent.indexOf("<" + tag + " ", fin);
			fin = fileContent.indexOf("</" + tag + ">", inicio);
			
			if (inicio > -1) {
				resultado = fileContent.substring(inicio, fin + tag.length() + 3);
				break;
			}	
		} while (inicio > -1);
		
		if (resultado.length() < 1) {
		    if(readingLog){
		        Logger.logError("XmlParser", "obtaining structure " + tag, "Structure not found at Xml File " + xmlFile);
		    }
			return new String("");
		} 
		return resultado;
	}
	
	/**
	 * Only the opening tag, up to its first ">", is checked, and it must contain attribute='value'
	 * in single quotes, with no spaces around "=". Attribute and value are trimmed first.
	 */
	public String getStructureV2 (String tag, String attribute,String value) {
					
		int inicio = 0, fin = 0;
		boolean encontrado = false;
		String resultado = "";
		
		do {			
			inicio = fileContent.indexOf("<" + tag + " ", fin);
			fin = fileContent.indexOf("</" + tag + ">", inicio);
			// Marks the end of the opening tag, so attribute text inside the element body is not
			// matched.
			int finHeader = fileContent.indexOf(">", inicio);
			
			if (inicio > -1) {
				resultado = fileContent.substring(inicio, fin + tag.length() + 3);
				if (fileContent.substring(inicio, finHeader + 1).indexOf((attribute.trim() + "='" + value.trim() + "'")) > -1){
				    encontrado = true;
					break;
				}
			}			
		} while (inicio > -1);
		
		if (encontrado == false){
		    if(readingLog){
		        Logger.logError("XmlParser", "obtaining structure " + tag, "Structure not found at Xml File " + xmlFile);
		    }
			return new String("");
		}
		return resultado;
	}
		
	public String  getSubStructureV2 (String stuctureXml, String tag) {
				
			int inicio = stuctureXml.indexOf ("<" + tag + " ");
			int fin = stuctureXml.indexOf ("</" + tag + ">");
			
		if (inicio > -1) {
			return stuctureXml.substring(inicio, fin + tag.length() + 3);
		}
			
		if(readingLog)			
			Logger.logError("XmlParser", "obtaining subsstructure " + tag, "SubStructure not found at specified structure");
		
		return new String("");
	}
	
	/**
	 * Searches the whole structure for attribute=value with no quotes added, so any quotes in the
	 * XML must be part of value. On a match it returns the whole input string.
	 */
	public String getSubStructureV2 (String stuctureXml, String tag, String attribute,String value) {
		
		int inicio = 0, fin = 0;
		boolean encontrado = false;
		String resultado = "";
				
		do {			
			inicio = stuctureXml.indexOf("<" + tag + " ", fin);
			fin = stuctureXml.indexOf("</" + tag + ">", inicio);
			
			if (inicio > -1) {
				resultado = stuctureXml;
				if (resultado.indexOf((attribute.trim() + "=" + value.trim())) > -1){
				    encontrado = true;
					break;
				}
			}	
		} while (inicio > -1 && fin > -1);
		
		if (encontrado == false) {
		     if(readingLog){
		         Logger.logError("XmlParser", "obtaining subsstructure " + tag, "SubStructure not found at specified structure");
		     }		    
			return new String("");
		} 
		return resultado;
	}
	
	/**
	 * Like getSubStructureList, but it matches attributed tags and keeps each element's own tags.
	 */
	public Vector  getSubStructureListV2 (String stuctureXml, String tag) {
		
		Vector allTag = new Vector();
		int inicio = 0, fin = 0;
		boolean encontrado = false;
		
		do {			
			inicio = stuctureXml.indexOf ("<" + tag + " ", fin);
			fin = stuctureXml.indexOf ("</" + tag + ">", inicio);
			
			if (inicio > -1){
				encontrado = true;
				allTag.add(new String(stuctureXml.substring(inicio, fin + tag.length() + 3)));
			}	
		} while (inicio > -1);
		
		if (encontrado == false){
		    if(readingLog){
		        Logger.logError("XmlParser", "obtaining subsstructure " + tag, "SubStructure not found at specified structure");
		    }
			return allTag;
		}
		
		return allTag;
	}
	
	/**
	 * Collects self-closing tags. Each entry runs from "<tag " through the next "/>", and the + 2
	 * keeps the "/>".
	 */
	public Vector  getSubStructureTagListV2 (String stuctureXml, String tag) {
		
		Vector allTag = new Vector();
		int inicio = 0, fin = 0;
		boolean encontrado = false;
		do {			
			inicio = stuctureXml.indexOf ("<" + tag + " ", fin);
			fin = stuctureXml.indexOf ("/>", inicio);
			
			if (inicio > -1){
				encontrado = true;
				allTag.add(new String(stuctureXml.substring(inicio, fin + 2 )));
			}	
		} while (inicio > -1);
		
		if (encontrado == false){
		    if(readingLog){
		        Logger.logError("XmlParser", "obtaining final tags " + tag, "Final tags were not found at specified structure");
		    }
			return allTag;
		}
		
		return allTag;
	}
	
	/**
	 * Returns the opening tag from "<tag" up to but not including its ">". For example, "<item
	 * id='1'>x</item>" gives "<item id='1'". With no space after the name, "<tag" also matches
	 * longer names that share the prefix.
	 */
	public String getHeaderV2 (String stuctureXml, String tag) {
			
			String header = stuctureXml.indexOf("<" + tag) < 0 ? "" : stuctureXml.substring (stuctureXml.indexOf("<" + tag),stuctureXml.indexOf(">",stuctureXml.indexOf("<" + tag)));			
		if (header.length() >0) {
			return header;
		}
		if(readingLog){
		    Logger.logError("XmlParser", "obtaining tag header of" + tag, "Hader tag were not found at specified structure");
		}		
		return "";
	}

	
	/**
	 * Reads a single-quoted value from a header such as one from getHeaderV2. For "<item id='7'"
	 * and "id", inicio is 6, so the value starts at 6 + 2 + 2 = 10, fin is 11, and the result is
	 * "7". A match at position 0 counts as not found.
	 */
	public String getAttributeV2 (String head, String attributeName) {
			
		int inicio = 0, fin = 0;
		
		inicio = head.indexOf(attributeName + "=" + apf);
		// The + 2 steps over "='", so fin is the quote that closes the value.
		fin = head.indexOf(apf, inicio + attributeName.length() + 2);		
						
		if (inicio > 0) {
			return head.substring(inicio + attributeName.length() + 2, fin);
		}		 
		if(readingLog){
		    Logger.logError("XmlParser", "obtaining attribute " + attributeName, "Attribute were not found at specified Tag Header");
		}		
		return "";
	}	
	
	/**
	 * Combines getHeaderV2 and getAttributeV2 in one call, but here a match at position 0 is
	 * accepted.
	 */
	public String getAttributeV2 (String stuctureXml, String tag, String attributeName) {
			
		int inicio = 0, fin = 0;
		
		String header = stuctureXml.indexOf("<" + tag) < 0 ? "" : stuctureXml.substring (stuctureXml.indexOf("<" + tag),stuctureXml.indexOf(">",stuctureXml.indexOf("<" + tag)));
		
		inicio = header.indexOf(attributeName + "=" + apf);
		fin = header.indexOf(apf, inicio + attributeName.length() + 2);
			
		if (inicio < 0) {
		    if(readingLog){
		        Logger.logError("XmlParser", "obtaining attribute " + attributeName, "Attribute were not found at specified Tag Header");
		    }			
			return new String("");
		}
		
		return header.substring(inicio + attributeName.length() + 2, fin);
	}
	
	/**
	 * Unlike getData, this returns the whole attributed element including its tags, not just its
	 * inner content.
	 */
	public String getDataV2 (String stuctureXml, String tag) {
		
		int inicio = 0, fin = 0;
		inicio = stuctureXml.indexOf ("<" + tag + " ", fin);
		fin = stuctureXml.indexOf("</" + tag + ">", inicio);
		
		if (inicio < 0) {
		    if(readingLog){
		        Logger.logError("XmlParser", "obtaining data " + tag, "Data not found");
		    }
			return new String("");
		}	
		
		return stuctureXml.substring(inicio, fin + tag.length() + 3);
	}
	
}
