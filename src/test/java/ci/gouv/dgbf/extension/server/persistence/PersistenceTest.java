/*
 * Tests the Section mapping and Counter against one shared in-memory entity manager. Each test
 * runs in a transaction begun before it and rolled back after it, so no test sees rows from
 * another. One nested group checks fields, column names, code uniqueness and the required name.
 * The other counts by query string with a parameter, by named query, with no query, and with a
 * query yielding no row.
 */
package ci.gouv.dgbf.extension.server.persistence;

import static org.junit.jupiter.api.Assertions.*;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceException;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class PersistenceTest {

	static final EntityManager ENTITY_MANAGER = Example.entityManager();

	@BeforeEach
	void begin() {
		ENTITY_MANAGER.getTransaction().begin();
	}

	@AfterEach
	void rollback() {
		ENTITY_MANAGER.getTransaction().rollback();
	}

	@Nested
	class AbstractIdentifiableCodableNamableTest {

		@Test
		void persistThenFind() {
			Example.persist(ENTITY_MANAGER, "A1", "Alpha");
			// Flushing writes the row and clearing empties the persistence context, so find must
			// read the row back from the database.
			ENTITY_MANAGER.flush();
			ENTITY_MANAGER.clear();
			Section section = ENTITY_MANAGER.find(Section.class, "A1");
			assertEquals("A1", section.identifier());
			assertEquals("A1", section.code());
			assertEquals("Alpha", section.name());
			assertArrayEquals(new Object[] { "A1", "A1", "Alpha" }, (Object[]) ENTITY_MANAGER
					.createNativeQuery("SELECT IDENTIFIANT, CODE, LIBELLE FROM Section").getSingleResult());
		}

		@Test
		void codeIsUnique() {
			Example.persist(ENTITY_MANAGER, "A1", "Alpha");
			ENTITY_MANAGER.persist(new Section().name("Beta").code("A1").identifier("B2"));
			// The duplicate code is rejected at flush, when the insert runs, not at persist.
			assertThrows(PersistenceException.class, ENTITY_MANAGER::flush);
		}

		@Test
		void nameIsRequired() {
			assertThrows(PersistenceException.class, () -> {
				Example.persist(ENTITY_MANAGER, "A1", null);
				ENTITY_MANAGER.flush();
			});
		}
	}

	@Nested
	class CounterTest {

		Counter counter() {
			Example.persist(ENTITY_MANAGER, "A1", "Alpha");
			Example.persist(ENTITY_MANAGER, "B2", "Beta");
			Example.persist(ENTITY_MANAGER, "A3", "Gamma");
			return new Counter(ENTITY_MANAGER);
		}

		@Test
		void countByQueryString() {
			assertEquals(2l, counter().queryString(Example.QUERY_COUNT_BY_PREFIX).parameters(Map.of("prefix", "A%")).count());
		}

		@Test
		void countByQueryIdentifier() {
			assertEquals(3l, counter().queryIdentifier(Section.QUERY_COUNT).count());
		}

		@Test
		void countWithoutQuery() {
			assertEquals("L'identifiant ou la valeur de la requête est obligatoire",
					assertThrows(IllegalArgumentException.class, () -> counter().count()).getMessage());
		}

		@Test
		void countNoRow() {
			// Every code differs, so HAVING keeps no group and the query returns no row; Counter
			// is expected to report 0 rather than fail.
			assertEquals(0l, counter().queryString("SELECT COUNT(s) FROM Section s GROUP BY s.code HAVING COUNT(s) > 1").count());
		}
	}
}
