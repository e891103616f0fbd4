/*
 * Encrypts and decrypts strings with a symmetric cipher whose key is kept as raw bytes in a file
 * under xmls/criptoconfig, and exchanges ciphertext as Base64 MIME text. Both public methods share
 * one static key. The first call that needs the key loads it from the key file, or encrypt with
 * generate set creates a new key and writes it to that file. Once set, the cached key is reused by
 * every later call whatever keyname or alg that call passes, so only a new generation replaces it.
 */
package Gea.Hades;

import Gea.Hefesto.EnviromentReader;
import Gea.Hefesto.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

import java.util.Base64;

public class Criptex {
	
	/**
	 * Cached key shared by decrypt and encrypt; null until the first successful read or
	 * generation.
	 */
	private static SecretKey key=null;

	//Descripta la cadena que se le pase como parámetro mediante el algoritmo indicado
	
	public static String decrypt(String message, String alg, String keyname){
		
		// On any failure this value is returned unchanged, so the caller gets the ciphertext back
		// rather than an error.
		String messagenew=message;
		
		// An empty algorithm name skips decryption and returns the text as given.
		if(alg.length()>0){
		
			try{
				
				if(key==null){
				
					key = Criptex.readKey(keyname, alg);
				
				}
				
				// The cipher is built from the key's own algorithm name, so the provider's default
				// mode and padding for that algorithm apply here just as in encrypt.
				Cipher cipher= Cipher.getInstance(key.getAlgorithm());
				
				cipher.init(Cipher.DECRYPT_MODE,key);
				
				// The MIME decoder ignores the line breaks that the MIME encoder in encrypt
				// inserts.
				byte[] clearMessage = cipher.doFinal((Base64.getMimeDecoder().decode(message)));
				
				messagenew = new String(clearMessage, "UTF8");
				
			}catch(Exception e){
				
				Logger.logException("Criptex","decript","Error desencriptando "+message,e);
							
			}
			
		}
		
		return messagenew;
		
	}
	
	//Encripta la cadena que se le pase como parámetro mediante el algoritmo indicado
	
	public static String encrypt(String clearmessage,String alg, String keyname, boolean generate){
		
		String messagenew=clearmessage;
		
		// An empty algorithm name returns the clear text unchanged instead of null.
		if(alg.length()>0){
		
			try{
				
				if(generate==true){
					
					// Generate a key for the encryption
					
					KeyGenerator keygen = KeyGenerator.getInstance(alg);
					
					// Key sizes per algorithm are DES 56, Blowfish 128, DESede and TripleDES 168,
					// AES 128; any other name leaves bits at 0.
					int bits=0;
					
					if(alg.compareTo("DES")==0){
						
						bits=56;
						
					}
					
					if(alg.compareTo("Blowfish")==0){
						
						bits=128;
						
					}
					
					if(alg.compareTo("DESede")==0){
						
						bits=168;
						
					}
					
					if(alg.compareTo("TripleDES")==0){
						
						bits=168;
						
					}
					
					if(alg.compareTo("AES")==0){
						
						bits=128;
						
					}
					
					keygen.init(bits);
					
					// The new key replaces the cached one at once, so later calls in this process
					// use it even if saving it fails.
					key=keygen.generateKey();
					
					//La almacena en un archivo
					
					Criptex.saveKey(keyname, key);
					
				}else{
					
					if(key==null){
						
						key = Criptex.readKey(keyname, alg);
						
					}
					
				}
				
				Cipher cipher= Cipher.getInstance(key.getAlgorithm());
				
				cipher.init(Cipher.ENCRYPT_MODE, key);
				
				byte[] clearMessage = cipher.doFinal(clearmessage.getBytes("UTF8"));
				
				// MIME Base64 splits the output into lines of at most 76 characters separated by
				// CRLF, so a long ciphertext spans several lines.
				messagenew = Base64.getMimeEncoder().encodeToString(clearMessage);

				
			}catch(Exception e){
				
				Logger.logException("Criptex","encrypt","Error encriptando ",e);
				
				//Sin cifrar no se devuelve el texto en claro
				
				messagenew=null;
							
			}
			
		}
		
		return messagenew;
	}
	
	//Almacena la clave de encriptación en un fichero
	
	private static void saveKey(String keyname, SecretKey key){
		
		try{
		
		String filename = EnviromentReader.getSourcePath("\\xmls\\criptoconfig\\"+keyname+".key");
		
		FileOutputStream os = new FileOutputStream(filename);
		
		// Only the encoded key bytes are written, with no algorithm tag, so readKey must be told
		// the algorithm to rebuild the key.
		os.write(key.getEncoded());
		
		os.close();
		
		}catch(Exception e){
			
			Logger.logException("Criptex","saveKey","Error guardando clave de encriptación ",e);
			
		}
			
	}
	
	//Lee la clave de encriptación de un fichero

	private static SecretKey readKey(String keyname, String algorit){
		
		String filename = EnviromentReader.getSourcePath("\\xmls\\criptoconfig\\"+keyname+".key");
		
		KeySpec keyspec=null;

		SecretKey key = null;
		
		byte[] rawkey=null;
		
		FileInputStream is =null;
		
		try{
									
			is = new FileInputStream(filename);
			
			// The buffer is sized by available() and filled by a single read, which for a small
			// local key file takes in the whole file.
			rawkey = new byte[is.available()];
			
			is.read(rawkey);
			
			is.close();
			
			// DES and DESede bytes go through their key specs and a SecretKeyFactory; AES and
			// Blowfish bytes are wrapped directly in a SecretKeySpec.
			if(algorit.compareTo("DES")==0){
			
				keyspec = new DESKeySpec(rawkey);
				
			}
			
			if(algorit.compareTo("AES")==0){

					keyspec = new SecretKeySpec(rawkey, "AES");
																				
			}
			
			if((algorit.compareTo("TripleDES")==0)||(algorit.compareTo("DESede")==0)){
				
				keyspec = new DESedeKeySpec(rawkey);
				
			}
			
			if(algorit.compareTo("Blowfish")==0){
				
				keyspec = new SecretKeySpec(rawkey, "Blowfish");
				
			}
						
			//Una SecretKeySpec (AES, Blowfish) ya es la clave
			
			key = keyspec instanceof SecretKeySpec ? (SecretKeySpec)keyspec : SecretKeyFactory.getInstance(algorit).generateSecret(keyspec);

		}catch(Exception e){
			
			// On failure null is returned, which leaves the cached key null, so the next call
			// tries the file again.
			Logger.logException("Criptex","readKey","Error leyendo clave de encriptación ",e);
			
		}
		
		return key;
		
	}

}
