/*
 * Runnable demo that saves three books through BookDao in one transaction and then clears the
 * persistence context. Because of the clear, the queries that follow read from the database. It
 * prints the results of findAll, count and two filtered queries.
 */
package ncu.cc.commons.jpa.example;

import java.util.Collections;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import ncu.cc.commons.jpa.OrderType;
import ncu.cc.commons.jpa.PropertyOrder;

/** Saves a few books in the in-memory H2 database and prints what the DAO's queries return. */
public class BookExample {

	public static void main(String[] args) {
		EntityManagerFactory factory = Persistence.createEntityManagerFactory("books");
		EntityManager entityManager = factory.createEntityManager();
		try {
			BookDao dao = new BookDao(entityManager);

			entityManager.getTransaction().begin();
			dao.save(new Book("Dune", "Frank Herbert", 412));
			dao.save(new Book("Emma", "Jane Austen", 474));
			dao.save(new Book("Persuasion", "Jane Austen", 249));
			entityManager.getTransaction().commit();
			entityManager.clear();

			System.out.println("findAll: " + dao.findAll());
			System.out.println("count: " + dao.count());
			System.out.println("findByProperty(author = Jane Austen): " + dao.findByProperty("author", "Jane Austen"));
			// Only the two Jane Austen books match, and they print with Emma (474 pages) before
			// Persuasion (249).
			System.out.println("findByProperties(author = Jane Austen, pages DESC): "
					+ dao.findByProperties(Collections.<String, Object>singletonMap("author", "Jane Austen"),
							new PropertyOrder("pages", OrderType.DESC)));
		} finally {
			// Closing in the finally block means a failing query still releases the entity manager
			// and then its factory.
			entityManager.close();
			factory.close();
		}
	}

}
