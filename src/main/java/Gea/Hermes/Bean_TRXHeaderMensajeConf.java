package Gea.Hermes;

import Gea.Hefesto.Logger;
import Gea.Tanatos.ErrorManager;
import Gea.Tanatos.TechnicalException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

/**
Esta Clase contiene cada uno de los campos en los que se segmenta
la cabecera del mensaje.
Todos sus atributos son "String" y se rellenan a partir de la configuraci\u00f3n del protocolo (Bean_TRXProtocolConf) y de la transacci\u00f3n (Bean_TransConf).
<P>
El acceso a los datos de la clase se realizar\u00e1n a trav\u00e9s de los m\u00e9todos definidos. Pueden utilizarse los modificadores <B>get/set</B>  para acceder a los valores de las propiedades.
</P>
 */

public class Bean_TRXHeaderMensajeConf {


    // ----------------------------------------------------------------
    // VARIABLES DE INSTANCIA.
    // ----------------------------------------------------------------
private                                 String Transaccion;
private                                 String Operacion;
private                                 String Version;
/**
 * The constructor does not fill Empresa and Centro, so they stay null until their setters are
 * called. The same holds for MarkeginChannel, LogToken1 and LogToken2.
 */
private                                 String Empresa;
private                                 String Centro;
private                                 String TerminalId;
private                                 String TerminalType;
private                                 String MsgVersion;
private                                 String ScrollBegin;
private                                 String ScrollIndex;
private                                 String CanalLogico;
private                                 String MarkeginChannel;
private                               String OperationChannel;
private                               String InternetUser;
private                               String IndicadorTrush;
private                               String userAdress;
private                               String Languaje;
private                               String LogLevel;
private                               String LogToken1;
private                               String LogToken2;
private                               String DeactivateBusinessLogicIndicator;
private                               String SeparadorOcur;
private                               String Separador;




    // ----------------------------------------------------------------
    // CONSTRUCTORES.
    // ----------------------------------------------------------------

	/**
	 Construye la cabecera a partir de la configuraci\u00f3n del protocolo y de la transacci\u00f3n.
	 @param transProtocolBean Bean que contiene informaci\u00f3n sobre la configuracion
	                     de la cabecera del mensaje.
	 @param transConf Configuraci\u00f3n propia de la transacci\u00f3n
	 @exception TechnicalException Error desconocido al recuperar la ip del usuario
	 */

      public Bean_TRXHeaderMensajeConf(Bean_TRXProtocolConf transProtocolBean, Bean_TransConf transConf) throws TechnicalException{
      //Se construye el bean a partir de la configuraci\u00f3n Bean_TRXProtocolConf
          this.Version            = transProtocolBean.getVersion();
          // Values are copied exactly as the protocol bean holds them, null included. Only the two
          // scroll fields get a default afterwards.
          this.CanalLogico        = transProtocolBean.getCanalLogico();
          this.TerminalId         = transProtocolBean.getTerminalId();
          this.TerminalType       = transProtocolBean.getTerminalType();
          this.ScrollBegin        = transProtocolBean.getScrollBegin();
          this.ScrollIndex        = transProtocolBean.getScrollIndex();
          this.OperationChannel   = transProtocolBean.getOperationChannel();
          this.InternetUser       = transProtocolBean.getInternetUser();
          this.IndicadorTrush     = transProtocolBean.getIndicadorTrush();
          this.Languaje           = transProtocolBean.getLanguaje();
          this.LogLevel           = transProtocolBean.getLogLevel();
          this.TerminalId         = transProtocolBean.getTerminalId();
          this.DeactivateBusinessLogicIndicator = transProtocolBean.getDeactivateBusinessLogicIndicator();
          this.SeparadorOcur      = transProtocolBean.getSeparadorOcur();
          this.Separador          = transProtocolBean.getSeparador();


          // Se cargan los del bean de propiedades de la cabecera.
          this.Transaccion        = transConf.getTransaccion();
          this.Operacion          = transConf.getOperacion();
          this.MsgVersion         = transConf.getMsgVersion();


          // This must run after the copy from the protocol bean. A null or empty scroll value
          // becomes "1"; any other text is kept, even blanks such as " ".
          this.ScrollBegin = (this.ScrollBegin!=null)&&(!this.ScrollBegin.equals("")) ? this.ScrollBegin : "1";
          this.ScrollIndex = (this.ScrollIndex!=null)&&(!this.ScrollIndex.equals("")) ? this.ScrollIndex : "1";

          /* Se a\u00f1ade el tratamiento de la direccion IP.
          * La direcci\u00f3n IP local se formatea y se carga como UserAddress */


          try{
             this.userAdress = getFormatedUserAddress(
                   InetAddress.getLocalHost().getHostAddress());
          }catch(UnknownHostException e){
              Logger.logException(this.getClass().getName(),"HOSTgetHeader"," >>> Error desconocido al recuperar la ip del usuario  ",e);
              // The failure is logged first and then reaches the caller as a TechnicalException
              // built from the "HOSTgetHeader" key, so no partly filled header is returned.
              throw new ErrorManager().getTechnicalException("HOSTgetHeader");
          }
      }

