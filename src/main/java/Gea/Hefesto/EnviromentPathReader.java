package Gea.Hefesto;

public class EnviromentPathReader {
	
	public String getCurrentPath(){
		
		String classname= "EnviromentPathReader.class";
		
		String path = this.getClass().getResource(classname).getPath();
				
		path=path.substring(0,path.lastIndexOf("/"));
		
		return path;
		
	}

}
