package Gea.Hermes;

/**
Esta Clase contiene cada uno de los campos en los que se segmenta
la cabecera de la respuesta.
Todos sus atributos son "String".
<P>
El acceso a los datos de la clase se realizar\u00e1n a trav\u00e9s de los m\u00e9todos definidos. Pueden utilizarse los modificadores <B>get/set</B>  para acceder a los valores de las propiedades.

</P>
 */


public class Bean_TRXHeaderRespuestaConf {

    // ----------------------------------------------------------------
    // VARIABLES DE INSTANCIA.
    // ----------------------------------------------------------------

private                               String Result;
private                               String NextTrxOp;
private                               String ScrollEndIndicator;
private                               String AlternativeDevices;
/**
 * Unlike the request header, ScrollBegin and ScrollIndex here get no default of "1". A value that
 * was never set stays null.
 */
private                               String ScrollBegin;
private                               String ScrollIndex;
private                               String ResolutionTextCode;
private                               String NextRequest;
private                               String MesaggeType;
private                               String ResolutionText;
private                               String ResolutionCode;
//Indicador de separador de ocurrencias espec\u00edfico para la cabecera.
private                               String OcurrencesSeparator;

//Indicador de separador de campos espec\u00edfico de esta cabecera
private                               String Separator;


// ----------------------------------------------------------------
// M\u00c9TODOS GET/SET DE PROPIEDADES.
// ----------------------------------------------------------------


        public String getResult(){
                // Nothing in this class fills or checks its fields. Each getter returns the stored
                // value with no default, so callers must handle null for any field never set.
                return Result;
        }
        public void setResult(String t){
                this.Result=t;
        };

        public String getNextTrxOp(){
                return NextTrxOp;
        }
        public void setNextTrxOp(String t){
                this.NextTrxOp=t;
        };

        public String getScrollEndIndicator(){
                return ScrollEndIndicator;
        }
        public void setScrollEndIndicator(String t){
                this.ScrollEndIndicator=t;
        };

        public String getAlternativeDevices(){
                return AlternativeDevices;
        }
        public void setAlternativeDevices(String t){
                this.AlternativeDevices=t;
        };

        public String getScrollBegin(){
                return ScrollBegin;
        }
        public void setScrollBegin(String t){
                this.ScrollBegin=t;
        };

        public String getScrollIndex(){
                return ScrollIndex;
        }
        public void setScrollIndex(String t){
                this.ScrollIndex=t;
        };

        public String getResolutionTextCode(){
                return ResolutionTextCode;
        }
        public void setResolutionTextCode(String t){
                this.ResolutionTextCode=t;
        };

        public String getNextRequest(){
                return NextRequest;
        }
        public void setNextRequest(String t){
                this.NextRequest=t;
        };

        public String getMesaggeType(){
                return MesaggeType;
        }
        public void setMesaggeType(String t){
                this.MesaggeType=t;
        };

        public String getResolutionText(){
                return ResolutionText;
        }
        public void setResolutionText(String t){
                this.ResolutionText=t;
        };

        public String getResolutionCode(){
                return ResolutionCode;
        }
        public void setResolutionCode(String t){
                this.ResolutionCode=t;
        };

        public String getOcurrencesSeparator(){
            return OcurrencesSeparator;
        }
        public void setOcurrencesSeparator(String v){
            this.OcurrencesSeparator=v;
        };

	/**
	 * Separator and OcurrencesSeparator are fields of this header alone. Nothing here copies them
	 * from Bean_TRXProtocolConf.
	 */
	public String getSeparator(){
		return Separator;
	}
	public void setSeparator(String v){
		this.Separator=v;
	};

}
