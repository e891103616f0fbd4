package Gea.Hermes;

/**
Esta Clase contiene la configuraci\u00f3n de una transacci\u00f3n, le\u00edda de su trx.xml. Cuenta con los atributos: <BR>
<UL>
     <LI><B>Transaccion</B>: C\u00f3digo de la transacci\u00f3n</LI>
     <LI><B>Operacion</B>: </LI>
     <LI><B>MsgVersion</B>: </LI>
     <LI><B>TrazaMensaje</B>: Plantilla del cuerpo del mensaje</LI>
     <LI><B>TrazaRespuesta</B>: Plantilla del cuerpo de la respuesta</LI>
</UL>
<P>
El acceso a los datos de la clase se realizar\u00e1n a trav\u00e9s de los m\u00e9todos definidos. Pueden utilizarse los modificadores <B>get/set</B>  para acceder a los valores de las propiedades.
</P>
 */

public class Bean_TransConf{

private String Transaccion;
private String Operacion;
private String MsgVersion;
private String TrazaMensaje;
private String TrazaRespuesta;
// ----------------------------------------------------------------
// M\u00c9TODOS.
// ----------------------------------------------------------------


public Bean_TransConf(){}

public String getTransaccion(){
	return Transaccion;
}
public void setTransaccion(String Transaccion){
	this.Transaccion=Transaccion;
}

public String getOperacion(){
	return Operacion;
}
public void setOperacion(String Operacion){
	this.Operacion=Operacion;
}

public String getMsgVersion(){
	return MsgVersion;
}
public void setMsgVersion(String MsgVersion){
	this.MsgVersion=MsgVersion;
}

public String getTrazaMensaje(){
	return TrazaMensaje;
}
public void setTrazaMensaje(String TrazaMensaje){
	this.TrazaMensaje=TrazaMensaje;
}

public String getTrazaRespuesta(){
	return TrazaRespuesta;
}
public void setTrazaRespuesta(String TrazaRespuesta){
	this.TrazaRespuesta=TrazaRespuesta;
}

}//Bean_TransConf
