/*
 * Tests the JPA-side methods of BookDao on the three seeded books: saving, merging, finding by id,
 * counting, property queries with ordering and paging, hand-built criteria queries and deletion.
 * Several tests commit and clear partway through, so the reads that follow hit the database and
 * confirm each write. The last test runs AbstractBaseDao on whatever entity manager a subclass
 * returns from getEntityManager.
 */
package ncu.cc.commons.jpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import org.junit.Test;

import ncu.cc.commons.jpa.example.Book;

public class JpaBaseDaoTest extends BookDaoTestSupport {

	@Test
	public void savesNewRows() {
		Book a = new Book("A", "X", 1);
		Book b = new Book("B", "X", 2);
		Book d = new Book("D", "X", 4);
		dao.persist(a);
		dao.save(b);
		dao.saveBatch(Arrays.asList(new Book("C", "X", 3)));
		HibernateGeneralDao.save(entityManager, d);
		commitAndClear();

		assertNotNull(a.getId());
		assertNotNull(b.getId());
		assertNotNull(d.getId());
		List<String> titles = titles(dao.findAll());
		// The three seeded rows plus the four saved here make seven.
		assertEquals(7, titles.size());
		assertTrue(titles.containsAll(Arrays.asList("A", "B", "C", "D")));
	}

	@Test
	public void mergesDetachedRows() {
		emma.setPages(500);
		// The test expects merge to return a managed instance carrying emma's id. It expects
		// saveOrUpdate of a new book to come back managed as well, with an id assigned.
		Book merged = dao.merge(emma);
		Book added = dao.saveOrUpdate(new Book("Sanditon", "Austen", 120));
		assertTrue(entityManager.contains(merged));
		assertEquals(emma.getId(), merged.getId());
		assertTrue(entityManager.contains(added));
		assertNotNull(added.getId());
		commitAndClear();

		assertEquals(Integer.valueOf(500), dao.find(emma.getId()).getPages());
		assertEquals("Sanditon", dao.find(added.getId()).getTitle());
	}

	@Test
	public void findsById() {
		assertEquals("Dune", dao.find(dune.getId()).getTitle());
		assertEquals("Emma", dao.findById(emma.getId()).getTitle());
		// A missing id yields null from find, whereas deleteById with the same id is expected to
		// throw IllegalArgumentException.
		assertNull(dao.find(-1L));
	}

	@Test
	public void listsAndCounts() {
		assertEquals(new HashSet<String>(Arrays.asList("Dune", "Emma", "Persuasion")),
				new HashSet<String>(titles(dao.findAll())));
		assertEquals(Long.valueOf(3), dao.count());
	}

	@Test
	public void findsByOneProperty() {
		assertEquals(Arrays.asList("Emma", "Persuasion"), titles(dao.findByProperty("author", "Austen")));
	}

	@Test
	public void findsBySeveralPropertiesOrderedAndPaged() {
		Map<String, Object> austen = Collections.<String, Object>singletonMap("author", "Austen");
		// Ordering by pages, ascending unless DESC is given, puts Persuasion (249) before Emma
		// (474).
		assertEquals(Arrays.asList("Persuasion", "Emma"),
				titles(dao.findByProperties(austen, new PropertyOrder("pages"))));
		assertEquals(Arrays.asList("Emma", "Persuasion"),
				titles(dao.findByProperties(austen, Arrays.asList(new PropertyOrder("pages", OrderType.DESC)))));

		Map<String, Object> emmaByAusten = new HashMap<String, Object>(austen);
		emmaByAusten.put("title", "Emma");
		assertEquals(Arrays.asList("Emma"), titles(dao.findByProperties(emmaByAusten)));

		// Sorted by title the rows are Dune, Emma, Persuasion, so skipping 1 and taking 1 leaves
		// Emma. Sorted descending they are Persuasion, Emma, Dune, so skipping 1 and taking 2
		// leaves Emma, Dune.
		assertEquals(Arrays.asList("Emma"),
				titles(dao.findByProperties(null, 1, 1, new PropertyOrder("title"))));
		assertEquals(Arrays.asList("Emma", "Dune"),
				titles(dao.findByProperties(Collections.<String, Object>emptyMap(), 1, 2,
						Arrays.asList(new PropertyOrder("title", OrderType.DESC)))));
	}

	@Test
	public void findsEveryRowWithoutPropertiesOrdersOrPaging() {
		assertEquals(3, dao.findByProperties(null).size());
		assertEquals(3, dao.findByProperties(Collections.<String, Object>emptyMap(), (List<PropertyOrder>) null).size());
		// Negative first-result and max-results values are expected to turn paging off, so all
		// three rows come back in title order.
		assertEquals(Arrays.asList("Dune", "Emma", "Persuasion"),
				titles(dao.findByProperties(null, -1, -1, new PropertyOrder("title"))));
	}

	@Test
	public void findsByHandCrafting() {
		List<Book> thick = dao.findByHandCrafting(new IHandCraftedCriteriaQuery<Book>() {
			@Override
			public TypedQuery<Book> crafting(CriteriaBuilder builder, CriteriaQuery<Book> criteria, Root<Book> root) {
				// The callback adds the where and order clauses to the criteria it is handed, and
				// must return the query it builds from that criteria.
				criteria.where(builder.gt(root.<Integer>get("pages"), 400)).orderBy(builder.asc(root.get("title")));
				return entityManager.createQuery(criteria);
			}
		});
		assertEquals(Arrays.asList("Dune", "Emma"), titles(thick));
	}

	@Test
	public void deletesManagedAndDetachedRowsAndById() {
		// remove gets a managed instance from find, delete gets the detached emma, and deleteById
		// gets only an id; all three rows must end up gone.
		dao.remove(dao.find(dune.getId()));
		dao.delete(emma);
		dao.deleteById(persuasion.getId());
		commitAndClear();
		assertEquals(Long.valueOf(0), dao.count());
	}

	@Test
	public void deletesAGroupOfManagedAndDetachedRows() {
		// delectGroup is given one managed and one detached book in the same list.
		dao.delectGroup(Arrays.asList(dao.find(dune.getId()), emma));
		commitAndClear();
		assertEquals(Arrays.asList("Persuasion"), titles(dao.findAll()));
	}

	@Test(expected = IllegalArgumentException.class)
	public void deleteByIdOfAMissingRowThrows() {
		dao.deleteById(-1L);
	}

	@Test
	public void abstractBaseDaoUsesTheEntityManagerItSupplies() {
		AbstractBaseDao<Book> shelf = new AbstractBaseDao<Book>() {
			@Override
			public EntityManager getEntityManager() {
				return entityManager;
			}
		};
		assertEquals(Arrays.asList("Dune"), titles(shelf.findByProperty("author", "Herbert")));
	}

}
