package ec.gov.sri.anexo.rdep;

/**
 * Tipos de gasto personal y de exoneración con límite; su texto es el nombre de la constante, que
 * es la clave del mapa de límites.
 */
public enum TIPOS_GASTO {
    EDUCACION,
    SALUD,
    ALIMENTACION,
    VIVIENDA,
    VESTIMENTA,
    TERCERA_EDAD,
    DISCAPACIDAD,
    TOTAL_GP,
    ARTE_CULTURA,
    EDUCACION_ARTE_Y_CULTURA,
    TURISMO
}
