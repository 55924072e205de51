/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent): a model class.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.CMNExtendedProperty;
import org.eclipse.hyades.models.common.common.CMNNamedElement;

/**
 * An event of a test run.
 */
public interface TPFExecutionEvent extends CMNNamedElement {

	long getTimestamp();

	void setTimestamp(long value);

	String getText();

	void setText(String value);

	String getEventType();

	void setEventType(String value);

	String getOwnerId();

	void setOwnerId(String value);

	TPFExecutionHistory getExecutionHistory();

	void setExecutionHistory(TPFExecutionHistory value);

	TPFExecutionEvent getParent();

	void setParent(TPFExecutionEvent value);

	EList getChildren();

	EList getProperties();
}
