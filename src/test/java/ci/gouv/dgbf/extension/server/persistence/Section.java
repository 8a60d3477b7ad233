/*
 * Maps the Section entity, whose fields are inherited, with a named query counting every section;
 * constants let callers name both.
 */
package ci.gouv.dgbf.extension.server.persistence;

import jakarta.persistence.Entity;
import jakarta.persistence.NamedQuery;

/**
 * A section : the entity of a caller.
 */
@Entity(name = Section.ENTITY_NAME)
@NamedQuery(name = Section.QUERY_COUNT, query = "SELECT COUNT(s) FROM Section s")
public class Section extends AbstractIdentifiableCodableNamable {

	public static final String ENTITY_NAME = "Section";

	public static final String QUERY_COUNT = "Section.count";
}
