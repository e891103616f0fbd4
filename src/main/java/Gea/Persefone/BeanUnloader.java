package Gea.Persefone;

import Gea.Hefesto.Logger;
import Gea.Tanatos.ErrorManager;
import Gea.Tanatos.TechnicalException;

import java.lang.reflect.Field;
import java.util.regex.Matcher;

/**
*
* Esta clase gestiona la carga de las cadenas a partir de Bean de Datos.
*
*/
public class BeanUnloader
{
  private static String SQL = "SQL";
  private static String PLAIN = "";
  private static String MEASURED = "MEASURED";

  /**
  *
  * Método de carga
  * @param str, Plantilla de la cadena que se desea obtener (con los valores a sustituir ocultos).
  * @param obj, Objeto a partir del que se carga la cadena.
  * @param mode, Modo de carga.
  * @return Cadena de caracteres.
  * @throws Gea.Tanatos.TechnicalException.
  *
  */
  private static String loadString( String str, Object obj, String mode )
    throws TechnicalException
  {
    try
    {
      String method = "";

      Class beancls = obj.getClass();
      Field[] fields = beancls.getDeclaredFields();
      String fldname = "";
      String fldtype = "";

      // Recorre el array de campos
      for ( int i = 0; i < fields.length; i++ )
      {
        fldname = fields[i].getName();

        String key = "{" + fldname + "}";
        String pkey = "\\{" + fldname + "\\}";

        if (str.indexOf( key ) > -1)
        {
          fldtype = fields[i].getType().getName();
          method = "get" + fldname.substring(0,1).toUpperCase() +
              fldname.substring(1,fldname.length());

          Object value =
            beancls.getMethod(
              method,
              new Class[] { }
              ).invoke( obj, new Object[] { } );

          String svalue = TypeTransformer.transformObjToString (
            fldtype,
            value );

          // Comprueba tratamiento para insertar en SQL
          if ( mode.compareTo(SQL) == 0 )
          {
            // Si es cadena o fecha se le insertan las \' (duplicando las comillas internas)
            if ( (fldtype.indexOf("String") > -1) ||
              (fldtype.indexOf("Date") > -1) )
            {
              svalue = "'" + svalue.replaceAll( "'", "''" ) + "'";
            }
            else if ( svalue.length() == 0 )
            {
              svalue = "0";
            }
          }

          str = str.replaceAll( pkey, Matcher.quoteReplacement(svalue) );
        }
      }

      return str;
    }
    catch ( Exception e )
    {
      Logger.log( " >>> Carga de Bean desde resultset fallida..." );
      Logger.logException( "Gea.Persefone.BeanUnloader",
        "load" + mode + "String",
        " >>> Error cargando el String " + str,
        e );
      throw new ErrorManager().getTechnicalException("BLloadDataBeanRS");
    }
  }

  /**
  *
  * Método de carga de cadenas SQL
  * @param str, Plantilla de la cadena que se desea obtener (con los valores a sustituir ocultos).
  * @param obj, Objeto a partir del que se carga la cadena.
  * @return Cadena de caracteres.
  * @throws Gea.Tanatos.TechnicalException.
  *
  */
  public static String loadSQLString( String str, Object obj )
    throws TechnicalException
  {
    return loadString( str, obj, SQL );
  }

  /**
  *
  * Método de carga de cadenas sin formato
  * @param str, Plantilla de la cadena que se desea obtener (con los valores a sustituir ocultos).
  * @param obj, Objeto a partir del que se carga la cadena.
  * @return Cadena de caracteres.
  * @throws Gea.Tanatos.TechnicalException.
  *
  */
  public static String loadPlainString( String str, Object obj )
    throws TechnicalException
  {
    return loadString( str, obj, PLAIN );
  }

