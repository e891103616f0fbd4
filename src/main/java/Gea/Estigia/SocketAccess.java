/*
 * Performs one request and reply exchange over a new TCP connection per call. The request is the
 * check message, then a 4-byte big-endian length that counts the body plus itself, then the body,
 * all in the protocol encoding. The reply opens with a length of the same kind, read through
 * readAndCheck so a frame starting with the configured message code is rejected. readFromSocket
 * then collects exactly the remaining bytes, and every failure surfaces as a SOCKETreadSocket
 * TechnicalException.
 */
package Gea.Estigia;

import Gea.Hefesto.Logger;
import Gea.Hermes.Bean_ServConf;
import Gea.Hermes.Bean_TRXProtocolConf;
import Gea.Tanatos.ErrorManager;
import Gea.Tanatos.TechnicalException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;

public class SocketAccess
{
	private Bean_ServConf servConf;
	private Bean_TRXProtocolConf trxConf;


	public SocketAccess(Bean_ServConf sc,Bean_TRXProtocolConf tc)
	{
		servConf=sc;
		trxConf=tc;
	}


	public String read(String checkMsg,String body)throws TechnicalException
	{
		//Read Message
		try (Socket  socket = new Socket(servConf.getHost(), servConf.getPort()))
		{
			// The length field counts its own 4 bytes: a 100-character body is sent with the value
			// 104, bytes 00 00 00 68.
			int messageLength=body.length()+4;
			byte length[]=getCodedLength(messageLength);
			int headerLength=checkMsg.length()+length.length;
			int totalLength=headerLength+body.length();

			BufferedInputStream input = new BufferedInputStream(socket.getInputStream());
			// The output buffer is sized to the whole frame, so everything goes out at the flush.
			BufferedOutputStream output = new BufferedOutputStream(socket.getOutputStream(),totalLength);

	                output.write(checkMsg.getBytes(trxConf.getEncoding()),0,checkMsg.length());
		        output.write(length);
 		        output.write(body.getBytes(trxConf.getEncoding()),0,body.length());

 		        output.flush();

			// The first reply bytes hold the length and are checked against the configured message
			// code before being decoded.
			byte buffer[]=readAndCheck(input,4); //Longitud de la respuesta
			int longitud;
	 		longitud=decodeLength(buffer);
	 		// Subtracting the 4 bytes of the length field leaves the body size. A decoded value
	 		// below 4, or one whose first byte is 0x80 or more and so reads as negative, is
	 		// rejected.
	 		longitud=longitud-4;

	 		if (longitud<0)
	 		 {
	 		  TechnicalException exception=new ErrorManager().getTechnicalException("SOCKETreadSocket");
        Logger.logException(this.getClass().getName(),"SOCKETreadSocket"," >>> Error al leer la respuesta de la TRX, longitud negativa",exception);
        throw exception;
	 		 }

	 		buffer=readFromSocket(input,longitud); //Cogemos el cuerpo de la respuesta
		    return new String(buffer,trxConf.getEncoding());

		}catch (TechnicalException te)
		 {
		  throw te;
		 }catch (Exception e)
		  {
		   Logger.logException(this.getClass().getName(),"SOCKETreadSocket"," >>> Error al leer la respuesta de la TRX, longitud negativa",e);
       throw new ErrorManager().getTechnicalException("SOCKETreadSocket");
		  }
	}

   /**
    * Splits the int into four bytes, most significant first; 300 becomes 00 00 01 2C.
    */
   public static byte[] getCodedLength(int length) {

	byte[] codedLength = new byte[4];
	codedLength[0] = (byte)((length & 0xff000000) >> 24);
	codedLength[1] = (byte)((length & 0x00ff0000) >> 16);
	codedLength[2] = (byte)((length & 0x0000ff00) >>  8);
	codedLength[3] = (byte) (length & 0x000000ff);

	return codedLength;
    }

