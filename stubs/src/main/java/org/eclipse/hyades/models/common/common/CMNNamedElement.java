/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.common.CMNNamedElement): a model class.
 */
package org.eclipse.hyades.models.common.common;

import org.eclipse.emf.ecore.EObject;

/**
 * An element with an id, a name and a description.
 */
public interface CMNNamedElement extends EObject {

	String getId();

	void setId(String value);

	String getName();

	void setName(String value);

	String getDescription();

	void setDescription(String value);
}