  /**
  *
  * Método de carga de cadenas sin formato
  * @param str, String que se pretende cargar (con los valores a sustituir ocultos).
  * @param obj, Objeto de datos a partir del que se carga la cadena.
  * @param order, no se utiliza.
  * @return Cadena de caracteres.
  * @throws Gea.Tanatos.TechnicalException.
  *
  */
  public static String loadBoundedString( String str, Object obj, String order ) throws TechnicalException
  {
    return loadString( str, obj, PLAIN );
  }

  /**
  *
  * Método de carga de cadenas con restricciones de tamaño fijo.
  * @param str, Plantilla de la cadena que se desea obtener (con los valores a sustituir ocultos).
  * @param obj, Objeto a partir del que se carga la cadena.
  * @return Cadena de caracteres.
  * @throws Gea.Tanatos.TechnicalException.
  *
  */
  public static String loadMeasuredString( String str, Object obj )
    throws TechnicalException
  {
    try
    {
      int SIZE;
      String PAD;
      String ALIGN;
      String nomValor ;
      String oPatron;
      String fPatron;
      String valor = "";

      SIZE = 0;
      PAD = " ";
      ALIGN = "L";

      Class beancls = obj.getClass();
      Field[] fields = beancls.getDeclaredFields();
      String fldname = "";
      String fldtype = "";

      // Recorre el array de campos
      for ( int i = 0; i < fields.length; i++ )
      {
        fldname = fields[i].getName();

        // Determina el patrón
        oPatron = "{" + fldname + "[";
        if (str.indexOf( oPatron ) > -1)
        {
          int ipatron = str.indexOf( oPatron );
          int iTamatron;
          iTamatron = str.substring( ipatron, str.length() ).indexOf( "}" );

          // Recoge el patrón completo que hace referencia al campo
          String patron = str.substring( ipatron, iTamatron + ipatron + 1 );

          // Obtiene el valor
          fldtype = fields[i].getType().getName();

          Object value =
            beancls.getMethod(
              "get" + fldname.substring(0,1).toUpperCase() +
              fldname.substring(1,fldname.length()),
              new Class[] { }
              ).invoke( obj, new Object[] { } );

          valor = TypeTransformer.transformObjToString(
            fldtype,
            value
          );

          String[] partes = patron.substring(
            patron.indexOf("["),
            patron.lastIndexOf("]")
          ).split("]");

          // Obtener nombre valor
          nomValor = patron.substring( 1, patron.indexOf("[") );

          // Inspeccionar
          if ( partes.length > 0 )
            SIZE  = Integer.parseInt( partes[ 0 ].substring( 1, partes[ 0 ].length() ) );
          if ( partes.length > 1 )
            PAD   =   partes[ 1 ].substring( 1, partes[ 1 ].length() );
          if ( partes.length > 2 )
            ALIGN =   partes[ 2 ].substring( 1, partes[ 2 ].length() );

          if ( valor.length() > SIZE )
          {
            if ( ALIGN.compareTo("L") == 0 )
              valor = valor.substring( valor.length() - SIZE, valor.length() );
            if ( ALIGN.compareTo("R") == 0 )
              valor = valor.substring( 0, SIZE );
          }

          if ( valor.length() < SIZE )
          {
            if ( ALIGN.compareTo("L") == 0 )
              while ( valor.length() < SIZE )
                valor = PAD + valor;
            if ( ALIGN.compareTo("R") == 0 )
              while ( valor.length() < SIZE )
                valor = valor + PAD;
          }

          fPatron =
            "\\{" + nomValor + "\\[" + SIZE +
            "\\]\\[" + PAD + "\\]\\[" + ALIGN + "\\]\\}";

          str = str.replaceAll( fPatron, Matcher.quoteReplacement(valor) );
        }

      }

      return str;
    }
    catch ( Exception e )
    {
      Logger.log( " >>> Carga de cadena desde Bean fallida..." );
      Logger.logException( "Gea.Persefone.BeanUnloader",
        "loadMEASUREDString",
        " >>> Error cargando el String " + str,
        e );
      throw new ErrorManager().getTechnicalException("BLloadDataBeanR");
    }
  }
}
