/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGPropertyGroupImpl): a model class.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.CMNDefaultProperty;
import org.eclipse.hyades.models.common.configuration.CFGPropertyGroup;
import org.eclipse.hyades.models.common.util.HyadesObjectImpl;

/**
 * A named group of properties.
 */
public class CFGPropertyGroupImpl extends HyadesObjectImpl implements CFGPropertyGroup {

	public String getPropertyGroupID() {
		return string("propertyGroupID");
	}

	public void setPropertyGroupID(String value) {
		set("propertyGroupID", value);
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

	public EList getProperties() {
		return list("properties");
	}
}
