/*
 * Shared fixture for the DAO tests. One entity manager factory from the "books" persistence unit
 * serves a whole test class. Each test gets its own entity manager and BookDao over a table that
 * holds only the three seeded books. Subclasses call commitAndClear so that later reads come from
 * the database rather than the persistence context.
 */
package ncu.cc.commons.jpa;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import ncu.cc.commons.jpa.example.Book;
import ncu.cc.commons.jpa.example.BookDao;

/** Each test starts from three committed, detached books, inside a transaction of its own. */
public abstract class BookDaoTestSupport {

	private static EntityManagerFactory factory;

	protected EntityManager entityManager;
	protected BookDao dao;
	protected Book dune;
	protected Book emma;
	protected Book persuasion;

	@BeforeClass
	public static void openFactory() {
		factory = Persistence.createEntityManagerFactory("books");
	}

	@AfterClass
	public static void closeFactory() {
		factory.close();
	}

	@Before
	public void loadKnownRows() {
		entityManager = factory.createEntityManager();
		dao = new BookDao(entityManager);
		entityManager.getTransaction().begin();
		// Rows committed by an earlier test outlive its rollback, so the table is emptied first to
		// keep the count at exactly three.
		entityManager.createQuery("delete from Book").executeUpdate();
		dune = new Book("Dune", "Herbert", 412);
		emma = new Book("Emma", "Austen", 474);
		persuasion = new Book("Persuasion", "Austen", 249);
		entityManager.persist(dune);
		entityManager.persist(emma);
		entityManager.persist(persuasion);
		commitAndClear();
		entityManager.getTransaction().begin();
	}

	@After
	public void rollBackAndClose() {
		// A test that ended with commitAndClear has no open transaction, and calling rollback on
		// an inactive transaction throws IllegalStateException.
		if (entityManager.getTransaction().isActive()) {
			entityManager.getTransaction().rollback();
		}
		entityManager.close();
	}

	protected void commitAndClear() {
		entityManager.getTransaction().commit();
		entityManager.clear();
	}

	protected static List<String> titles(List<Book> books) {
		List<String> titles = new ArrayList<String>();
		for (Book book : books) {
			titles.add(book.getTitle());
		}
		return titles;
	}

}
