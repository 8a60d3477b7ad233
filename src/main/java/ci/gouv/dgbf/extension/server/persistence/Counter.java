/*
 * Runs a count query through a JPA EntityManager and returns its single Long result. The query is
 * set through the fluent setters before count is called, either as a named query identifier or as
 * a query string. Parameters are bound by name, then two package-private hooks let subclasses
 * adjust the query and how its result is read.
 */
package ci.gouv.dgbf.extension.server.persistence;

import jakarta.persistence.EntityManager;
import jakarta.persistence.NoResultException;
import jakarta.persistence.TypedQuery;

import java.io.Serializable;
import java.util.Map;

public class Counter implements Serializable {

	public String queryString;
	public String queryIdentifier;
	public Map<String, Object> parameters;
	public EntityManager entityManager;

	public Counter(EntityManager entityManager) {
		super();
		this.entityManager = entityManager;
	}

	public Long count() {
		TypedQuery<Long> query = null;
		// When both the identifier and the query string are set, the named query is used and the
		// string is ignored.
		if (queryIdentifier != null) {
			query = entityManager.createNamedQuery(queryIdentifier, Long.class);
		} else if (queryString != null) {
			query = entityManager.createQuery(queryString, Long.class);
		}
		// With neither set there is no query to run, so counting fails here.
		if (query == null)
			throw new IllegalArgumentException("L'identifiant ou la valeur de la requête est obligatoire");
		if (parameters != null) {
			for (Map.Entry<String, Object> entry : parameters.entrySet()) {
				query.setParameter(entry.getKey(), entry.getValue());
			}
		}
		processQuery(query);
		Long count;
		try {
			count = getSingleResult(query);
		} catch (NoResultException exception) {
			count = 0l;
		}
		return count;
	}

	void processQuery(TypedQuery<Long> query) {
		// Can be implemented by subclasses
	}

	Long getSingleResult(TypedQuery<Long> query) {
		// Can be overridden by subclasses
		return query.getSingleResult();
	}

	public String queryString() {
		return queryString;
	}

	public String queryIdentifier() {
		return queryIdentifier;
	}

	public Map<String, Object> parameters() {
		return parameters;
	}

	public EntityManager entityManager() {
		return entityManager;
	}

	public Counter queryString(String queryString) {
		this.queryString = queryString;
		return this;
	}

	public Counter queryIdentifier(String queryIdentifier) {
		this.queryIdentifier = queryIdentifier;
		return this;
	}

	public Counter parameters(Map<String, Object> parameters) {
		this.parameters = parameters;
		return this;
	}

	public Counter entityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
		return this;
	}

}
