/*
 * Checks the declared solidarity contribution figures against one another. validar recomputes each
 * total or derived field from the other declared fields. For each mismatch it adds an error
 * Critica naming the field, the year, the rule, the declared value and the expected one. Every
 * check runs even after a failure, and each expected value is built from declared values rather
 * than recomputed ones, so one bad figure can trigger errors in more than one check. The month
 * count used for the contribution comes from mesesDeContribucion over the ascending
 * REMUNERACION_DESDE thresholds.
 */
package ec.gov.sri.anexo.rdep.analisis.validadores.v01;

import ec.gov.sri.analisis.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.rdep.analisis.dto.v01.ContribucionType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Contribución solidaria sobre la remuneración (Ley Orgánica de Solidaridad, 2016): del 1 de junio
 * de 2016 al 31 de enero de 2017 quien percibe una remuneración mensual de 1.000 o más contribuye
 * el 3,33 % de ella durante el número de meses que fija esa remuneración. Cada campo se compara
 * con el cálculo hecho a partir de los demás valores declarados.
 */
public class ValidadorContribucion {

    /**
     * A fraction, so the contribution is a multiplication: 1,500 × 0.0333 = 49.95 for one month.
     */
    private static final BigDecimal PORCENTAJE_CONTRIBUCION = new BigDecimal("0.0333");
    /**
     * Meses del periodo de vigencia, de junio de 2016 a enero de 2017.
     */
    private static final int MESES_VIGENCIA = 8;
    /**
     * Remuneración mensual desde la que se contribuye 1, 2, ... 8 meses; bajo 1.000 son 0 meses.
     */
    private static final BigDecimal[] REMUNERACION_DESDE = {new BigDecimal(1000), new BigDecimal(2000),
        new BigDecimal(3000), new BigDecimal(4000), new BigDecimal(5000), new BigDecimal(7500),
        new BigDecimal(12000), new BigDecimal(20000)};

    /**
     * Every BigDecimal getter must return non-null, because add and compareTo are called on the
     * results directly and a null throws NullPointerException. anio only appears in messages. If
     * every figure agrees, the collection is empty.
     */
    public Collection<Critica> validar(ContribucionType contribucion, int anio) {
        Collection<Critica> criticas = new ArrayList<>();

        // Example: 1,500 with this employer + 500 with others − 200 exonerated = 1,800 expected.
        validarIgualdad(criticas, anio, "totRemunContr", "El total de remuneraciones debe ser la suma de las remuneraciones "
                + "con este empleador y con otros empleadores menos la exoneración",
                contribucion.getTotRemunContr(),
                contribucion.getRemunContrEstEmpl().add(contribucion.getRemunContrOtrEmpl()).subtract(contribucion.getExonRemunContr()));

        validarIgualdad(criticas, anio, "totNumMesTrabContr", "El total de meses trabajados debe ser la suma de los meses "
                + "trabajados con este empleador y con otros empleadores",
                contribucion.getTotNumMesTrabContr(),
                contribucion.getNumMesTrabContrEstEmpl() + contribucion.getNumMesTrabContrOtrEmpl());
        // Runs apart from the sum check, so 5 + 4 = 9 months passes that check yet still fails
        // here.
        if (contribucion.getTotNumMesTrabContr() > MESES_VIGENCIA) {
            criticas.add(CriticaUtil.crearCriticaError("\r\n (totNumMesTrabContr) Para el año: " + anio + ". El total de meses trabajados ("
                    + contribucion.getTotNumMesTrabContr() + ") no puede ser mayor a " + MESES_VIGENCIA
                    + ", los meses del periodo de vigencia de la contribución (1 de junio de 2016 al 31 de enero de 2017)."));
        }

        // Sin meses trabajados el promedio es 0: nunca se divide para cero.
        BigDecimal promedio = contribucion.getTotNumMesTrabContr() == 0 ? BigDecimal.ZERO
                : contribucion.getTotRemunContr().divide(BigDecimal.valueOf(contribucion.getTotNumMesTrabContr()), 2, RoundingMode.HALF_UP);
        // Example: 9,000 over 6 months gives 1,500.00, and 1,000 over 3 months gives 333.33. A
        // declared 333.333 then fails, since compareTo compares values exactly.
        validarIgualdad(criticas, anio, "remunMenPromContr", "La remuneración mensual promedio debe ser el total de remuneraciones "
                + "dividido para el total de meses trabajados", contribucion.getRemunMenPromContr(), promedio);

        // Same field as the next check; both can fire, each with its own message.
        validarIgualdad(criticas, anio, "totNumMesContrGen", "El total de meses de contribución generada debe ser la suma de los meses "
                + "con este empleador y con otros empleadores",
                contribucion.getTotNumMesContrGen(),
                contribucion.getNumMesContrGenEstEmpl() + contribucion.getNumMesContrGenOtrEmpl());
        // Uses the declared average, not the recomputed one. Example: 4,500 reaches the 1,000 to
        // 4,000 thresholds, so 4 months are expected.
        validarIgualdad(criticas, anio, "totNumMesContrGen", "El total de meses de contribución generada debe ser el que corresponde "
                + "a la remuneración mensual promedio (" + formatear(contribucion.getRemunMenPromContr()) + ")",
                contribucion.getTotNumMesContrGen(), mesesDeContribucion(contribucion.getRemunMenPromContr()));

        // Example: 4,500 × 0.0333 = 149.85, times 4 months = 599.40, rounded half up to two
        // decimals.
        validarIgualdad(criticas, anio, "totContrGen", "El total de la contribución generada debe ser el 3,33 % de la remuneración "
                + "mensual promedio por el total de meses de contribución generada",
                contribucion.getTotContrGen(),
                contribucion.getRemunMenPromContr().multiply(PORCENTAJE_CONTRIBUCION)
                        .multiply(BigDecimal.valueOf(contribucion.getTotNumMesContrGen())).setScale(2, RoundingMode.HALF_UP));

        validarIgualdad(criticas, anio, "totCredTribDonContr", "El total del crédito tributario por donaciones debe ser la suma del "
                + "crédito utilizado con este empleador y con otros empleadores",
                contribucion.getTotCredTribDonContr(),
                contribucion.getCredTribDonContrEstEmpl().add(contribucion.getCredTribDonContrOtrEmpl()));

        validarIgualdad(criticas, anio, "contrPag", "La contribución a pagar debe ser el total de la contribución generada menos "
                + "el total del crédito tributario por donaciones",
                contribucion.getContrPag(), contribucion.getTotContrGen().subtract(contribucion.getTotCredTribDonContr()));
        // The four amounts must add up to the same contrPag that the previous check derives from
        // the totals.
        validarIgualdad(criticas, anio, "contrPag", "La contribución a pagar debe ser la suma de la contribución asumida y retenida "
                + "por este empleador y por otros empleadores",
                contribucion.getContrPag(),
                contribucion.getContrAsuEstEmpl().add(contribucion.getContrRetEstEmpl())
                        .add(contribucion.getContrAsuOtrEmpl()).add(contribucion.getContrRetOtrEmpl()));

        return criticas;
    }

