package ec.gov.sri.anexo.rdep;

/**
 * Combinaciones de beneficio de Galápagos y enfermedad catastrófica. El tipo es la primera letra
 * de benGalpg más la primera letra de enfcatastro, como lo arma ValidadorRdep.obtenerDiferenciado.
 */
public enum BeneficioGalapagosEnfermedadCatastrofica {
    NO_BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA("NN"),
    NO_BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA("NS"),
    BENEFICIO_GALAPAGOS_SIN_ENFERMEDAD_CATASTROFICA("SN"),
    BENEFICIO_GALAPAGOS_CON_ENFERMEDAD_CATASTROFICA("SS");

    private final String tipo;

    BeneficioGalapagosEnfermedadCatastrofica(String tipo) {
        this.tipo = tipo;
    }

    public String getTipo() {
        return tipo;
    }
}
