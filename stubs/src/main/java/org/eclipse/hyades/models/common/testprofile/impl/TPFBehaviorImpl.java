/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFBehaviorImpl): a model class.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.testprofile.TPFBehavior;
import org.eclipse.hyades.models.common.testprofile.TPFTest;

/**
 * The behavior of a test: the resource that implements it.
 */
public class TPFBehaviorImpl extends CMNNamedElementImpl implements TPFBehavior {

	public String getResource() {
		return string("resource");
	}

	public void setResource(String value) {
		set("resource", value);
	}

	public TPFTest getTest() {
		return (TPFTest) get("test");
	}

	public void setTest(TPFTest value) {
		set("test", value);
	}
}
