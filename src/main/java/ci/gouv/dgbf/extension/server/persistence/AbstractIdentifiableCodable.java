/*
 * Adds a code to the identifier, stored in the CODE column as required and unique, so the schema
 * rejects two rows sharing a code.
 */
package ci.gouv.dgbf.extension.server.persistence;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;

import java.io.Serializable;

/**
 * An identifiable and codable.
 */
@MappedSuperclass
public abstract class AbstractIdentifiableCodable extends AbstractIdentifiable implements Serializable{
	
	@Column(name = COLUMN_CODE,nullable = false,unique = true)
	public String code;
	
	public static final String FIELD_CODE = "code";

	public static final String COLUMN_CODE = "CODE";
	
	public String code() {
		return code;
	}
	
	/**
	 * Like the identifier setter, this returns the instance typed as this class for chaining.
	 */
	public AbstractIdentifiableCodable code(String code) {
		this.code = code;
		return this;
	}
}
