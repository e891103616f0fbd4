/*
 * Converts between text and typed values by matching substrings of a type name, for the bean
 * loaders and unloaders. transformStrToObj turns a text value into a wrapper object; BeanLoader
 * also calls it with "0" to learn each setter's parameter class. transformObjToString does the
 * reverse for BeanUnloader. Dates use the dd/MM/yyyy form both ways.
 */
package Gea.Persefone;

import Gea.Hefesto.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
* Esta clase realiza operaciones de transformación de tipos.
*/

public class TypeTransformer
{
  /**
  *
  * Método de transformación.
  * @param innertype, tipo interno.
  * @param value, valor de entrada
  * @return objeto de salida con su tipo correspondiente establecido.
  */
  public static Object transformStrToObj( String innertype, String value )
  {
    Object result = null;

    try
    {

      if ( value != null )
      {
        // The type checks are separate ifs, not else-ifs, so if a type name matches more than one,
        // the last matching block sets the result.
        if ( innertype.indexOf("String" ) > -1 )
        {
          result = new String( value );
        }

        if (( innertype.indexOf("Integer" ) > -1 ) ||
          ( innertype.indexOf("int" ) > -1 ) ||
          ( innertype.indexOf("Float" ) > -1 ) ||
          ( innertype.indexOf("Double" ) > -1 ) ||
          ( innertype.indexOf("Long" ) > -1 ) )
        {
          // An empty numeric value becomes "0" before parsing, so a blank input yields zero rather
          // than a parse failure.
          if ( value.length() == 0 )
          {
            value = "0";
          }
        }

        if ( innertype.indexOf("Integer" ) > -1 )
        {
          result = new Integer( Integer.parseInt(value) );
        }

        if ( innertype.indexOf("int" ) > -1 )
        {
          result = new Integer( Integer.parseInt(value) );
        }

        if ( innertype.indexOf("Long" ) > -1 )
        {
          result = new Long( Long.parseLong(value) );
        }

        if ( innertype.indexOf("Float" ) > -1 )
        {
          result = new Float( value );
        }

        if ( innertype.indexOf("Double" ) > -1 )
        {
          result = new Double( value );
        }

        if ( innertype.indexOf("Date") > -1 )
        {
          SimpleDateFormat formatter =
            new SimpleDateFormat( "dd/MM/yyyy" );

          // Only values exactly 10 characters long are parsed as dates, so "1/2/2020" (8
          // characters) leaves the result null. "0" maps to 31/12/9999, which gives a Date when
          // BeanLoader converts "0" to look up a setter's parameter class.
          if (value.length() == 10)
          {
            result = formatter.parse(value);
          }
          else
          {
            if (value.compareTo("0") == 0)
            {
              result = (formatter.parse("31/12/9999"));
            }
          }
        }


        if ( innertype.indexOf("Boolean" ) > -1 )
        {
          // The value is true if it contains "on" anywhere or is exactly "1"; anything else is
          // false.
          if ( (value.indexOf("on" ) > -1 ) ||
              ( value.compareTo( "1" ) == 0 ) )
          {
            result = new Boolean( true );
          }
          else
          {
            result = new Boolean( false );
          }
        }
      }
    }
    catch ( Exception e )
    {
      // Conversion errors are logged and not rethrown, so the caller gets null. The request and
      // string loaders take null to mean the setter is skipped.
      Logger.logException( "TypeTransformer",
        "transformStrToObj",
        "Error transformando tipos ",
        e );
    }

    return ( result );
  }

 /**
  *
  * Método de transformación.
  * @param obj, valor de entrada.
  * @return String correspondiente al valor de entrada.
  */
  public static String transformObjToString( Object obj )
  {
    // The type name comes from the runtime class, so a null argument throws NullPointerException
    // here.
    return transformObjToString( obj.getClass().getName(), obj );
  }

/**
  *
  * Método de transformación.
  * @param outertype, tipo externo.
  * @param value, valor de entrada
  * @return String correspondiente al valor de entrada.
  */
  public static String transformObjToString( String outertype, Object value )
  {
    // A null value returns the empty string.
    String result = new String();

    if ( value != null )
    {
      if ( outertype.indexOf("String" ) > -1 )
      {
        result = (String)value;
      }
      if ( ( outertype.indexOf("int" ) > -1 ) || ( outertype.indexOf("long" ) > -1 ) ||
        ( outertype.indexOf("Long" ) > -1 ) )
      {
        result = "" + value;
      }
      if ( ( outertype.indexOf("Integer" ) > -1 ) )
      {
        result = String.valueOf( (Integer) value );
      }
      if ( ( outertype.indexOf("Float" ) > -1 ) || ( outertype.compareTo("float") == 0 ) )
      {
        result = ((Float)value).toString();
      }
      if ( ( outertype.indexOf("Double" ) > -1 ) || ( outertype.compareTo("double") == 0 ) )
      {
        result = ((Double)value).toString();
      }
      if ( ( outertype.indexOf("Date" ) > -1 ) )
      {
        System.out.println( " " + value.toString() );

        // The Date getters give a 0-based month and a year counted from 1900. For 5 March 2021:
        // day 5 becomes "05", month 2+1 becomes "03", year 121+1900 becomes "2021", so the result
        // is "05/03/2021".
        String day = String.valueOf( ((Date)value).getDate() );
        if ( day.length() < 2 )
          day = "0" + day;
        String month = String.valueOf( ((Date)value).getMonth() + 1 );
        if ( month.length() < 2 )
          month = "0" + month;
        String year = String.valueOf( ((Date)value).getYear() + 1900 );

        result = new String( day + "/" + month + "/" + year );
      }
      if ( ( outertype.indexOf("Boolean" ) > -1 ) || ( outertype.compareTo("boolean") == 0 ) )
      {
        // "on" and "off" convert back to true and false through transformStrToObj.
        if ( ( (Boolean)value ).booleanValue() )
        {
          result = "on";
        }
        else
        {
          result = "off";
        }
      }
    }

    return ( result );
  }
}
