/*
 * Writes activity, error and exception records to dated files under Logs and to the console, each
 * channel switched on by a flag from xmls/logconfig/logLevel.properties. Every public method first
 * calls loadLogLevel, which reads the file once, and after that the flags stay fixed for the
 * process. Files are opened in append mode and closed after each record, one per day named from
 * the current date. Exceptions are routed by their class name: names containing TechnicalException
 * or FunctionalException go to their own files and console flags, and anything those branches do
 * not handle falls back to the general console flag.
 */
package Gea.Hefesto;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Properties;

public class Logger {
	
	/**
	 * Set only after the properties file loads, so a failed load is retried on the next log call.
	 */
	private static boolean ConfigLoaded = false;
	
	/**
	 * All flags start off, and one turns on only when its property is exactly "1", so a missing or
	 * other value keeps it off.
	 */
	private static boolean FunctionalSystemOut = false;
	
	private static boolean TechnicalSystemOut = false;

	private static boolean LogSystemOut = false;
	
	private static boolean ActivityLog = false;
	
	private static boolean FunctionalErrorLog = false;
	
	private static boolean TechnicalErrorLog = false;
	
	private static void loadLogLevel(){
		
		try{
						
			if(!Logger.ConfigLoaded){
			
				System.out.println("Cargando configuración del logger");
			
				Properties prop=new Properties();
				
				String filename=EnviromentReader.getSourcePath("\\xmls\\logconfig\\logLevel.properties");
				
				InputStream in = new FileInputStream(filename);   
					
				prop.load(in);
				
				in.close(); 				
				
				Logger.ConfigLoaded = true;
				
				if(prop.getProperty("LogSystemOut","0").compareTo("1")==0){
					
					Logger.LogSystemOut=true;
					
				}
				
				if(prop.getProperty("FunctionalSystemOut","0").compareTo("1")==0){
					
					Logger.FunctionalSystemOut=true;
					
				}
				
				if(prop.getProperty("TechnicalSystemOut","0").compareTo("1")==0){
					
					Logger.TechnicalSystemOut=true;
					
				}
				
				if(prop.getProperty("ActivityLog","0").compareTo("1")==0){
					
					Logger.ActivityLog=true;
					
				}
				
				if(prop.getProperty("FunctionalErrorLog","0").compareTo("1")==0){
					
					Logger.FunctionalErrorLog=true;
					
				}
				
				if(prop.getProperty("TechnicalErrorLog","0").compareTo("1")==0){
					
					Logger.TechnicalErrorLog=true;
					
				}
				
			}
			
		}catch(Exception e){
			
			// On a failed load the flags keep their default of off.
			Logger.print("------- ------- ------- ------- ------- ------- -------");
			
			Logger.print("Error intentando leer la parametrización de logs\r\n"+e.getMessage());
				
			e.printStackTrace();
			
		}
		
	}
	
	private static String getFileName(){
		
		Calendar now=Calendar.getInstance();
		
		String fileName="LOG_"+now.get(Calendar.YEAR);
		
		// Calendar.MONTH counts from 0, so March (2) becomes 03. The day is padded the same way,
		// which gives a name such as LOG_YYYY-03-05.log.
		fileName=fileName+"-"+(Logger.complete(now.get(Calendar.MONTH)+1));
		
		fileName=fileName+"-"+(Logger.complete(now.get(Calendar.DAY_OF_MONTH)));
		
		fileName=fileName+".log";
		
		return fileName;
		
	}
	
	//Coloca ceros delante. Si el número es mayor de 2 cifras, no hace nada
	
	private static String complete(int dato){
	
		String numero=String.valueOf(dato);
		
		if(numero.length()==0){
			
			numero="00";
			
		}else{
			
			if(numero.length()==1){
				
				numero="0"+dato;
				
			}else{
				
				numero=""+dato;
				
			}
			
		}
	
		return numero;
				
	}
	
	public static void log(String activity){
		
		Logger.loadLogLevel();
		
		if(Logger.ActivityLog){
		
			Calendar now=Calendar.getInstance();
			
			try{
				
				FileWriter writer=new FileWriter(EnviromentReader.getSourcePath("\\Logs\\ActivityLog\\"+Logger.getFileName()),true);
				
				// Each record starts with CRLF so that it begins on a new line of the appended
				// file, followed by an HH:MM:SS timestamp.
				writer.write("\r\n");
				
				writer.write(Logger.complete(now.get(Calendar.HOUR_OF_DAY))+":"+Logger.complete(now.get(Calendar.MINUTE))+":"+Logger.complete(now.get(Calendar.SECOND))+" >>> ");
				
				writer.write(activity);
								
				writer.close();
				
			}catch(Exception e){
				
				Logger.print("------- ------- ------- ------- ------- ------- -------");
				
				Logger.print("Error escribiendo Actividad en el log");
				
				e.printStackTrace();	
				
			}
		
		}
		
		if(Logger.LogSystemOut){
			
			System.out.println(activity);
			
		}
		
	}