    /**
     * Reads expectedReadSize bytes but first compares the opening bytes with CodeMessageId. If the
     * code is longer than the read, a read that is a prefix of the code is rejected. Otherwise a
     * read equal to the code is rejected, and a shorter code leads to reading and appending the
     * remaining bytes. With a two-character code and expectedReadSize 4, two bytes are read and
     * compared, then two more complete the field.
     */
    protected byte[] readAndCheck(BufferedInputStream input, int expectedReadSize) throws TechnicalException
    {
	byte[] readBuffer=null;
	byte[] buffer=null;

	String checkMessageCode = trxConf.getCodeMessageId();

	int checkMessageCodeLength = checkMessageCode.length();
	int toReadLength = (checkMessageCodeLength < expectedReadSize ? checkMessageCodeLength : expectedReadSize);

	readBuffer = readFromSocket(input, toReadLength);
	// These bytes are decoded with the platform default charset, not the protocol encoding.
	String receivedMessageCode = new String(readBuffer);

	if (checkMessageCodeLength > expectedReadSize )
	{
	    if (checkMessageCode.startsWith(receivedMessageCode))
	    {
	    	TechnicalException exception=new ErrorManager().getTechnicalException("SOCKETreadSocket");
        Logger.logException(this.getClass().getName(),"SOCKETreadSocket"," >>> Error al leer la respuesta de la TRX, fallo en la trama",exception);
        throw exception;
	    }

	    buffer = readBuffer;
	}
	else
	{
	    if (receivedMessageCode.equals(checkMessageCode))
	    {
	    	TechnicalException exception=new ErrorManager().getTechnicalException("SOCKETreadSocket");
        Logger.logException(this.getClass().getName(),"SOCKETreadSocket"," >>> Error al leer la respuesta de la TRX, fallo en la trama",exception);
        throw exception;
	    }

	    if (checkMessageCodeLength < expectedReadSize)
	    {
		byte[] restBuffer = readFromSocket(input, expectedReadSize-checkMessageCodeLength);
		buffer = new byte[expectedReadSize];
		System.arraycopy(readBuffer, 0, buffer, 0, checkMessageCodeLength);
		System.arraycopy(restBuffer, 0, buffer, checkMessageCodeLength, expectedReadSize-checkMessageCodeLength);
	    }
	    else
	    {
		buffer = readBuffer;
	    }
	}

	return buffer;
    }

    /**
     * Reads in chunks of at most 8192 bytes until expectedReadSize bytes have arrived, so 20000
     * bytes take at least three reads. End of stream before that is an error that logs how many
     * bytes arrived, and an expected size of 0 returns an empty array.
     */
    protected byte[] readFromSocket(BufferedInputStream input, int expectedReadSize) throws TechnicalException
    {
	int chunkSize = Math.min(Math.max(expectedReadSize, 0), 8192);
	byte[] chunk = new byte[chunkSize];
	ByteArrayOutputStream received = new ByteArrayOutputStream(chunkSize);
	int readSize = 0;
	int partialReadSize = 0;
	boolean error = false;

	try
	{
	    do
	    {
		partialReadSize = input.read(chunk, 0, Math.min(chunk.length, expectedReadSize-readSize));
		if (partialReadSize < 0)
		    error=true;
		else
		{
		    received.write(chunk, 0, partialReadSize);
		    readSize += partialReadSize;
		}
	    } while ((readSize < expectedReadSize) && (!error));
	}
	catch (IOException ioe)
	{
		Logger.logException(this.getClass().getName(),"SOCKETreadSocket"," >>> Error al leer la respuesta de la TRX, Error en el socket",ioe);
	  throw new ErrorManager().getTechnicalException("SOCKETreadSocket");
	}

	if (error)
	{//NO SE LEE TODA LA INFORMACION QUE HEMOS DADO POR BUENA
	  TechnicalException exception=new ErrorManager().getTechnicalException("SOCKETreadSocket");
    Logger.logException(this.getClass().getName(),"SOCKETreadSocket"," >>> Error al leer la respuesta de la TRX, Datos perdidos, se han leido "+readSize+" de " +expectedReadSize,exception);
    throw exception;
	}

	return received.toByteArray();
    }


    /**
     * Rebuilds a big-endian length, adding 256 to negative bytes so each counts as unsigned; 00 00
     * 01 2C gives 300, and a first byte of 0x80 or more yields a negative int.
     */
    public static int decodeLength(byte[] codedLength) {

	int length = 0;

  for (int i=0; i<4; i++)
  {
  length=length<<8;
  int aux=codedLength[i];
  //Convert a byte to Unsigned Byte
  if (aux<0)
   {
    aux=256+aux;
   }
  length+=aux;
  }

	return length;
    }




}
