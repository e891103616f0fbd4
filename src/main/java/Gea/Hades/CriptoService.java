/*
 * Reads the cipher settings once from xmls/criptoconfig/criptexspec.properties and sends strings
 * through Criptex, or passes them back unchanged when the configured identifier is alg0. The alg
 * property holds an identifier that Algorithms turns into the Java algorithm name, and llave holds
 * the key file's base name.
 */
package Gea.Hades;

import Gea.Hefesto.EnviromentReader;
import Gea.Hefesto.Logger;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class CriptoService {
	
	//Lee todas las configuraciones en la parametrización de la seguridad
	
	
	private static String algorit=null;  //Algorimto que se va a utilizar

	private static String llave=null; //Nombre del fichero de la clave

	private static String algoritUse=null; //Nombre del algoritmo para java
	
	/**
	 * Synchronized so that concurrent first callers read the file only once. A non-null algorit
	 * marks the settings as loaded, and a failed read leaves it null so that the next call tries
	 * again.
	 */
	private static synchronized void loadParameters(){
    	   
    	try{
    		   
    		if(CriptoService.algorit == null){
				
				Logger.log("Cargando properties de configuración de cifrado");
				
				Properties prop=new Properties();
								 				
				String filename=EnviromentReader.getSourcePath("\\xmls\\criptoconfig\\criptexspec.properties");
				
				InputStream in = new FileInputStream(filename);   
					  					
				prop.load(in);
				
				in.close(); 									
	    	  
	    	   CriptoService.algorit = prop.getProperty("alg");
	    	   
	    	   CriptoService.algoritUse=Algorithms.getAlgorithm(CriptoService.algorit);

	    	   CriptoService.llave = prop.getProperty("llave");
	    	   
			}
		}catch(Exception e){
			
			Logger.logException("CriptoService","loadParameters","Error leyendo fichero de configuración del Criptex ",e);
				
		}
     }
	
	//Método que traduce algoritmo incorporado en cadena
	
	public static String getDecoded(String codif){
		
		CriptoService.loadParameters();
		
		if(CriptoService.algorit.compareTo("alg0")==0){
			
			return codif;
			
		}else{
		
			return Criptex.decrypt(codif,CriptoService.algoritUse,CriptoService.llave);
		
		}
	
	}

	public static String getEncoded(String desc,boolean cambiaKey){
		
		CriptoService.loadParameters();
	
		if(CriptoService.algorit.compareTo("alg0")==0){
			
			return desc;
			
		}else{
		
			// With cambiaKey true, Criptex generates and saves a new key, and later decodes use
			// that key.
			return Criptex.encrypt(desc,CriptoService.algoritUse,CriptoService.llave, cambiaKey);
		
		}

	}

}
