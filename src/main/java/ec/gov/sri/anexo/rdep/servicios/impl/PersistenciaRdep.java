/*
 * A single EntityManagerFactory, created when the class initializes, serves every query. Each
 * consultar call opens its own EntityManager, binds the arguments in order to ?1, ?2 and so on,
 * reads the whole result list, and closes the manager in finally, even when the query throws.
 */
package ec.gov.sri.anexo.rdep.servicios.impl;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.TypedQuery;

/**
 * Fábrica compartida de la unidad de persistencia "rdep" (META-INF/persistence.xml) y consulta
 * JPQL con parámetros posicionales ?1, ?2...
 */
final class PersistenciaRdep {

    /**
     * If the unit cannot be created, class initialization fails and every later use of this class
     * fails too.
     */
    private static final EntityManagerFactory FABRICA = Persistence.createEntityManagerFactory("rdep");

    private PersistenciaRdep() {
    }

    static <T> List<T> consultar(String jpql, Class<T> tipo, Object... parametros) {
        EntityManager em = FABRICA.createEntityManager();
        try {
            TypedQuery<T> consulta = em.createQuery(jpql, tipo);
            for (int i = 0; i < parametros.length; i++) {
                // JPQL positional parameters start at 1, hence i + 1.
                consulta.setParameter(i + 1, parametros[i]);
            }
            return consulta.getResultList();
        } finally {
            em.close();
        }
    }
}
