package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.DatRetRelDepTyp;

import java.util.ArrayList;
import java.util.Collection;

/**
 * La compensación económica para el salario digno existe desde el ejercicio fiscal 2011 (Código
 * Orgánico de la Producción); antes de ese año no se puede declarar un valor positivo.
 */
public class ValidadorSalarioDigno {

    private static final int ANIO_2011 = 2011;

    public Collection<Critica> validar(DatRetRelDepTyp dto, int anio) {
        Collection<Critica> criticas = new ArrayList<>();
        if (anio < ANIO_2011 && dto.getSalarioDigno().signum() > 0) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (" + dto.getEmpleado().getIdRet() + ") Para el año: " + anio
                    + ". El valor de 'Compensación económica para el salario digno' debe ser 0, esta compensación aplica "
                    + "a partir del ejercicio fiscal 2011 (Código Orgánico de la Producción)."));
        }
        return criticas;
    }
}
