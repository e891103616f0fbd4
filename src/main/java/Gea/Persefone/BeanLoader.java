package Gea.Persefone;

import Gea.Hefesto.Logger;
import Gea.Tanatos.ErrorManager;
import Gea.Tanatos.TechnicalException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
*
* Esta clase gestiona la carga de los Bean de Datos desde diversos
* origenes de datos.
*
*/
public class BeanLoader 
{
  /**
  *
  * Método de carga
  * @param className, nombre de la clase completamente cualificado (incluido el paquete).
  * @param rs, resultset devuelto por el Gestor de Bases de Datos.
  * @return Vector de beans de datos
  * @throws Gea.Tanatos.TechnicalException
  *
  */
  public static Vector loadDataBean(String className, ResultSet rs)
    throws TechnicalException
  {
    try
    {
      Class beancls = Class.forName( className );

      return loadDataBean( beancls, rs );
    }
    catch ( Exception e )
    {
      Logger.log( " >>> Carga de Bean desde resultset fallida..." );
      Logger.logException( "Gea.Persefone.BeanLoader",
        "loadDataBean (String, resultset)",
        " >>> Error cargando el bean " + className,
        e );
      throw new ErrorManager().getTechnicalException("BLloadDataBeanRS");
    }
  }

  /**
  *
  * Método de carga
  * @param beancls, Clase del bean de datos (Bean.Class)
  * @param rs, resultset devuelto por el Gestor de Bases de Datos.
  * @return Vector de beans de datos
  * @throws Gea.Tanatos.TechnicalException
  *
  */
  public static Vector loadDataBean( Class beancls, ResultSet rs )
    throws TechnicalException
  {
    Vector resultado;
    resultado = new Vector();

    try
    {
      Field[] fields = beancls.getDeclaredFields();

      String fldname = "";
      Object fldvalue = null;
      String fldtype;

      Object bean = null;
      Constructor ctor = beancls.getConstructor( new Class[] {} );

      while ( rs.next() )
      {
        bean = ctor.newInstance( new Object[] {} );

        for ( int i = 0; i < fields.length; i++ )
        {
          fldname = fields[i].getName();
          for (int j=0; j<rs.getMetaData().getColumnCount(); j++ )
          {
            String cnm = rs.getMetaData().getColumnName(j+1);

            if (fldname.toUpperCase().compareTo(cnm.toUpperCase())==0)
            {
              fldvalue = rs.getObject( fldname.toUpperCase() );

              //Solo se asigna un valor distinto de nulo
              if ( fldvalue != null )
              {
                fldtype = fields[i].getType().getName();

                Method mthd = beancls.getMethod(
                  "set" + fldname.substring(0,1).toUpperCase()
                  + fldname.substring(1,fldname.length()),
                  new Class[] { TypeTransformer.transformStrToObj(fldtype,
                    "0").getClass() }
                );

                mthd.invoke( bean,
                  new Object[] {
                    TypeTransformer.transformStrToObj(
                      fldtype,
                      fldvalue.toString())
                  }
                );
              }
            }
          }
        }

        resultado.add( bean );
      }

      return resultado;
    }
    catch ( Exception e )
    {
      Logger.log( " >>> Carga de Bean desde resultset fallida..." );
      Logger.logException( "Gea.Persefone.BeanLoader",
        "loadDataBean (Class, resultset)",
        " >>> Error cargando el bean " + beancls.getName(),
        e );
      throw new ErrorManager().getTechnicalException("BLloadDataBeanRS");
    }
  }

  /**
  *
  * Método de carga
  * @param className, nombre de la clase completamente cualificado (incluido el paquete).
  * @param request, httpsServletRequest
  * @return Bean de Datos
  * @throws Gea.Tanatos.TechnicalException
  *
  */
  public static Object loadDataBean(String className,
    HttpServletRequest request)
    throws TechnicalException
  {
    try
    {
      Class beancls = Class.forName( className );

      return loadDataBean( beancls, request );
    }
    catch ( Exception e )
    {
      Logger.log( " >>> Carga de Bean desde request fallida..." );
      Logger.logException( "Gea.Persefone.BeanLoader",
        "loadDataBean (String, HttpRequest)",
        " >>> Error cargando el bean " + className,
        e );
      throw new ErrorManager().getTechnicalException("BLloadDataBeanRS");
    }
  }

