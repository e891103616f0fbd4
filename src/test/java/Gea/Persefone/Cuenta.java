package Gea.Persefone;

import java.util.Date;

/** Data bean of the Persefone tests: one field of each kind the loaders convert. */
public class Cuenta {

	private String nombre;
	private Integer saldo;
	private Date alta;
	private Boolean activa;

	public String getNombre() { return nombre; }
	public void setNombre(String nombre) { this.nombre = nombre; }

	public Integer getSaldo() { return saldo; }
	public void setSaldo(Integer saldo) { this.saldo = saldo; }

	public Date getAlta() { return alta; }
	public void setAlta(Date alta) { this.alta = alta; }

	public Boolean getActiva() { return activa; }
	public void setActiva(Boolean activa) { this.activa = activa; }
}
