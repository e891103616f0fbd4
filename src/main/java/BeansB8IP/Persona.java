package BeansB8IP;

/**
 * Bean de datos de la petici\u00f3n de la transacci\u00f3n B8IP: la persona por la que se pregunta.
 */
public class Persona {

	private String codigopersona;
	private String empresa;
	private String tipopersona;

	public String getCodigopersona(){
		return codigopersona;
	}
	public void setCodigopersona(String codigopersona){
		this.codigopersona=codigopersona;
	}

	public String getEmpresa(){
		return empresa;
	}
	public void setEmpresa(String empresa){
		this.empresa=empresa;
	}

	public String getTipopersona(){
		return tipopersona;
	}
	public void setTipopersona(String tipopersona){
		this.tipopersona=tipopersona;
	}

}
