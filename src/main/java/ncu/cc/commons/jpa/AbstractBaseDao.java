/*
 * Abstract DAO combining JPA and Hibernate operations; subclasses supply getEntityManager.
 */
package ncu.cc.commons.jpa;

public abstract class AbstractBaseDao<ENTITY> extends HybridBaseDao<ENTITY>
		implements IJpaBaseDao<ENTITY>, IHibernateBaseDao<ENTITY> {
	
}
