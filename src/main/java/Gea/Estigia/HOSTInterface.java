/*
 * Sends transactions to a host over a socket and turns the replies into string arrays or data
 * beans. The constructor reads the server address and protocol settings from the connector XML
 * into two config beans that every later call reuses. Each executeTRX call loads the transaction's
 * settings from the instance's trx.xml and builds a header plus a separator-delimited body from
 * the bean. It hands that to SocketAccess with a 50-character check message, checks the reply's
 * field count against the response trace and parses it. executeTRXDirect takes a ready-made body
 * and returns the raw reply unparsed.
 */
package Gea.Estigia;

import Gea.Hefesto.EnviromentReader;
import Gea.Hefesto.Logger;
import Gea.Hefesto.XmlParser;
import Gea.Hermes.Bean_ServConf;
import Gea.Hermes.Bean_TRXHeaderMensajeConf;
import Gea.Hermes.Bean_TRXHeaderRespuestaConf;
import Gea.Hermes.Bean_TRXProtocolConf;
import Gea.Hermes.Bean_TransConf;
import Gea.Persefone.BeanLoader;
import Gea.Persefone.BeanUnloader;
import Gea.Tanatos.ErrorManager;
import Gea.Tanatos.FunctionalException;
import Gea.Tanatos.TechnicalException;

import java.util.regex.Pattern;

public class HOSTInterface

{
  /**
   * Host and port used by every transaction sent through this instance; set only in the
   * constructor.
   */
  private  Bean_ServConf servConf;
  /**
   * Protocol settings (separators, encoding, header layouts, reply header size) read in the
   * constructor and used to build every request and read every reply.
   */
  private  Bean_TRXProtocolConf trxConf;

  /**
   * The server block is chosen by matching HOSTProtocolId to trxProtocol, and the protocol block
   * by matching HOSTServerId to host, so each argument selects the other's section. A non-numeric
   * HOSTPort or TamanoCabeceraRespuesta makes construction fail with NumberFormatException.
   */
  public HOSTInterface (String host,String trxProtocol)
   {
    Logger.log("Creamos el interfaz para HOST " + host +"-"+ trxProtocol);
    //Carga los parámetros de configuración de HOST
    XmlParser parser=new XmlParser(EnviromentReader.getSourcePath("\\xmls\\connectors\\HOSTConnector.xml"));
    String structure=parser.getStructure("HOSTServer","HOSTProtocolId",trxProtocol);
    servConf=new Bean_ServConf();
    servConf.setHost(parser.getData(structure,"HOSTHost"));
    servConf.setPort(Integer.parseInt(parser.getData(structure,"HOSTPort")));

    //Carga los parámetros del protocolo
    structure=parser.getStructure("HOSTProtocol","HOSTServerId",host);

    trxConf=new Bean_TRXProtocolConf();
    trxConf.setVersion(parser.getData(structure,"Version"));
    trxConf.setCanalLogico(parser.getData(structure,"CanalLogico"));
    trxConf.setCanalFisico(parser.getData(structure,"CanalFisico"));

    trxConf.setTerminalId(parser.getData(structure,"TerminalId"));

    trxConf.setTerminalType(parser.getData(structure,"TerminalType"));
    trxConf.setScrollBegin(parser.getData(structure,"ScrollBegin"));
    trxConf.setScrollIndex(parser.getData(structure,"ScrollIndex"));
    trxConf.setMarketingChannel(parser.getData(structure,"MarketingChannel"));
    trxConf.setOperationChannel(parser.getData(structure,"OperataionChannel"));
    trxConf.setInternetUser(parser.getData(structure,"InternetUser"));
    trxConf.setIndicadorTrush(parser.getData(structure,"IndicadorTrush"));
    trxConf.setLanguaje(parser.getData(structure,"Languaje"));
    trxConf.setLogLevel(parser.getData(structure,"LogLevel"));
    trxConf.setTerminalId(parser.getData(structure,"TerminalId"));
    trxConf.setDeactivateBusinessLogicIndicator(parser.getData(structure,"DeactivateBusinessLogicIndicator"));
    trxConf.setSeparadorOcur(parser.getData(structure,"SeparadorOcur"));
    trxConf.setSeparador(parser.getData(structure,"Separador"));
    trxConf.setEncoding(parser.getData(structure,"Encoding"));
    trxConf.setCodeMessageId(parser.getData(structure,"CodeMessageId"));
    trxConf.setCabeceraMensaje(parser.getData(structure,"CabeceraMensaje"));
    trxConf.setCabeceraRespuesta(parser.getData(structure,"CabeceraRespuesta"));
    // Number of leading reply characters that form the header; replies are cut at this index
    // before their fields are split.
    trxConf.setTamanoCabeceraRespuesta(Integer.valueOf(parser.getData(structure,"TamanoCabeceraRespuesta")));
   }


