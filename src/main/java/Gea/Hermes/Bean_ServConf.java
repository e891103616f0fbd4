package Gea.Hermes;

/**
Esta Clase contiene la informacion necesaria para conectarse con un servidor. Cuenta con los atributos: <BR>
<UL>
     <LI><B>Host</B>: Nombre del Host </LI>
     <LI><B>Port</B>: N\u00famero del Puerto</LI>
</UL>
<P>
El acceso a los datos de la clase se realizar\u00e1n a trav\u00e9s de los m\u00e9todos definidos. Pueden utilizarse los modificadores <B>get/set</B>  para acceder a los valores de las propiedades.
Este bean contiene informacion sobre el servidor al que se direccionan las peticiones.
</P>
 */

public class Bean_ServConf{

/**
 * Port is a primitive int, so an instance whose port was never set reports 0, not null. Host stays
 * null until setHost is called.
 */
private String Host;
private int Port;
// ----------------------------------------------------------------
// M\u00c9TODOS.
// ----------------------------------------------------------------


public Bean_ServConf(){};

public String getHost(){
	return Host;
}
public void setHost(String Host){
	this.Host=Host;
}
public int getPort(){
	return Port;
}
public void setPort(int Port){
	this.Port=Port;
}

}//Bean_ServConf
