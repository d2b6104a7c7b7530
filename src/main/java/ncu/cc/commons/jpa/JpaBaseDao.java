/*
 * Base DAO that resolves its entity class once, then forwards each operation to JpaGeneralDao with
 * that class and the entity manager from getEntityManager, which subclasses supply. Only update
 * goes through HibernateGeneralDao.
 */
package ncu.cc.commons.jpa;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;

public abstract class JpaBaseDao<ENTITY> implements IJpaBaseDao<ENTITY> {
	
	/**
	 * Entity class used by every class-based query here and in HybridBaseDao.
	 */
	protected Class<ENTITY> clazz;
	
	@SuppressWarnings("unchecked")
	public JpaBaseDao() {
		// Reads the type argument from the runtime class's direct superclass: for TestDao extends
		// BaseDao<String> this yields String.class. The cast requires that superclass to be
		// parameterized with a concrete class, so a subclass that omits the argument, or one that
		// extends a concrete DAO, needs the explicit-class constructor.
		this.clazz = (Class<ENTITY>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}
	public JpaBaseDao(Class<ENTITY> clazz) {
		this.clazz = clazz;
	}


	/**
	 * Called on every operation, so the manager is fetched per call rather than cached here.
	 */
	public abstract EntityManager getEntityManager();
	
	public void persist(ENTITY transientInstance) {
		JpaGeneralDao.persist(getEntityManager(), transientInstance);
	}
	
	public void save(ENTITY transientInstance) {
		this.persist(transientInstance);
	}
	
	public ENTITY merge(ENTITY detachedInstance) {
		return JpaGeneralDao.merge(getEntityManager(), detachedInstance);
	}
	
	public ENTITY saveOrUpdate(ENTITY detachedInstance) {
		// Unlike merge, this flushes immediately; both return the managed copy rather than the
		// argument.
		return JpaGeneralDao.saveOrUpdate(getEntityManager(), detachedInstance);
	}

	public ENTITY find(Object id) {
		return JpaGeneralDao.find(getEntityManager(), clazz, id);
	}
	
	public ENTITY findById(Serializable id) {
		// Same lookup as find; returns null when no row has the id.
		return JpaGeneralDao.find(getEntityManager(), clazz, id);
	}
	
	public void remove(ENTITY persistentInstance) {
		JpaGeneralDao.remove(getEntityManager(), persistentInstance);
	}
	
	public void delete(ENTITY detachedInstance) {
		JpaGeneralDao.delete(getEntityManager(), detachedInstance);
	}
	
	public void deleteById(Serializable id) {
		// Looks the entity up first because remove needs a managed instance from this same
		// manager.
		this.remove(this.find(id));
	}

	public List<ENTITY> findAll() {
		return JpaGeneralDao.findAll(getEntityManager(), clazz);
	}

	public Long count() {
		return JpaGeneralDao.count(getEntityManager(), clazz);
	}
	
	public List<ENTITY> findByProperty(String propertyName, Object value) {
		return JpaGeneralDao.findByProperty(getEntityManager(), clazz, propertyName, value);
	}
	
	public void saveBatch(List<ENTITY> list) {
		JpaGeneralDao.saveBatch(getEntityManager(), list);
	}
	
	public void delectGroup(List<ENTITY> list) {
		JpaGeneralDao.delectGroup(getEntityManager(), list);
	}
	
	public List<ENTITY> findByProperties(Map<String, Object> propertiesMap, PropertyOrder... orders) {
		return JpaGeneralDao.findByProperties(getEntityManager(), clazz, propertiesMap, orders);
	}
	
	public List<ENTITY> findByProperties(Map<String, Object> propertiesMap, List<PropertyOrder> orders) {
		return JpaGeneralDao.findByProperties(getEntityManager(), clazz, propertiesMap, orders);
	}
	
	public List<ENTITY> findByProperties(Map<String, Object> propertiesMap, int firstResult, int maxResult, PropertyOrder... orders) {
		return JpaGeneralDao.findByProperties(getEntityManager(), clazz, propertiesMap, firstResult, maxResult, orders);
	}
	
	public List<ENTITY> findByProperties(Map<String, Object> propertiesMap, int firstResult, int maxResult, List<PropertyOrder> orders) {
		return JpaGeneralDao.findByProperties(getEntityManager(), clazz, propertiesMap, firstResult, maxResult, orders);
	}
	
	public List<ENTITY> findByHandCrafting(IHandCraftedCriteriaQuery<ENTITY> crafter) {
		return JpaGeneralDao.findByHandCrafting(getEntityManager(), clazz, crafter);
	}
	
	@Override
	public ENTITY update(ENTITY detachedInstance) {
		// Reattaches through Hibernate Session.update instead of JPA merge, so the argument itself
		// becomes managed and is returned.
		return HibernateGeneralDao.update(getEntityManager(), detachedInstance);
	}

}
