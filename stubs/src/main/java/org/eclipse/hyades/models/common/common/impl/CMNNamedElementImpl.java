/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.common.CMNNamedElementImpl): a model class.
 */
package org.eclipse.hyades.models.common.common.impl;

import org.eclipse.hyades.models.common.common.CMNNamedElement;
import org.eclipse.hyades.models.common.util.HyadesObjectImpl;

/**
 * An element with an id, a name and a description.
 */
public class CMNNamedElementImpl extends HyadesObjectImpl implements CMNNamedElement {

	public String getId() {
		return string("id");
	}

	public void setId(String value) {
		set("id", value);
	}

	public String getName() {
		return string("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getDescription() {
		return string("description");
	}

	public void setDescription(String value) {
		set("description", value);
	}
}
