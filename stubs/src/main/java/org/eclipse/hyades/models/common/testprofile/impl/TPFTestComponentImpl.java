/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFTestComponentImpl): a model class.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.configuration.impl.CFGClassImpl;
import org.eclipse.hyades.models.common.testprofile.TPFBehavior;
import org.eclipse.hyades.models.common.testprofile.TPFTestComponent;

/**
 * A test component, with its type and behaviors.
 */
public class TPFTestComponentImpl extends CFGClassImpl implements TPFTestComponent {

	public String getType() {
		return string("type");
	}

	public void setType(String value) {
		set("type", value);
	}

	public EList getBehaviors() {
		return list("behaviors");
	}
}
