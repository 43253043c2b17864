package ec.gov.sri.anexo.rdep.dto;

import java.math.BigDecimal;

/**
 * Valor de la canasta familiar básica de un año.
 */
public class Canasta {

    private Integer anio;
    private BigDecimal valor;

    public Integer getAnio() {
        return anio;
    }

    public void setAnio(Integer anio) {
        this.anio = anio;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }
}