  /**
  *
  * Método de carga
  * @param beancls, Clase del bean de datos (Bean.Class).
  * @param request, httpServletRequest
  * @return Bean de Datos
  * @throws Gea.Tanatos.TechnicalException
  *
  */
  public static Object loadDataBean( Class beancls,
    HttpServletRequest request )
    throws TechnicalException
  {
    Object bean = null;
    String method = "";

    try
    {
      Field[] fields  = beancls.getDeclaredFields();
      String  fldname = "";
      String  fldtype = "";

      bean = beancls.getConstructor(
        new Class[]{} ).newInstance( new Object[] {}
      );

      for ( int i = 0; i < fields.length; i++ )
      {
        fldname = fields[i].getName();

        if (request.getParameter( fldname ) != null)
        {
          fldtype = fields[i].getType().getName();

          Object value = TypeTransformer.transformStrToObj(
            fldtype,
            request.getParameter( fldname )
          );

          if ( value != null )
          {
            method = "set" + fldname.substring(0,1).toUpperCase() +
                fldname.substring(1,fldname.length());

            beancls.getMethod( method,
              new Class[] { TypeTransformer.transformStrToObj(
                fldtype,
                "0").getClass() } ).invoke( bean, new Object[] { value } );
          }
        }
      }

      return bean;
    }
    catch ( Exception e )
    {
      Logger.log( " >>> Carga de Bean desde resultset fallida..." );
      Logger.logException( "Gea.Persefone.BeanLoader",
        "loadDataBean (Class, HttpRequest)",
        " >>> Error cargando el bean " + beancls.getName() +
        " (" + method + ")",
        e );
      throw new ErrorManager().getTechnicalException("BLloadDataBeanRS");
    }
  }

  /**
  *
  * Método de carga
  * @param className, nombre de la clase completamente cualificado (incluido el paquete).
  * @param str, Cadena a partir de la cual se carga el bean de datos
  * @param cfg, Plantilla que define los límites entre los campos.
  * @return Bean de datos
  * @throws Gea.Tanatos.TechnicalException
  *
  */
  public static Object loadDataBean(String className,
    String str, String cfg)
    throws TechnicalException
  {
    try
    {
      Class beancls = Class.forName( className );

      return loadDataBean( beancls, str, cfg );
    }
    catch ( Exception e )
    {
      Logger.log( " >>> Carga de Bean desde cadena de texto, fallida..." );
      Logger.logException( "Gea.Persefone.BeanLoader",
        "loadDataBean (String , String)",
        " >>> Error cargando el bean " + className,
        e );
      throw new ErrorManager().getTechnicalException("BLloadDataBeanRS");
    }
  }

  /**
  *
  * Método de carga
  * @param beancls, Clase del bean de datos (Bean.Class).
  * @param str, Cadena a partir de la cual se carga el bean de datos
  * @param cfg, Plantilla que define los límites entre los campos.
  * @return Bean de datos
  * @throws Gea.Tanatos.TechnicalException
  *
  */
  public static Object loadDataBean( Class beancls, String str, String cfg)
    throws TechnicalException
  {
    Object bean = null;
    String method = "";

    try
    {
      Field[] fields  = beancls.getDeclaredFields();
      String  fldname = "";
      String  fldtype = "";

      bean = beancls.getConstructor( new Class[] {} ).newInstance(new Object[]{});

      // Se determinan los inicios y finales de los campos
      String[] parts = cfg.split("}");
      HashMap  pinfo = new HashMap();

      String key = "";
      String inicio  = "";
      String tamanio = "";
      String InitialFinal = "";

      int START = 0;

      for ( int i = 0; i < parts.length; i++ )
        if ( parts[i].indexOf("{") > -1 )
        {
          key = parts[i].substring( parts[i].indexOf("{") + 1,
            parts[i].indexOf("[")
          );

          tamanio = parts[i].substring(
            parts[i].indexOf("[") + 1,
            parts[i].indexOf("]")
          );

          inicio = String.valueOf( START );
          int FINAL = START + Integer.parseInt( tamanio );

          pinfo.put( key , new String( inicio + "¬" + FINAL) );

          START += Integer.parseInt( tamanio );
        }

      for ( int i = 0; i < fields.length; i++ )
      {
        fldname = fields[i].getName();

        if ( cfg.indexOf ( "{" + fldname + "[" ) > -1 )
        {
          // Obtenga el valor
          InitialFinal = (String)pinfo.get( fldname );

          Object value = str.substring(
            Integer.parseInt(
              InitialFinal.substring(0, InitialFinal.indexOf("¬") ) ),
            Integer.parseInt(
              InitialFinal.substring( InitialFinal.indexOf("¬") + 1,
                InitialFinal.length() ) )
          );

          fldtype = fields[i].getType().getName();

          value = TypeTransformer.transformStrToObj(fldtype,
            String.valueOf( value ) );

          if ( value != null )
          {
            method = "set" + fldname.substring(0,1).toUpperCase() +
              fldname.substring(1,fldname.length());

            beancls.getMethod( method,
              new Class[] {
                TypeTransformer.transformStrToObj(
                  fldtype,
                  "0"
                ).getClass() }
              ).invoke( bean,
                new Object[] { value }
              );
          }
        }
      }

      return bean;
    }
    catch ( Exception e )
    {
      Logger.log( " >>> Carga de Bean desde cadena de texto, fallida..." );
      Logger.logException( "Gea.Persefone.BeanLoader",
        "loadDataBean (Class, String)",
        " >>> Error cargando el bean " + beancls.getName() +
        " (" + method + ")",
        e );
      throw new ErrorManager().getTechnicalException("BLloadDataBeanRS");
    }
  }

