/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFTest): a model class.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.hyades.models.common.configuration.CFGClass;

/**
 * A test, with its type and behavior.
 */
public interface TPFTest extends CFGClass {

	String getType();

	void setType(String value);

	TPFBehavior getBehavior();

	void setBehavior(TPFBehavior value);
}