    /**
     * Número de meses de contribución según la remuneración mensual promedio: uno por cada límite
     * alcanzado.
     */
    private int mesesDeContribucion(BigDecimal remuneracionMensual) {
        // The thresholds ascend, so counting the ones met gives the month count, from 0 to 8.
        // Example: 7,499.99 meets 1,000 through 5,000 but not 7,500, so 5 months.
        int meses = 0;
        for (BigDecimal desde : REMUNERACION_DESDE) {
            // >= makes a remuneration of exactly 1,000 count one month.
            if (remuneracionMensual.compareTo(desde) >= 0) {
                meses++;
            }
        }
        return meses;
    }

    /**
     * compareTo ignores scale, so a declared 100.0 matches a computed 100.00, which equals() would
     * reject.
     */
    private void validarIgualdad(Collection<Critica> criticas, int anio, String campo, String regla, BigDecimal registrado, BigDecimal calculado) {
        if (registrado.compareTo(calculado) != 0) {
            agregarError(criticas, anio, campo, regla, formatear(registrado), formatear(calculado));
        }
    }

    /**
     * Overload for month counts; the values go into the message as plain integers, without the
     * decimal format.
     */
    private void validarIgualdad(Collection<Critica> criticas, int anio, String campo, String regla, int registrado, int calculado) {
        if (registrado != calculado) {
            agregarError(criticas, anio, campo, regla, String.valueOf(registrado), String.valueOf(calculado));
        }
    }

    private void agregarError(Collection<Critica> criticas, int anio, String campo, String regla, String registrado, String calculado) {
        // The message leads with the field name in parentheses, then the year, the rule and both
        // values.
        criticas.add(CriticaUtil.crearCriticaError("\r\n (" + campo + ") Para el año: " + anio + ". " + regla
                + ". Valor registrado: " + registrado + ", debería ser " + calculado + "."));
    }

    private String formatear(BigDecimal valor) {
        // A new DecimalFormat for each call, so no instance is shared between calls. Its symbols
        // follow the default locale, and it rounds half even to two decimals for display only.
        return new DecimalFormat("###,###,##0.00").format(valor);
    }
}
