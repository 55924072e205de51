/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGComparablePropertyImpl): a model class.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.hyades.models.common.common.impl.CMNDefaultPropertyImpl;
import org.eclipse.hyades.models.common.configuration.CFGComparableProperty;

/**
 * A property compared with an operator.
 */
public class CFGComparablePropertyImpl extends CMNDefaultPropertyImpl implements CFGComparableProperty {

	public String getOperator() {
		return string("operator");
	}

	public void setOperator(String value) {
		set("operator", value);
	}
}
