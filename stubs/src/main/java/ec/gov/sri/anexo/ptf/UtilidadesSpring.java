package ec.gov.sri.anexo.ptf;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Reemplazo de la utilidad de la plataforma anfitriona que entrega los beans de Spring: un
 * contexto, creado una sola vez, con la configuración Spring del proyecto.
 */
public final class UtilidadesSpring {

    private static final String CONFIGURACION = "critico-rdep.xml";
    private static ClassPathXmlApplicationContext contexto;

    private UtilidadesSpring() {
    }

    public static synchronized Object getSpringBean(String nombre) {
        if (contexto == null) {
            contexto = new ClassPathXmlApplicationContext(CONFIGURACION);
        }
        return contexto.getBean(nombre);
    }
}
