/*
 * Builds an in-memory H2 entity manager that manages only Section and creates its schema. It then
 * persists sections from the arguments in one transaction. It prints the total count through a
 * named query and the count of codes starting with the first argument through a query string, then
 * commits.
 */
package ci.gouv.dgbf.extension.server.persistence;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceConfiguration;

import java.util.Map;

/**
 * Persists sections from its arguments, a code prefix then pairs of code and name, and prints two counts.
 */
public class Example {

	public static final String QUERY_COUNT_BY_PREFIX = "SELECT COUNT(s) FROM Section s WHERE s.code LIKE :prefix";

	public static EntityManager entityManager() {
		return new PersistenceConfiguration("example").managedClass(Section.class)
				.property(PersistenceConfiguration.JDBC_URL, "jdbc:h2:mem:example")
				.property(PersistenceConfiguration.SCHEMAGEN_DATABASE_ACTION, "create")
				.createEntityManagerFactory().createEntityManager();
	}

	public static void persist(EntityManager entityManager, String code, String name) {
		// The identifier is set to the code, so the code also serves as the key that find uses.
		entityManager.persist(new Section().name(name).code(code).identifier(code));
	}

	public static void main(String[] arguments) {
		EntityManager entityManager = entityManager();
		entityManager.getTransaction().begin();
		// Index 0 is the prefix, so pairs start at 1. The bound drops an unpaired tail: with five
		// arguments, pairs (1,2) and (3,4) are persisted.
		for (int index = 1; index + 1 < arguments.length; index += 2)
			persist(entityManager, arguments[index], arguments[index + 1]);
		System.out.println(new Counter(entityManager).queryIdentifier(Section.QUERY_COUNT).count());
		System.out.println(new Counter(entityManager).queryString(QUERY_COUNT_BY_PREFIX)
				.parameters(Map.of("prefix", arguments[0] + "%")).count());
		entityManager.getTransaction().commit();
	}
}
