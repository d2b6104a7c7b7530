/*
 * Tests the Hibernate-backed query methods of BookDao against the three seeded books: updating a
 * detached row, and querying by example, by criterion and by projection. Each expected list
 * follows from the seed data. For example, pages > 400 keeps Dune (412) and Emma (474) and drops
 * Persuasion (249).
 */
package ncu.cc.commons.jpa;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.hibernate.NonUniqueResultException;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.junit.Test;

import ncu.cc.commons.jpa.example.Book;

public class HibernateBaseDaoTest extends BookDaoTestSupport {

	@Test
	public void updatesADetachedRowThroughTheSession() {
		emma.setPages(500);
		// The test expects update to return the very instance it was given, and expects the change
		// to reach the database once commitAndClear has run.
		assertEquals(emma, dao.update(emma));
		commitAndClear();
		assertEquals(Integer.valueOf(500), dao.find(emma.getId()).getPages());
	}

	@Test
	public void findsByExample() {
		// Hibernate leaves null properties of an example out of the match, so only author = Austen
		// filters here.
		Book byAusten = new Book(null, "Austen", null);
		assertEquals(Arrays.asList("Emma", "Persuasion"), titles(dao.findByExample(byAusten)));
		assertEquals(Arrays.asList("Persuasion"),
				titles(dao.findByExample(Example.create(new Book("Per", null, null)).enableLike(MatchMode.START))));

		assertEquals(dune.getId(), dao.findOneByExample(new Book("Dune", null, null)).getId());
		assertEquals(emma.getId(),
				dao.findOneByExample(Example.create(new Book("EMMA", null, null)).ignoreCase()).getId());
	}

	@Test
	public void findsByCriterion() {
		assertEquals(Arrays.asList("Dune", "Emma"), titles(dao.findByCriterion(Restrictions.gt("pages", 400))));
		assertEquals(3, dao.findByCriterion().size());
		// Passing no criterion, or a null array, is expected to return every row.
		assertEquals(3, dao.findByCriterion((Criterion[]) null).size());
		assertEquals(emma.getId(), dao.findOneByCriterion(Restrictions.eq("title", "Emma")).getId());
	}

	@Test(expected = NonUniqueResultException.class)
	public void findOneByCriterionMatchingSeveralRowsThrows() {
		dao.findOneByCriterion(Restrictions.eq("author", "Austen"));
	}

	@Test
	public void findsByProjection() {
		assertEquals(Arrays.asList(3L), dao.findByProjection(Projections.rowCount()));
		// Of the two Austen rows, 474 pages beats 249, so the maximum is 474.
		assertEquals(Arrays.asList(474),
				dao.findByProjection(Projections.max("pages"), Restrictions.eq("author", "Austen")));
		List<?> herbert = dao.findByProjection(Projections.property("title"),
				Collections.<String, Object>singletonMap("author", "Herbert"));
		assertEquals(Arrays.asList("Dune"), herbert);
	}

}
