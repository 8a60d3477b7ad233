/*
 * Adds a required name in the LIBELLE column on top of identifier and code; unlike the code, the
 * name has no unique constraint, so rows may share names.
 */
package ci.gouv.dgbf.extension.server.persistence;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;

import java.io.Serializable;

/**
 * An identifiable, codable and namable.
 */
@MappedSuperclass
public abstract class AbstractIdentifiableCodableNamable extends AbstractIdentifiableCodable implements Serializable{
	
	@Column(name = COLUMN_NAME,nullable = false)
	public String name;
	
	public static final String FIELD_NAME = "name";
	
	public static final String COLUMN_NAME = "LIBELLE";
	
	public String name() {
		return name;
	}
	
	/**
	 * Returns the instance so it can chain with code and identifier.
	 */
	public AbstractIdentifiableCodableNamable name(String name) {
		this.name = name;
		return this;
	}
	
}
