/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGComparableProperty): a model class.
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.hyades.models.common.common.CMNDefaultProperty;

/**
 * A property compared with an operator.
 */
public interface CFGComparableProperty extends CMNDefaultProperty {

	String getOperator();

	void setOperator(String value);
}
