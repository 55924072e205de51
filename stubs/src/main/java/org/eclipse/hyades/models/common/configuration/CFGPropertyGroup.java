/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGPropertyGroup): a model class.
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.models.common.common.CMNDefaultProperty;

/**
 * A named group of properties.
 */
public interface CFGPropertyGroup extends EObject {

	String getPropertyGroupID();

	void setPropertyGroupID(String value);

	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);

	EList getProperties();
}