  /**
  *
  * Método de carga
  * @param className, nombre de la clase completamente cualificado (incluido el paquete).
  * @param str, Cadena a partir de la cual se carga el bean de datos
  * @param cfg, Plantilla que define los límites entre los campos.
  * @param splitToken, es el token que asigna la plantilla, (Antes de cada contenido entre llaves debe haber un token).
  * @return Bean de datos
  * @throws Gea.Tanatos.TechnicalException
  *
  */
  public static Object loadDataBean( String className, String str, String cfg, String splitToken )
    throws TechnicalException
  {
    try
    {
      Class beancls = Class.forName( className );

      return loadDataBean( beancls, str, cfg, splitToken );
    }
    catch ( Exception e )
    {
      Logger.log( " >>> Carga de Bean desde cadena de texto, fallida..." );
      Logger.logException( "Gea.Persefone.BeanLoader",
        "loadDataBean (Nombre Bean, Cadena, Mapa Cadena, token)",
        " >>> Error cargando el bean " + className,
        e );
      throw new ErrorManager().getTechnicalException("BLloadDataBeanRS");
    }
  }

  /**
  *
  * Método de carga
  * @param beancls, Clase del bean de datos (Bean.Class).
  * @param str, Cadena a partir de la cual se carga el bean de datos
  * @param cfg, Plantilla que define los límites entre los campos.
  * @param splitToken, es el token que asigna la plantilla, (Antes de cada contenido entre llaves debe haber un token).
  * @return Bean de datos
  * @throws Gea.Tanatos.TechnicalException
  *
  */
  public static Object loadDataBean( Class beancls, String str, String cfg, String splitToken )
    throws TechnicalException
  {
    Object bean = null;
    String method = "";

    try
    {
      Field[] fields  = beancls.getDeclaredFields();
      String  fldname = "";
      String  fldtype = "";

      bean = beancls.getConstructor( new Class[] {} ).newInstance(new Object[]{});

      // Guarda las clave y valores de la cadena a asignar (el token es texto, no una expresión;
      // los valores vacíos del final se conservan)
      String[] parts = cfg.split(Pattern.quote(splitToken));
      String[] values = str.split(Pattern.quote(splitToken), -1);

      String value = "";
      String templateKey = "";

      // Recoge valores y los asigna
      for ( int i = 0; i < fields.length; i++ )
      {
        fldname = fields[i].getName();
        templateKey = "{" + fldname + "}";
        value = "";

        if ( cfg.indexOf (templateKey) > -1 )
        {
          // Obtenga el valor
          for ( int j = 0; j < parts.length; j++ )
          {
            if ( parts[j].compareTo(templateKey) == 0)
            {
              value = values[j];
              break;
            }
          }

          fldtype = fields[i].getType().getName();

          Object resValue = TypeTransformer.transformStrToObj
          (
            fldtype,
            String.valueOf( value )
          );

          if ( resValue != null )
          {
            method = "set" + fldname.substring(0,1).toUpperCase() +
              fldname.substring(1,fldname.length());

            beancls.getMethod( method,
              new Class[] {
                TypeTransformer.transformStrToObj(
                  fldtype,
                  "0"
                ).getClass() }
              ).invoke( bean,
                new Object[] { resValue }
              );
          }
        }
      }

      return bean;
    }
    catch ( Exception e )
    {
      Logger.log( " >>> Carga de Bean desde cadena de texto, fallida..." );
      Logger.logException( "Gea.Persefone.BeanLoader",
        "loadDataBean (Nombre Bean, Cadena, Mapa Cadena, token)",
        " >>> Error cargando el bean " + beancls.getName(),
        e );
      throw new ErrorManager().getTechnicalException("BLloadDataBeanRS");
    }
  }
}
