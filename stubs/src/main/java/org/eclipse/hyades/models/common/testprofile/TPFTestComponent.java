/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFTestComponent): a model class.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.configuration.CFGClass;

/**
 * A test component, with its type and behaviors.
 */
public interface TPFTestComponent extends CFGClass {

	String getType();

	void setType(String value);

	EList getBehaviors();
}
