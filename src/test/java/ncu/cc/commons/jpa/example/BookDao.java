package ncu.cc.commons.jpa.example;

import javax.persistence.EntityManager;

import ncu.cc.commons.jpa.BaseDao;

public class BookDao extends BaseDao<Book> {

	/** Sets the entity manager that a container would inject through {@code @PersistenceContext}. */
	public BookDao(EntityManager entityManager) {
		// Assigns BaseDao's field directly, since no container injects it here.
		this.entityManager = entityManager;
	}

}
