/*
 * Typed event that is serialised under the nxtExpression XML root element; everything else comes
 * from TypedEvent.
 */
package com.ibm.rational.test.ct.execution.runtime.events;

import org.eclipse.hyades.test.common.event.TypedEvent;

public class NXTExpressionEvent extends TypedEvent {
	public static final String ROOT_NAME = "nxtExpression";
	protected String getXMLRoot() {
		return ROOT_NAME ;
	}
}
