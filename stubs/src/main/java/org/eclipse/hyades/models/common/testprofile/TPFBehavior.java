/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFBehavior): a model class.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.hyades.models.common.common.CMNNamedElement;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;

/**
 * The behavior of a test: the resource that implements it.
 */
public interface TPFBehavior extends CMNNamedElement, IImplementor {

	String getResource();

	void setResource(String value);

	TPFTest getTest();

	void setTest(TPFTest value);
}
