/*
 * Holds the four text values of one B8IP reply: person code, campaign, campaign description and
 * person type. HOSTInterfaceTest gets one back, filled from the reply, from executeTRX when given
 * this class or its name. Each field stays null until set, and an empty last reply field is
 * expected to come back as "".
 */
package BeansB8IP;

/**
 * Bean de datos de la respuesta de la transacci\u00f3n B8IP: la campa\u00f1a de la persona.
 */
public class DatosCampania {

	private String codigopersona;
	private String campania;
	private String descripcampania1;
	private String tipopersona;

	public String getCodigopersona(){
		return codigopersona;
	}
	public void setCodigopersona(String codigopersona){
		this.codigopersona=codigopersona;
	}

	public String getCampania(){
		return campania;
	}
	public void setCampania(String campania){
		this.campania=campania;
	}

	public String getDescripcampania1(){
		return descripcampania1;
	}
	public void setDescripcampania1(String descripcampania1){
		this.descripcampania1=descripcampania1;
	}

	public String getTipopersona(){
		return tipopersona;
	}
	public void setTipopersona(String tipopersona){
		this.tipopersona=tipopersona;
	}

}