  /**
   * Without a result class the reply comes back as one string per body field; the cast holds
   * because parseRespuesta returns a String[] when cl is null.
   */
  public  String[] executeTRX(String instance,String id,Object bean)throws TechnicalException,FunctionalException
   {
    return (String[])executeTRXdef(instance,id,bean,null);
   }

   /**
    * Fills a new instance of cl from the reply body, using the response trace as its layout.
    */
   public Object executeTRX(String instance,String id,Object bean,Class cl)throws TechnicalException,FunctionalException
   {
    return executeTRXdef(instance,id,bean,cl);
   }

   /**
    * Resolves cl by name. An unknown class name is logged and reported as a TechnicalException
    * with code HOSTExecuteTRX, while a FunctionalException passes through unchanged.
    */
   public Object executeTRX(String instance,String id,Object bean,String cl)throws TechnicalException,FunctionalException
   {
    try {
      return executeTRXdef(instance,id,bean,Class.forName(cl));

    } catch (FunctionalException fe)
    {
     throw fe;

    }
    catch (Exception e)
    {
      Logger.log(" >>> Error al ejecutar TRX. No encontrado Bean de datos");
      Logger.logException(this.getClass().getName(),"HOSTExecuteTRX"," >>> Error al ejecutar TRX."+
                          "Error cargando el bean "+cl,e);
     throw new ErrorManager().getTechnicalException("HOSTExecuteTRX");
    }

  }

  /**
   * Common path of the executeTRX overloads: read the transaction settings, send the request,
   * validate the field count, then parse.
   */
  private Object executeTRXdef(String instance,String id,Object bean,Class cl)throws TechnicalException,FunctionalException
   {
    Logger.log("Ejecutamos la transaccion "+ id + " del modulo " + instance);
    String message;
    String respMessage;
    String header;
    String body;
    String checkMsg;

    //Obtenemos los parametros necesarios
    Bean_TransConf transConf=new Bean_TransConf();
    // Transaction settings are reread from disk on every call; instance picks the file and id
    // picks the TRX block.
    XmlParser parser=new XmlParser(EnviromentReader.getSourcePath("\\xmls\\trx\\"+instance+"\\trx.xml"));
    String structure=parser.getStructure("TRX","TRXid",id);
    transConf.setTransaccion(parser.getData(structure,"Transaccion"));
    transConf.setOperacion(parser.getData(structure,"Operacion"));
    transConf.setMsgVersion(parser.getData(structure,"MsgVersion"));
    transConf.setTrazaMensaje(parser.getData(structure,"TrazaMensaje"));
    transConf.setTrazaRespuesta(parser.getData(structure,"TrazaRespuesta"));



    //Cargamos el Header y el Body del mensaje
    try {
      header=getHeader(trxConf,transConf);
      body=getBody(bean,trxConf,transConf);
      // The check message is kept apart from message because SocketAccess writes it before the
      // length prefix.
      message=header+body;
      checkMsg=getCheckMsg(trxConf,transConf);


      //Abrimos el socket
      SocketAccess socket=new SocketAccess(servConf,trxConf);
      Logger.log("Mensaje ("+transConf.getTransaccion()+"): "+message );
      respMessage=socket.read(checkMsg,message);

      Logger.log("Respuesta ("+transConf.getTransaccion()+"): "+respMessage );

      //Miramos que los campos de la traza se correspondan a los devueltos por la Respuesta
      String[] traza=transConf.getTrazaRespuesta().split("}");
      // A reply shorter than TamanoCabeceraRespuesta throws StringIndexOutOfBoundsException, which
      // the TechnicalException catch below does not intercept.
      // The separator that closes the last field is dropped, so an empty last field still counts
      String[] resp=respMessage.substring(trxConf.getTamanoCabeceraRespuesta().intValue(),respMessage.length()).replaceFirst(Pattern.quote(trxConf.getSeparador())+"\\z","").split(Pattern.quote(trxConf.getSeparador()),-1);
      // Example: the trace "{a}{b}{c}" splits on "}" into 3 pieces, since split drops the trailing
      // empty one. A body "x|y||" with separator "|" loses its final "|" and splits with limit -1
      // into "x", "y", "", also 3, so it passes.
      if (traza.length != resp.length)
        {
         // The mismatch carries the whole raw reply; the catch below does not take
         // FunctionalException, so it reaches the caller.
         throw new FunctionalException ("TRX",respMessage);
        }


      //Parseamos la respuesta
      return parseRespuesta(trxConf,transConf,respMessage,cl);
    }catch (TechnicalException te)
    {
     // Failures building the header or body, in the socket or in parsing are logged with the
     // transaction id and replaced by a generic HOSTExecuteTRX exception.
     Logger.logException(this.getClass().getName(),"HOSTExecuteTRX"," >>> Error al crear la trama para la TRX "+id, te);
     throw new ErrorManager().getTechnicalException("HOSTExecuteTRX");
    }

  }




