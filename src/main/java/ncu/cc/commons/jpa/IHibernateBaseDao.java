/*
 * Contract for entity lookups built with Hibernate Criteria: query by example instance, by
 * criterion restrictions, or by projection. The findOne variants return one entity or null rather
 * than a list.
 */
package ncu.cc.commons.jpa;

import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Projection;

public interface IHibernateBaseDao<ENTITY> {
	
	List<ENTITY> findByExample(Example example);

	List<ENTITY> findByExample(ENTITY instance);
	
	ENTITY findOneByExample(ENTITY instance);
	
	ENTITY findOneByExample(Example example);
	
	List<ENTITY> findByCriterion(Criterion... criterions);
	
	ENTITY findOneByCriterion(Criterion... criterions);
	
	List<?> findByProjection(Projection projection);
	
	List<?> findByProjection(Projection projection, Criterion... criterions);
	
	List<?> findByProjection(Projection projection, Map<String,Object> propertiesMap);
	
}