	public static void logError(String clase, String accion, String error){
				
		Logger.loadLogLevel();
		
		// Either error flag sends the record to the shared daily file under ErrorLog, without the
		// TECHNICAL_ or FUNCTIONAL_ prefix that logException uses.
		if(Logger.FunctionalErrorLog||Logger.TechnicalErrorLog){
		
			Calendar now=Calendar.getInstance();
			
			try{
				
				FileWriter writer=new FileWriter(EnviromentReader.getSourcePath("\\Logs\\ErrorLog\\"+Logger.getFileName()),true);
				
				writer.write("\r\n");
				
				writer.write(Logger.complete(now.get(Calendar.HOUR_OF_DAY))+":"+Logger.complete(now.get(Calendar.MINUTE))+":"+Logger.complete(now.get(Calendar.SECOND))+" ----------------------------------------------------- \r\n ");
				
				writer.write("Clase: "+clase+"\r\n");
				
				writer.write("Acción: "+accion+"\r\n");
				
				writer.write("Error: "+error+"\r\n \r\n");
								
				writer.close();
				
			}catch(Exception e){
				
				Logger.print("------- ------- ------- ------- ------- ------- -------");
				
				System.out.println("Error escribiendo Error en el log");
				
				e.printStackTrace();	
				
			}
		
		}
		
		if(Logger.FunctionalSystemOut||Logger.TechnicalSystemOut){
			
			Logger.print("------- ------- ------- ------- ------- ------- -------");
			
			Logger.print("Clase: "+clase);
			
			Logger.print("Acción: "+accion);
			
			Logger.print("Error: "+error);
			
		}
		
	}
	
	public static void logException(String clase, String accion, String error, Exception e){
		
		Logger.loadLogLevel();
		
		// Set when a category-specific file or console branch has handled the exception; the
		// functional branches set it too.
		boolean technicalFail = false;
	
		// The match is on the fully qualified class name containing the text, so any class whose
		// name includes it matches, and an exception that matches neither goes only to the
		// fallback below.
		if(e.getClass().getName().indexOf("TechnicalException")>-1){
			
			if(Logger.TechnicalErrorLog){
				
				String filename=EnviromentReader.getSourcePath("\\Logs\\ErrorLog\\TECHNICAL_"+Logger.getFileName());
				
				Logger.logException(clase, accion, error, e, filename);
								
				technicalFail = true;
				
			}
			
			if(Logger.TechnicalSystemOut){
								
				Logger.print("------- ------- ------- ------- ------- ------- -------");
				
				Logger.print("Clase: "+clase);
				
				Logger.print("Acción: "+accion);
				
				Logger.print("Error: "+error);
				
				Logger.print("Error Java: "+e.getMessage());
				
				e.printStackTrace();
				
				technicalFail = true;
				
			}
			
		}  
		

		if(e.getClass().getName().indexOf("FunctionalException")>-1){
			
			if(Logger.FunctionalErrorLog){
				
				String filename=EnviromentReader.getSourcePath("\\Logs\\ErrorLog\\FUNCTIONAL_"+Logger.getFileName());
				
				Logger.logException(clase, accion, error, e, filename);
								
				technicalFail = true;
				
			}
			
			if(Logger.FunctionalSystemOut){
				
				Logger.print("------- ------- ------- ------- ------- ------- -------");
				
				Logger.print("Clase: "+clase);
				
				Logger.print("Acción: "+accion);
				
				Logger.print("Error: "+error);
				
				Logger.print("Error Java: "+e.getMessage());
				
				e.printStackTrace();
				
				technicalFail = true;
				
			}
			
		}
				
		// General console output is used only when no category branch has handled the exception,
		// so it is not printed twice.
		if((!technicalFail)&&(Logger.LogSystemOut)){
			
			Logger.print("------- ------- ------- ------- ------- ------- -------");
			
			Logger.print("Clase: "+clase);
			
			Logger.print("Acción: "+accion);
			
			Logger.print("Error: "+error);
			
			Logger.print("Error Java: "+e.getMessage());
			
			e.printStackTrace();			
			
		}
		
	}
	
	/**
	 * Appends the message and one line per stack frame, so the file keeps the trace that the
	 * console branches print through printStackTrace.
	 */
	private static void logException(String clase, String accion, String error, Exception e, String filename){
		
		Calendar now=Calendar.getInstance();
		
		try{
			
			FileWriter writer=new FileWriter(filename,true);
			
			writer.write("\r\n");
			
			writer.write(Logger.complete(now.get(Calendar.HOUR_OF_DAY))+":"+Logger.complete(now.get(Calendar.MINUTE))+":"+Logger.complete(now.get(Calendar.SECOND))+" ----------------------------------------------------- \r\n ");
			
			writer.write("Clase: "+clase+"\r\n");
			
			writer.write("Acción: "+accion+"\r\n");
			
			writer.write("Error: "+error+"\r\n \r\n");
			
			writer.write("Error Java: "+e.getMessage()+"\r\n");
			
			StackTraceElement[] stackTrace = e.getStackTrace();
			
			if(stackTrace!=null){
				
				for(int i=0;i<stackTrace.length;i++){
					
					writer.write(stackTrace[i].toString()+"\r\n");
					
				}
				
			}
			
			writer.close();
			
		}catch(Exception except){
			
			System.out.println("Error escribiendo Excepción en el log");
			
			except.printStackTrace();	
			
		}
	
	}
	
	private static void print(String cadena){
		
		System.out.println(cadena);
		
	}

}
