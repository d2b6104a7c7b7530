/*
 * Static helpers that run Hibernate-native operations through a JPA EntityManager. Each call
 * unwraps the Session behind the given manager, then saves, reattaches or builds a Criteria query
 * on the given entity class. Restrictions are added in the order given, and Criteria ANDs them
 * together. Queries return either the full list or a single result.
 */
package ncu.cc.commons.jpa;

import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Projection;
import org.hibernate.criterion.Restrictions;

@SuppressWarnings("unchecked")
public class HibernateGeneralDao {
	
	/**
	 * unwrap succeeds only when the manager's provider exposes a Hibernate Session, and every
	 * other method here depends on it.
	 */
	public static Session getSessionByEntityManager(EntityManager entityManager) {
		return entityManager.unwrap(Session.class);
	}
	
	public static <T> T update(EntityManager entityManager, T transientInstance) {
		Session session = getSessionByEntityManager(entityManager);
		// Session.update reattaches a detached instance, so its state is written on the next
		// flush; the argument itself becomes managed and is returned.
		session.update(transientInstance);
		return transientInstance;
	}
	
	public static <T> T save(EntityManager entityManager, T transientInstance) {
		Session session = getSessionByEntityManager(entityManager);
		// The identifier returned by Session.save is discarded; the returned instance is the
		// now-persistent argument.
		session.save(transientInstance);
		return transientInstance;
	}
	
	public static <T> List<T> findByExample(EntityManager entityManager, Class<T> clazz, Example example) {
		Session session = getSessionByEntityManager(entityManager);
		Criteria crit = session.createCriteria(clazz).add(example);
		return (List<T>)crit.list();
	}
	
	public static <T> T findOneByExample(EntityManager entityManager, Class<T> clazz, Example example) {
		Session session = getSessionByEntityManager(entityManager);
		Criteria crit = session.createCriteria(clazz).add(example);
		// uniqueResult yields null when nothing matches and throws when more than one row matches.
		return (T)crit.uniqueResult();
	}
	
	public static <T> List<T> findByCriterion(EntityManager entityManager, Class<T> clazz, Criterion... criterions) {
		Session session = getSessionByEntityManager(entityManager);
		Criteria crit = session.createCriteria(clazz);
		// A null varargs array, passed explicitly, means no restrictions, so every row of the
		// class is listed.
		if (criterions != null) {
			for (Criterion criterion : criterions) {
				crit.add(criterion);
			}
		}
		return (List<T>)crit.list();
	}
	
	public static <T> T findOneByCriterion(EntityManager entityManager, Class<T> clazz, Criterion... criterions) {
		Session session = getSessionByEntityManager(entityManager);
		Criteria crit = session.createCriteria(clazz);
		if (criterions != null) {
			for (Criterion criterion : criterions) {
				crit.add(criterion);
			}
		}
		return (T)crit.uniqueResult();
	}
	
	public static List<?> findByProjection(EntityManager entityManager, Class<?> clazz, Projection projection) {
		Session session = getSessionByEntityManager(entityManager);
		Criteria crit = session.createCriteria(clazz);
		return crit.setProjection(projection).list();
	}
	
	public static List<?> findByProjection(EntityManager entityManager, Class<?> clazz, Projection projection, Criterion... criterions) {
		Session session = getSessionByEntityManager(entityManager);
		Criteria crit = session.createCriteria(clazz).setProjection(projection);
		if (criterions != null) {
			for (Criterion criterion : criterions) {
				crit.add(criterion);
			}
		}
		return crit.list();
	}
	
	/**
	 * Each map entry becomes an equality restriction, e.g. {status=A, type=B} gives status = A and
	 * type = B; a null or empty map projects over all rows.
	 */
	public static List<?> findByProjection(EntityManager entityManager, Class<?> clazz, Projection projection, Map<String,Object> propertiesMap) {
		Session session = getSessionByEntityManager(entityManager);
		Criteria crit = session.createCriteria(clazz).setProjection(projection);
		if (propertiesMap != null && propertiesMap.size() > 0) {
			for (Map.Entry<String,Object> entry : propertiesMap.entrySet()) {
				crit.add(Restrictions.eq(entry.getKey(), entry.getValue()));
			}
		}
		return crit.list();
	}
	
}
