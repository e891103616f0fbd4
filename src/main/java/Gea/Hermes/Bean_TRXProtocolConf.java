package Gea.Hermes;

 /**
  Esta Clase contiene la configuraci\u00f3n del protocolo de las transacciones. Cuenta con los atributos: <BR>
<UL>
     <LI><B>Version</B>: </LI>
     <LI><B>CanalLogico</B>: </LI>
     <LI><B>CanalFisico</B>: </LI>
     <LI><B>TerminalID</B>: </LI>
     <LI><B>TerminalType</B>: </LI>
     <LI><B>MsgVersion</B>: </LI>
     <LI><B>ScrollBegin</B>: </LI>
     <LI><B>ScrollIndex</B>: </LI>
     <LI><B>MarketingChannel</B>: </LI>
     <LI><B>OperationChannel</B>: </LI>
     <LI><B>InternetUser</B>: </LI>
     <LI><B>IndicadorTrush</B>: </LI>
     <LI><B>Languaje</B>: </LI>
     <LI><B>LogLevel</B>: </LI>
     <LI><B>DeactivateBusinessLogicIndicator</B>: </LI>
</UL>
<P>
El acceso a los datos de la clase se realizar\u00e1n a trav\u00e9s de los m\u00e9todos definidos. Pueden utilizarse los modificadores <B>get/set</B>  para acceder a los valores de las propiedades.
</P>
 */

public class Bean_TRXProtocolConf{

private String Version;
private String CanalLogico;
/**
 * Bean_TRXHeaderMensajeConf does not copy CanalFisico, MarketingChannel or MsgVersion from this
 * bean. The request header takes its MsgVersion from Bean_TransConf.
 */
private String CanalFisico;
private String TerminalId;
private String TerminalType;
private String MsgVersion;
/**
 * When the request header is built, a null or empty ScrollBegin or ScrollIndex from here becomes
 * "1".
 */
private String ScrollBegin;
private String ScrollIndex;
private String MarketingChannel;
private String OperationChannel;
private String InternetUser;
private String IndicadorTrush;
private String Languaje;
private String LogLevel;
private String DeactivateBusinessLogicIndicator;
//Indicador de separador de ocurrencias,para poder enviar llamadas
// a distintos servicios con separadores distintos
private String SeparadorOcur;

//Indicador de separador de campos,para poder enviar llamadas
// a distintos servicios con separadores distintos
private String Separador;


// Codificaci\u00f3n para esta transacci\u00f3n espec\u00edfica.
private String Encoding;

private String CodeMessageId;

private String CabeceraMensaje;
private String CabeceraRespuesta;
/**
 * TamanoCabeceraRespuesta is an Integer and starts null. Unboxing it to int while it is unset
 * throws NullPointerException.
 */
private Integer TamanoCabeceraRespuesta;
// ----------------------------------------------------------------
// M\u00c9TODOS.
// ----------------------------------------------------------------



public Bean_TRXProtocolConf(){}

/**
 * Every field is an object reference and starts null, so an unset value never reads as zero or
 * empty.
 */
public String getVersion(){
	return this.Version;
}
public void setVersion(String Version){
	this.Version=Version;
}

public String getCanalLogico(){
	return CanalLogico;
}
public void setCanalLogico(String CanalLogico){
	this.CanalLogico=CanalLogico;
}

public String getCanalFisico(){
	return CanalFisico;
}
public void setCanalFisico(String CanalFisico){
	this.CanalFisico=CanalFisico;
}

public String getTerminalId(){
	return TerminalId;
}
public void setTerminalId(String TerminalId){
	this.TerminalId=TerminalId;
}

public String getTerminalType(){
	return TerminalType;
}
public void setTerminalType(String TerminalType){
	this.TerminalType=TerminalType;
}

public String getMsgVersion(){
	return MsgVersion;
}
public void setMsgVersion(String MsgVersion){
	this.MsgVersion=MsgVersion;
}

public String getScrollBegin(){
	return ScrollBegin;
}
public void setScrollBegin(String ScrollBegin){
	this.ScrollBegin=ScrollBegin;
}

public String getScrollIndex(){
	return ScrollIndex;
}
public void setScrollIndex(String ScrollIndex){
	this.ScrollIndex=ScrollIndex;
}

public String getMarketingChannel(){
	return MarketingChannel;
}
public void setMarketingChannel(String MarketingChannel){
	this.MarketingChannel=MarketingChannel;
}

public String getOperationChannel(){
	return OperationChannel;
}
public void setOperationChannel(String OperationChannel){
	this.OperationChannel=OperationChannel;
}

public String getInternetUser(){
	return InternetUser;
}
public void setInternetUser(String InternetUser){
	this.InternetUser=InternetUser;
}

public String getIndicadorTrush(){
	return IndicadorTrush;
}
public void setIndicadorTrush(String IndicadorTrush){
	this.IndicadorTrush=IndicadorTrush;
}

public String getLanguaje(){
	return Languaje;
}
public void setLanguaje(String Languaje){
	this.Languaje=Languaje;
}

public String getLogLevel(){
	return LogLevel;
}
public void setLogLevel(String LogLevel){
	this.LogLevel=LogLevel;
}

public String getDeactivateBusinessLogicIndicator(){
	return DeactivateBusinessLogicIndicator;
}
public void setDeactivateBusinessLogicIndicator(String DeactivateBusinessLogicIndicator){
	this.DeactivateBusinessLogicIndicator=DeactivateBusinessLogicIndicator;
}

public String getSeparadorOcur(){
  return SeparadorOcur;
}
public void setSeparadorOcur(String v){
    this.SeparadorOcur=v;
}


public String getSeparador(){
  return Separador;
}
/**
 * The separators are copied into Bean_TRXHeaderMensajeConf when it is constructed. Changing them
 * here afterwards does not affect a header already built.
 */
public void setSeparador(String v){
    this.Separador=v;
}



public String getEncoding() {
        return this.Encoding;
}
public void setEncoding(String v){
    this.Encoding = v;
}

public String getCodeMessageId() {
  return this.CodeMessageId;
}

public void setCodeMessageId(String v){
  this.CodeMessageId = v;
}

public String getCabeceraMensaje() {
  return this.CabeceraMensaje;
}

public void setCabeceraMensaje(String v){
  this.CabeceraMensaje = v;
}

public String getCabeceraRespuesta() {
  return this.CabeceraRespuesta;
}

public void setCabeceraRespuesta(String v){
  this.CabeceraRespuesta = v;
}

public Integer getTamanoCabeceraRespuesta() {
  return this.TamanoCabeceraRespuesta;
}

public void setTamanoCabeceraRespuesta(Integer v){
  this.TamanoCabeceraRespuesta = v;
}

}//Bean_TRXProtocolConf
