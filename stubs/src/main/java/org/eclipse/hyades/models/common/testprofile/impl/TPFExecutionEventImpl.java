/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFExecutionEventImpl): a model class.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.CMNExtendedProperty;
import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory;

/**
 * An event of a test run.
 */
public class TPFExecutionEventImpl extends CMNNamedElementImpl implements TPFExecutionEvent {

	public long getTimestamp() {
		return longValue("timestamp");
	}

	public void setTimestamp(long value) {
		set("timestamp", Long.valueOf(value));
	}

	public String getText() {
		return string("text");
	}

	public void setText(String value) {
		set("text", value);
	}

	public String getEventType() {
		return string("eventType");
	}

	public void setEventType(String value) {
		set("eventType", value);
	}

	public String getOwnerId() {
		return string("ownerId");
	}

	public void setOwnerId(String value) {
		set("ownerId", value);
	}

	public TPFExecutionHistory getExecutionHistory() {
		return (TPFExecutionHistory) get("executionHistory");
	}

	public void setExecutionHistory(TPFExecutionHistory value) {
		set("executionHistory", value);
	}

	public TPFExecutionEvent getParent() {
		return (TPFExecutionEvent) get("parent");
	}

	public void setParent(TPFExecutionEvent value) {
		set("parent", value);
	}

	public EList getChildren() {
		return list("children");
	}

	public EList getProperties() {
		return list("properties");
	}
}
