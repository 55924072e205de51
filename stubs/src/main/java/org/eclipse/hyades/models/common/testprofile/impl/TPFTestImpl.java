/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFTestImpl): a model class.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.configuration.impl.CFGClassImpl;
import org.eclipse.hyades.models.common.testprofile.TPFBehavior;
import org.eclipse.hyades.models.common.testprofile.TPFTest;

/**
 * A test, with its type and behavior.
 */
public class TPFTestImpl extends CFGClassImpl implements TPFTest {

	public String getType() {
		return string("type");
	}

	public void setType(String value) {
		set("type", value);
	}

	public TPFBehavior getBehavior() {
		return (TPFBehavior) get("behavior");
	}

	public void setBehavior(TPFBehavior value) {
		set("behavior", value);
	}
}