  /**
   * Sends a caller-built body after the configured header and returns the whole reply, header
   * included, with no field-count check or parsing. Only Transaccion, Operacion and MsgVersion are
   * read from trx.xml, since no trace is used here.
   */
  public String executeTRXDirect(String instance,String id,String message) throws TechnicalException
   {
    Logger.log("Ejecutamos la transaccion "+ id + " del modulo " + instance);

    String respMessage;
    String header;
    String checkMsg;

    //Obtenemos los parametros necesarios
    Bean_TransConf transConf=new Bean_TransConf();
    XmlParser parser=new XmlParser(EnviromentReader.getSourcePath("\\xmls\\trx\\"+instance+"\\trx.xml"));
    String structure=parser.getStructure("TRX","TRXid",id);
    transConf.setTransaccion(parser.getData(structure,"Transaccion"));
    transConf.setOperacion(parser.getData(structure,"Operacion"));
    transConf.setMsgVersion(parser.getData(structure,"MsgVersion"));


    //Cargamos el Header del mensaje
    try {
      header=getHeader(trxConf,transConf);
      Logger.log("Cabecera: "+header);
      // The message parameter is reused to hold the header followed by the body.
      message=header+message;
      checkMsg=getCheckMsg(trxConf,transConf);


      //Abrimos el socket
      SocketAccess socket=new SocketAccess(servConf,trxConf);
      Logger.log("Mensaje ("+transConf.getTransaccion()+"): "+message );
      respMessage=socket.read(checkMsg,message);

      Logger.log("Respuesta ("+transConf.getTransaccion()+"): "+respMessage );

      return respMessage;
     }
    catch (TechnicalException te)
     {
      Logger.logException(this.getClass().getName(),"HOSTExecuteTRX (String)"," >>> Error al crear la trama para la TRX "+id, te);
      throw new ErrorManager().getTechnicalException("HOSTExecuteTRX");
     }

  }

  //Calculamos a partir de la transacción y el modulo el mensaje de comprobación
  private String getCheckMsg(Bean_TRXProtocolConf trxConf,Bean_TransConf transConf)
   {
     // Builds the transaction, a space, the fixed ARQ04 tag and the physical channel, then pads
     // with spaces to 50 characters. A 4-character transaction and a 2-character channel give 12
     // characters plus 38 spaces. Longer content makes extraChar negative, so nothing is padded or
     // cut.
     int size=50;
     StringBuffer checkMsg=new StringBuffer(size);

     checkMsg.append(transConf.getTransaccion());
     checkMsg.append(' ');
     checkMsg.append("ARQ04");
     checkMsg.append(trxConf.getCanalFisico());


  	 int checkSize=checkMsg.length();
  	 int extraChar=size-checkSize;

  	 for (int i=0;i<extraChar;i++)
      {
  	   checkMsg.append(' ');
      }

  	 return checkMsg.toString();
   }


  //Construimos el cuerpo del mensaje de la TRX
  private String getBody(Object bean, Bean_TRXProtocolConf trxConf,Bean_TransConf transConf) throws TechnicalException
   {
     String body;
     try
      {
        // Every "}" in the request trace gets the separator appended, so "{a}{b}" with "|" becomes
        // "{a}|{b}|" and every field, the last included, ends with a separator. Any failure while
        // filling it from the bean becomes a HOSTExecuteTRX exception.
        body=BeanUnloader.loadBoundedString(transConf.getTrazaMensaje().replaceAll("\\}","\\}"+trxConf.getSeparador()),bean,trxConf.getSeparador());
      }
      catch (Exception e)
         {
          Logger.logException(this.getClass().getName(),"HOSTExecuteTRX",
                              " >>> Se ha dado un erro al construir el cuerpo del mensaje para la TRX",e);
          throw new ErrorManager().getTechnicalException("HOSTExecuteTRX");
         }
      return body;
   }


