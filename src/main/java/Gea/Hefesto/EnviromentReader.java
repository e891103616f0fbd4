/*
 * Builds absolute paths to the application's working files relative to the location of the
 * compiled classes or their jar, and converts separators to those of the platform.
 */
package Gea.Hefesto;

//Esta clase tiene métodos para leer el path de los directorios de trabajo. Incluye el path del
//jar en el cual está el objeto

public class EnviromentReader {

	private static String getCurrentPath(){
		
		EnviromentPathReader ep= new EnviromentPathReader();
		
		String path = ep.getCurrentPath();
		
		ep=null;
		
		return path;
		
	}
	
	private static String processPath(String path){
		
		String separator=System.getProperty("file.separator");
		
		if(path.indexOf("file:")>-1){
			
			path = path.substring(5,path.length()); 
			
		}
		
		if((separator.compareTo("/")==0)&&(path.indexOf("\\")>-1)){
			
			// replaceAll takes a regex, so the four backslashes match one literal backslash.
			path=path.replaceAll("\\\\",separator);
			
		}
		
		if((separator.compareTo("\\")==0)&&(path.indexOf("/")>-1)){
			
			path=path.replaceAll("/", "\\\\");
						
		}
		
		return path;
		
	}
	
	public static String getSourcePath(String relpath){
		
		String current=EnviromentReader.getCurrentPath();
		
		String separatorsub="";
		
		// The current path is the package folder Gea/Hefesto, so two segments are cut to reach the
		// class root, e.g. /app/bin/Gea/Hefesto becomes /app/bin. Inside a jar, a third cut also
		// drops the jar name, e.g. /app/lib/x.jar!/Gea/Hefesto becomes /app/lib.
		int numtimes=2;
		
		if(current.indexOf(".jar")>-1){
				
			numtimes=3;
			
		}
		
		if(current.indexOf("\\")>-1){
			
			separatorsub="\\";
			
		}
		
		// When both separators appear, the forward slash wins.
		if(current.indexOf("/")>-1){
			
			separatorsub="/";
			
		}
					
		for(int j=0;j<numtimes;j++){
			
			current=current.substring(0,current.lastIndexOf(separatorsub));
				
		}
				
		String retorno=current+relpath;
		
		retorno=EnviromentReader.processPath(retorno);
				
		return retorno;
		
	}	
	
}
