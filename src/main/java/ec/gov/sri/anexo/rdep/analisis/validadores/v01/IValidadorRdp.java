/*
 * Declares the checks that every validator of a relación-de-dependencia retention record must
 * provide, and a shared message prefix.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;

public interface IValidadorRdp {
    /**
     * Put at the start of each crítica so that it opens on a new line followed by " (" and the
     * employee id.
     */
    static final String SALTO = "\r\n (";
    void validar(DatRetRelDepTyp dto, Collection<Critica> criticas);
    void validarFormulario103 (HashMap <String, BigDecimal> valorRdep, Collection<Critica> criticas);
}
