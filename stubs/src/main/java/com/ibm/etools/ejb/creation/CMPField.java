/*
 * Stands in for the outside J2EE tooling's description of a CMP field to create, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.ejb.creation;

/**
 * A CMP field to add to a bean: its name, its Java type and whether it is part of the key.
 */
public class CMPField {

	private String name;

	private String type;

	private boolean key;

	public CMPField(String name, String type, boolean key) {
		this.name = name;
		this.type = type;
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** @return the qualified name of the field's Java type */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isKey() {
		return key;
	}

	public void setKey(boolean key) {
		this.key = key;
	}
}