  //Construimos la cabecera de la TRX en función del protecolo y la transacción
  private String getHeader(Bean_TRXProtocolConf trxProtocolConf, Bean_TransConf transConf)throws TechnicalException
   {
    String header;
    try {

    // The header bean combines protocol and transaction settings and is written into the layout
    // held in CabeceraMensaje. Only TechnicalException is converted here; other exceptions
    // propagate.
    Bean_TRXHeaderMensajeConf headerConf=new Bean_TRXHeaderMensajeConf(trxProtocolConf,transConf);

    //Rellenamos un buffer con la información de la transacción
    header=BeanUnloader.loadMeasuredString(trxProtocolConf.getCabeceraMensaje(),headerConf);

    }
    catch (TechnicalException te)
     {
       Logger.logException(this.getClass().getName(),"HOSTgetHeader"," >>> Error al genererar el Header",te);
       throw new ErrorManager().getTechnicalException("HOSTExecuteTRX");
     }

    return header;

   }


  //Parseamos la respuesta
  private Object parseRespuesta(Bean_TRXProtocolConf trxConf,Bean_TransConf transConf, String respMessage,Class cl)throws TechnicalException
   {
    // Reads the reply header and requires its separator to equal the configured one, then acts on
    // its result code. "0" returns the body as fields or a bean, while "2" and every other code
    // throw TechnicalExceptions with their own codes.
    String body;
    Object respuesta=null;

    //Recogemos el header como para poder saber si no ha habido ningun error
  	Bean_TRXHeaderRespuestaConf headerConf=new Bean_TRXHeaderRespuestaConf();
  	try
  	{
  	 try{

				// Any Exception loading the header is ignored, and headerConf stays the fresh
				// bean, so the separator check below then decides.
				headerConf=(Bean_TRXHeaderRespuestaConf)BeanLoader.loadDataBean(Bean_TRXHeaderRespuestaConf.class,respMessage,trxConf.getCabeceraRespuesta());
			}catch(Exception e){}

    //Obtenemos el cuerpo del mensaje
    body=respMessage.substring(trxConf.getTamanoCabeceraRespuesta().intValue());

    //Metemos la respuesta en un bean que contenga los datos con la misma traza que la respuesta
    if (!trxConf.getSeparador().equals(headerConf.getSeparator()))
     {
       // A differing separator means the body cannot be split as configured, so the reply is
       // rejected before the result code is read.
       TechnicalException exception=new ErrorManager().getTechnicalException("HOSTExecuteTRX");
       Logger.logException(this.getClass().getName(),"HOSTExecuteTRX"," >>> Ha ocurrido un error en la respuesta",exception);
       throw exception;
      }


    String exito="0";
    String error="2";
    // A null result throws NullPointerException at the equals call below, which the outer catch
    // turns into a HOSTExecuteTRX exception.
    String result=headerConf.getResult();
    if (result.equals(exito))
     {//No ha habido error
    	if (cl==null)
    	 { //Devolvemos los datos en un array de String
         // Same trimming and split as the field-count check in executeTRXdef, so the array has one
         // entry per response trace field.
         respuesta=body.replaceFirst(Pattern.quote(trxConf.getSeparador())+"\\z","").split(Pattern.quote(trxConf.getSeparador()),-1);
    	 }else
       {
        // As in getBody, the response trace gets the separator after every "}" before BeanLoader
        // maps the body into cl.
        respuesta=BeanLoader.loadDataBean(cl,body,transConf.getTrazaRespuesta().replaceAll("\\}","\\}"+headerConf.getSeparator()),headerConf.getSeparator());
       }
     }else
     {
     if (result.equals(error))
      {
        // Result code "2" gets its own error code, PARSE_BODY_PERFORMED_WITH_ERRORS; any code
        // other than "0" and "2" falls to PARSE_FIELD_MISMATCH.
        TechnicalException exception=new ErrorManager().getTechnicalException("PARSE_BODY_PERFORMED_WITH_ERRORS");
        Logger.logException(this.getClass().getName(),"PARSE_BODY_PERFORMED_WITH_ERRORS"," >>> Cuerpo de la respuesta con errores",exception);
        throw exception;

      } else {
        TechnicalException exception=new ErrorManager().getTechnicalException("PARSE_FIELD_MISMATCH");
        Logger.logException(this.getClass().getName(),"PARSE_FIELD_MISMATCH"," >>> Ha ocurrido un error en la respuesta",exception);
        throw exception;
        }
     }

     return respuesta;
    }
      catch (Exception te)
      {
       // Any exception raised in this block, such as that NullPointerException or a failed bean
       // load, is logged and rethrown as the generic HOSTExecuteTRX exception.
       Logger.logException(this.getClass().getName(),"HOSTExecuteTRX"," >>> Ha ocurrido un error al recoger la respuesta",te);
       throw new ErrorManager().getTechnicalException("HOSTExecuteTRX");
      }
    }


}
