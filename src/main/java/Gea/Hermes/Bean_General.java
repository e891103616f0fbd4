package Gea.Hermes;

import java.io.Serializable;

/**
 *
 *	Clase para guarda informaci\u00f3n generica.
 */

public class Bean_General implements Serializable {
}