    // ----------------------------------------------------------------
    // M\u00c9TODOS GET/SET DE PROPIEDADES.
    // ----------------------------------------------------------------

        public String getTransaccion(){
                return this.Transaccion;
        }
        public void setTransaccion(String t){
                this.Transaccion=t;
        };

        public String getOperacion(){
                return this.Operacion;
        }
        public void setOperacion(String s){
                this.Operacion=s;
        };

         public String getVersion(){
                return this.Version;
        }
        public void setVersion(String v){
                this.Version=v;
        };

        public String getEmpresa(){
                return this.Empresa;
        }
        public void setEmpresa(String v){
                this.Empresa=v;
        };

        public String getCentro(){
                return this.Centro;
        }
        public void setCentro(String v){
                this.Centro=v;
        };

        public String getTerminalId(){
                return this.TerminalId;
        }
        public void setTerminalId(String v){
                this.TerminalId=v;
        };

        public String getTerminalType(){
                return TerminalType;
        }
        public void setTerminalType(String v){
                this.TerminalType=v;
        };

        public String getMsgVersion(){
                return MsgVersion;
        }
        public void setMsgVersion(String v){
                this.MsgVersion=v;
        };

        public String getScrollBegin(){
                return this.ScrollBegin;
        }
        public void setScrollBegin(String v){
                this.ScrollBegin=v;
        };

        public String getScrollIndex(){
                return this.ScrollIndex;
        }
        public void setScrollIndex(String v){
                this.ScrollIndex=v;
        };

         public String getCanalLogico(){
                return this.CanalLogico;
        }
        public void setCanalLogico(String v){
                this.CanalLogico=v;
        };

        public String getMarkeginChannel(){
                return this.MarkeginChannel;
        }

        public void setMarkeginChannel(String v){
                this.MarkeginChannel=v;
        };

        public String getOperationChannel(){
                return this.OperationChannel;
        }
        public void setOperationChannel(String v){
                this.OperationChannel=v;
        };

        public String getInternetUser(){
                return InternetUser;
        }
        public void setInternetUser(String v){
                this.InternetUser=v;
        };

        public String getIndicadorTrush(){
                return IndicadorTrush;
        }
        public void setIndicadorTrush(String v){
                this.IndicadorTrush=v;
        };

        public String getUserAdress(){
                return userAdress;
        }
        public void setUserAdress(String v){
                this.userAdress=v;
        };

        public String getLanguaje(){
                return Languaje;
        }
        public void setLanguaje(String v){
                this.Languaje=v;
        };

        public String getLogLevel(){
                return LogLevel;
        }
        public void setLogLevel(String v){
                this.LogLevel=v;
        };

        public String getLogToken1(){
                return LogToken1;
        }
        public void setLogToken1(String v){
                this.LogToken1=v;
        };

        public String getLogToken2(){
                return LogToken2;
        }
        public void setLogToken2(String v){
                this.LogToken2=v;
        };

        public String getDeactivateBusinessLogicIndicator(){
                return DeactivateBusinessLogicIndicator;
        }
        public void setDeactivateBusinessLogicIndicator(String v){
                this.DeactivateBusinessLogicIndicator=v;
        };

