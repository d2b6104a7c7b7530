/*
 * Static JPA operations that take an EntityManager and an entity class, shared by JpaBaseDao.
 * Writes delegate to persist, merge and remove. Lookups build JPQL strings from the class name or
 * use criteria queries. All findByProperties overloads funnel into one criteria builder that adds
 * equality filters, sort order and paging.
 */
package ncu.cc.commons.jpa;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

public class JpaGeneralDao {
	
	
	public static <T> T persist(EntityManager entityManager, T instance) {
		entityManager.persist(instance);
		return instance;
	}
	
	public static <T> T saveOrUpdate(EntityManager entityManager, T instance) {
		T persistentInstance = entityManager.merge(instance);
		// Flushing forces the insert or update SQL now, so constraint errors surface here rather
		// than at commit.
		entityManager.flush();
		return persistentInstance;
	}
	
	public static <T> T merge(EntityManager entityManager, T instance) {
		return entityManager.merge(instance);
	}
	
	public static <T> T find(EntityManager entityManager, Class<T> clazz, Object id) {
		return entityManager.find(clazz, id);
	}
	
	public static <T> void remove(EntityManager entityManager, T persistentInstance) {
		entityManager.remove(persistentInstance);
	}
	
	public static <T> void delete(EntityManager entityManager, T detachedInstance) {
		// remove accepts only managed instances, so the detached one is merged first and its
		// managed copy removed.
		entityManager.remove(entityManager.merge(detachedInstance));
	}
	
	public static <T> List<T> findAll(EntityManager entityManager, Class<T> clazz) {
		// Uses clazz.getName(), the fully qualified class name, as the entity name in the query
		// text.
		return entityManager.createQuery(new StringBuilder("select c from ").append(clazz.getName()).append(" c").toString(),clazz).getResultList();
	}
	
	public static <T> Long count(EntityManager entityManager, Class<T> clazz) {
		return entityManager.createQuery(new StringBuilder("select count(c) from ").append(clazz.getName()).append(" c").toString(),Long.class).getSingleResult();
	}
	
	public static <T> List<T> findByProperty(EntityManager entityManager, Class<T> clazz, String propertyName, Object value) {
		// propertyName is written into the query text, so it must be a mapped property, while the
		// value is bound as a parameter; e.g. email gives where model.email= :propertyValue.
		return entityManager.createQuery(new StringBuilder("select model from ").append(clazz.getName()).append(" model where model.").append(propertyName).append("= :propertyValue").toString(), clazz)
				.setParameter("propertyValue", value).getResultList();
	}
	
	public static <T> List<T> findByProperties(EntityManager entityManager, Class<T> clazz, Map<String, Object> propertiesMap, PropertyOrder... orders) {
		// Passing -1 for both bounds means no offset and no row limit in the List-based overload.
		return findByProperties(entityManager, clazz, propertiesMap, -1, -1, orders);
	}
	
	public static <T> List<T> findByProperties(EntityManager entityManager, Class<T> clazz, Map<String, Object> propertiesMap, List<PropertyOrder> orders) {
		return findByProperties(entityManager, clazz, propertiesMap, -1, -1, orders);
	}
	
	public static <T> List<T> findByProperties(EntityManager entityManager, Class<T> clazz, Map<String, Object> propertiesMap, int firstResult, int maxResult, PropertyOrder... orders) {
		// delegate to the List-based overload
		return findByProperties(entityManager, clazz, propertiesMap, firstResult, maxResult, orders == null ? null : Arrays.asList(orders));
	}
	
	public static <T> List<T> findByProperties(EntityManager entityManager, Class<T> clazz, Map<String, Object> propertiesMap, int firstResult, int maxResult, List<PropertyOrder> orders) {
		CriteriaBuilder builder = entityManager.getCriteriaBuilder();
		CriteriaQuery<T> criteria = builder.createQuery(clazz);
		Root<T> from = criteria.from(clazz);
		criteria.select(from);
		Predicate predicate = null;
		// Entries are ANDed in map iteration order, e.g. {name=x, age=3} yields name = x and age =
		// 3; a null or empty map adds no where clause.
		if (propertiesMap != null) {
			for (Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
				Predicate pred = builder.equal(from.get(entry.getKey()), entry.getValue());
				predicate = predicate == null ? pred : builder.and(predicate, pred);
			}
			if (predicate != null) {
				criteria.where(predicate);
			}
		}
		
		if (orders != null && orders.size() > 0) {
			List<Order> orderList = new ArrayList<Order>();
			for (PropertyOrder order : orders) {
				// Only ASC sorts ascending, and DESC or a null order type sorts descending; keys
				// apply in list order, the first being primary.
				orderList.add(order.getOrderType() == OrderType.ASC 
						? builder.asc(from.get(order.getPropertyName()))
						: builder.desc(from.get(order.getPropertyName()))
				);
			}
			criteria.orderBy(orderList);
		}
		
		TypedQuery<T> typedQuery = entityManager.createQuery(criteria);
		// firstResult 20 with maxResult 10 returns rows 21 to 30, while -1 or 0 leaves the bound
		// unset.
		if (firstResult >= 0) typedQuery.setFirstResult(firstResult);
		if (maxResult > 0) typedQuery.setMaxResults(maxResult);
		return typedQuery.getResultList();
	}
	
	public static <T> List<T> findByHandCrafting(EntityManager entityManager, Class<T> clazz, IHandCraftedCriteriaQuery<T> crafter) {
		CriteriaBuilder builder = entityManager.getCriteriaBuilder();
		CriteriaQuery<T> criteria = builder.createQuery(clazz);
		Root<T> from = criteria.from(clazz);
		criteria.select(from);
		
		// The crafter receives the query already selecting the root and must return the TypedQuery
		// to run, and whatever it returns is executed.
		return crafter.crafting(builder, criteria, from).getResultList();
	}
	
	public static <T> void saveBatch(EntityManager entityManager, List<T> list) {
		for (T instance : list) {
			// merge inserts new instances and updates existing ones; the managed copies are
			// discarded, and one flush writes them all.
			entityManager.merge(instance);
		}
		entityManager.flush();
	}
	
	public static <T> void delectGroup(EntityManager entityManager, List<T> list) {
		for (T instance : list) {
			// Managed instances are removed directly, and detached ones are merged first because
			// remove rejects them.
			if (entityManager.contains(instance)) {
				entityManager.remove(instance);
			} else {
				entityManager.remove(entityManager.merge(instance));
			}
		}
	}
	
}
