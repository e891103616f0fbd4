/*
 * Command-line entry point that encrypts its first argument with the configured settings and
 * prints the result. The second argument must be exactly S or N. S makes CriptoService generate
 * and save a new key before encrypting, and N uses the existing key file.
 */
package Gea.Hades;

public class Encoder {

	public static void main(String[] args) {
		
		if(args.length!=2){
			
			System.out.println("-------------------------------------------------");
			
			System.out.println(" Numero de parametros incorrectos:");
			
			System.out.println("    1: Cadena a codificar");
			
			System.out.println("    2: Generar nueva clave (S/N)");
			
		}else{
			
			if(args[0].length() < 1){
				
				System.out.println("-------------------------------------------------");
				
				System.out.println(" Parámetro incorrecto:");
				
				System.out.println("    El primer parametro (cadena a codificar) no puede estar vacio");
				
			}else{
				
				if((args[1].compareTo("S")!=0)&&(args[1].compareTo("N")!=0)){
					
					System.out.println("-------------------------------------------------");
					
					System.out.println(" Parámetro incorrecto:");
					
					System.out.println("    El segundo parametro(generar nueva clave) debe ser S o N");
					
				}else{
					
					boolean cambia=false;
					
					if(args[1].compareTo("S")==0){
						
						cambia=true;
						
					}
					
					// A null result means encryption failed and the cause went to the logger.
					String retorno = CriptoService.getEncoded(args[0],cambia);
					
					System.out.println("-------------------------------------------------");
					
					if(retorno==null){
						
						System.out.println(" Error de codificacion (ver el log de errores)");
						
					}else{
						
						System.out.println(" Codificacion correcta:");
						
						// The markers show where the text begins and ends, including any line
						// breaks inside the Base64 output.
						System.out.println("   >"+retorno+"<");
						
					}
					
				}
				
			}
		
		}
		
	}

}