        public String getSeparadorOcur(){
                return SeparadorOcur;
        }
        public void setSeparadorOcur(String v){
                this.SeparadorOcur=v;
        };

         public String getSeparador(){
                return Separador;
        }
        public void setSeparador(String v){
                this.Separador=v;
        };

/**
 * Turns a dotted address into parts of exactly 3 characters, left-padded with '0' and joined by
 * dots. A null or empty address gives 15 spaces.
 */
public  String getFormatedUserAddress(String ip)throws TechnicalException{

      /****************************************************************
      Se trata el formato de la direcci\u00f3n
      Si no hay direcci\u00f3n se devuelven 15 espacios
      Se crea un tokenizado para dicha direcci\u00f3n
      Se recorren las ocurrencias del token para crear un buffer
      Se mete un punto separador entre ocurrencias
      Se van insertando las ocurrencias (tama\u00f1o 3, rellenas con ceros)
      Se devuelve el string formado*/

     if (ip==null || ip.length()==0) {
             // 15 is the width of a fully formatted four-part address: four parts of 3 characters
             // plus 3 dots.
             return getPadded("",new Integer(15),new Character(' '),
                     "UserAddress", new Boolean(false));
     }
     StringTokenizer ipAddressTk = new StringTokenizer(ip,".");
     StringBuffer formattedIP=new StringBuffer(15);

     boolean firstOccurrence = true;
     // StringTokenizer skips empty parts, so "10..1" gives "010.001". A string with no dot, such
     // as an IPv6 form, is a single part and must fit in 3 characters, or getPadded throws.
     while(ipAddressTk.hasMoreTokens()){
         if (!firstOccurrence) {
             formattedIP.append(".");
         }
         String occurrence = ipAddressTk.nextElement().toString();
         // A part longer than 3 characters, for example "1234", makes getPadded log and throw a
         // TechnicalException, and no address is returned.
         formattedIP.append(getPadded(occurrence,new Integer(3),new Character('0'),"UserAddress",new Boolean(true)));
         firstOccurrence = false;
     };

     return formattedIP.toString();
}

/**
* @param data Dato a rellenar
* @param size Tama\u00f1o
* @param filler relleno
* @param descData nombre objeto a rellenar
* @param paddingLeft true: rellena por la izquierda.
*                    false: rellena por la derecha.
* @return (String) Devuelve el dato a rellenar con el relleno.
*/
private String getPadded(String data, java.lang.Integer size, java.lang.Character filler, String descData,Boolean paddingLeft)
throws TechnicalException
{
    // data must not be null, because its length is read before anything else. Data longer than
    // size is rejected with "paddedData" rather than cut.
    if (data.length()>size.intValue())
    {
        TechnicalException b = new ErrorManager().getTechnicalException("paddedData");
        Logger.logException(this.getClass().getName(),"getPadded"," >>> El tama\u00f1o de  "+descData+" es incorrecto, debar\u00eda ser "+size,b);
    	throw b;
    }
    // A value already at the exact size is returned as is.
    if (data.length()==size.intValue())
    	return data;
    else
    {
	StringBuffer dataResult = new StringBuffer(size.intValue());

        if (paddingLeft.booleanValue())
        {
            // los caracteres se a\u00f1aden por la izquierda
          int dataLength =data !=null ? data.length() : 0;
	    // Adds size minus data length fillers before the data. For example, "7" with size 3 and
	    // '0' gives "007".
	    while (dataResult.length()<(size.intValue()-dataLength))
	      dataResult.append(filler.charValue());

	    if (data!=null)
	      dataResult.append(data);
	  }
	  else
	  {
	    // los caracteres se a\u00f1aden por la derecha
	    if (data!=null)
	      dataResult.append(data);
	    // Pads on the right up to size. For example, "" with size 15 and ' ' gives 15 spaces,
	    // which is how an absent address is produced.
	    while (dataResult.length()<size.intValue())
	      dataResult.append(filler.charValue());
	  }
        return dataResult.toString();
    }
}



}//Bean_TRXHeaderMensajeConf
