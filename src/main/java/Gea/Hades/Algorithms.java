package Gea.Hades;

public class Algorithms {
	
	//Identificadores de algoritmos soportados
	
	private static String alg0="none";

	private static String alg1="Blowfish";

	private static String alg2="DES";
	
	private static String alg3="DESede";
	
	private static String alg4="PBEWithMD5AndDES";
	
	private static String alg5="PBEWithMD5AndTripleDES";
	
	private static String alg6="TripleDES";
	
	private static String alg7="AES";
	
	//Devuelve el nombre del algoritmo para java a partir del identificador (por reflexión)
	
	public static String getAlgorithm(String alg){
		
		String retorno=Algorithms.alg0;
		
		try{
		
			retorno=Algorithms.class.getDeclaredField(alg).get(new Object()).toString();
		
		}catch(Exception e){
			
			//Identificador no reconocido: sin cifrado
	
			retorno=Algorithms.alg0;
			
		}
		
		return retorno;
	
	}

}
