/*
 * Mapped superclass that gives inheriting entities a string primary key in the IDENTIFIANT column,
 * with a fluent setter that returns the instance for chaining.
 */
package ci.gouv.dgbf.extension.server.persistence;

import jakarta.persistence.Column;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

import java.io.Serializable;

/**
 * An identifiable.
 */
@MappedSuperclass
public abstract class AbstractIdentifiable implements Serializable{
	
	@Column(name = COLUMN_IDENTIFIER)
	@Id
	public String identifier;
	
	public static final String FIELD_IDENTIFIER = "identifier";
	
	public static final String COLUMN_IDENTIFIER = "IDENTIFIANT";
	
	public String identifier() {
		return identifier;
	}
	
	/**
	 * The return type is AbstractIdentifiable, so chained calls after it lose the subclass type.
	 */
	public AbstractIdentifiable identifier(String identifier) {
		this.identifier = identifier;
		return this;
	}
	
}
