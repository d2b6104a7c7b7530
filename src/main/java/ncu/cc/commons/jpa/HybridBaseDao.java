/*
 * Adds Hibernate query-by-example, criterion and projection lookups on top of the JPA DAO. Each
 * one forwards this DAO's entity manager and resolved entity class to HibernateGeneralDao.
 */
package ncu.cc.commons.jpa;

import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Projection;

public abstract class HybridBaseDao<ENTITY> extends JpaBaseDao<ENTITY>
			implements IJpaBaseDao<ENTITY>, IHibernateBaseDao<ENTITY> {
	
	@Override
	public List<ENTITY> findByExample(Example example) {
		return HibernateGeneralDao.findByExample(getEntityManager(), clazz, example);
	}

	@Override
	public List<ENTITY> findByExample(ENTITY instance) {
		// Example.create builds the probe from the instance's property values and by default
		// ignores null properties, so only fields that are set constrain the query.
		return findByExample(Example.create(instance));
	}
	
	@Override
	public ENTITY findOneByExample(Example example) {
		return HibernateGeneralDao.findOneByExample(getEntityManager(), clazz, example);
	}

	@Override
	public ENTITY findOneByExample(ENTITY instance) {
		// Uses the same probe as the list variant, but more than one match makes uniqueResult
		// throw instead of returning a list.
		return findOneByExample(Example.create(instance));
	}

	@Override
	public List<ENTITY> findByCriterion(Criterion... criterions) {
		return HibernateGeneralDao.findByCriterion(getEntityManager(), clazz, criterions);
	}

	@Override
	public ENTITY findOneByCriterion(Criterion... criterions) {
		return HibernateGeneralDao.findOneByCriterion(getEntityManager(), clazz, criterions);
	}
	
	/**
	 * Rows hold whatever the projection selects, such as counts or single columns, not entity
	 * instances, hence the wildcard list type.
	 */
	@Override
	public List<?> findByProjection(Projection projection) {
		return HibernateGeneralDao.findByProjection(getEntityManager(), clazz, projection);
	}
	
	@Override
	public List<?> findByProjection(Projection projection, Criterion... criterions) {
		return HibernateGeneralDao.findByProjection(getEntityManager(), clazz, projection, criterions);
	}
	
	@Override
	public List<?> findByProjection(Projection projection, Map<String,Object> propertiesMap) {
		return HibernateGeneralDao.findByProjection(getEntityManager(), clazz, projection, propertiesMap);
	}
	
}
