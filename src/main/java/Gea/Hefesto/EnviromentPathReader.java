package Gea.Hefesto;

import java.net.URI;

public class EnviromentPathReader {
	
	public String getCurrentPath(){
		
		String classname= "EnviromentPathReader.class";
		
		//La ruta de la URL viene codificada (un espacio es %20)
		
		String path = URI.create(this.getClass().getResource(classname).getPath()).getPath();
				
		path=path.substring(0,path.lastIndexOf("/"));
		
		return path;
		
	}

}
