/*
 * Command-line run of one transaction: sends a person with the code from the first argument and
 * fixed company and type values, asks for a DatosCampania bean and prints four of its fields.
 */
package Gea;

import BeansB8IP.DatosCampania;
import BeansB8IP.Persona;

import Gea.Estigia.HOSTInterface;
import Gea.Tanatos.FunctionalException;

public class tester
{

	public static void main(String args[])
	{
		// At least one argument, the person code, is required.
		testTRX(args[0]);
	}


	private static void testTRX(String cpersona)
	{
		Persona mPersona= new Persona();
		mPersona.setCodigopersona(cpersona);
		mPersona.setEmpresa("0049");
		mPersona.setTipopersona("F");
		
		// A FunctionalException prints its description; after any failure the printed fields come
		// from the DatosCampania created before the call.
		HOSTInterface host = new HOSTInterface("DEV1","TRX2");
		DatosCampania dcampania=new DatosCampania();
		try{
			dcampania=(DatosCampania)host.executeTRX("B8IP_spec","B8IP",mPersona,"BeansB8IP.DatosCampania");
		}catch(FunctionalException fe)
		{
			System.out.println("ERROR: " + fe.getErrorDescription());
		}catch(Exception e){e.printStackTrace();}


		System.out.println("DESTRIPANDO BEAN");
		System.out.println("Codigo Persona: " + dcampania.getCodigopersona());
		System.out.println("Nombre Campania: " + dcampania.getCampania());
		System.out.println("Desc Campania: " + dcampania.getDescripcampania1());
		System.out.println("Tipo Persona: " + dcampania.getTipopersona());
	}



}
