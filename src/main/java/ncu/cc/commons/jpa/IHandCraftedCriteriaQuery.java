/*
 * Callback given a select-from-root criteria query; it adds its own clauses and returns the typed
 * query to run.
 */
package ncu.cc.commons.jpa;

import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

public interface IHandCraftedCriteriaQuery<T> {
	TypedQuery<T> crafting(CriteriaBuilder builder, CriteriaQuery<T> criteria, Root<T> root);
}
