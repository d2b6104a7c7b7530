/*
 * Concrete DAO whose EntityManager the JPA container injects into the field below, which every
 * inherited operation then uses.
 */
package ncu.cc.commons.jpa;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class BaseDao<ENTITY> extends HybridBaseDao<ENTITY>
		implements IJpaBaseDao<ENTITY>, IHibernateBaseDao<ENTITY> {

	@PersistenceContext
	protected EntityManager entityManager;

	@Override
	public EntityManager getEntityManager() {
		return entityManager;
	}
	
}
