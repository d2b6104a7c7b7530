/*
 * Contract for a typed entity DAO that persists, merges, finds, removes and counts entities. It
 * also covers equality lookups by property maps with optional ordering and paging, and queries
 * built by a caller-supplied criteria callback.
 */
package ncu.cc.commons.jpa;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface IJpaBaseDao<ENTITY> {
	
	void persist(ENTITY transientInstance);
	
	void save(ENTITY transientInstance);
	
	ENTITY merge(ENTITY detachedInstance);
	
	ENTITY saveOrUpdate(ENTITY detachedInstance);
	
	ENTITY update(ENTITY detachedInstance);

	ENTITY find(Object id);

	ENTITY findById(Serializable id);
	
	void remove(ENTITY persistentInstance);
	
	void delete(ENTITY detachedInstance);
	
	void deleteById(Serializable id);

	List<ENTITY> findAll();

	Long count();

	List<ENTITY> findByProperty(String propertyName, Object value);

	void saveBatch(List<ENTITY> list);

	void delectGroup(List<ENTITY> list);

	List<ENTITY> findByProperties(Map<String, Object> propertiesMap, PropertyOrder... orders);

	List<ENTITY> findByProperties(Map<String, Object> propertiesMap, List<PropertyOrder> orders);

	/**
	 * A firstResult below zero and a maxResult of zero or less leave that bound unset, so -1, -1
	 * means no paging.
	 */
	List<ENTITY> findByProperties(Map<String, Object> propertiesMap, int firstResult, int maxResult, PropertyOrder... orders);

	List<ENTITY> findByProperties(Map<String, Object> propertiesMap, int firstResult, int maxResult, List<PropertyOrder> orders);

	List<ENTITY> findByHandCrafting(IHandCraftedCriteriaQuery<ENTITY> crafter);

}
