/*
 * Declares a source of named external objects, returned as a raw Map.
 */
package com.ibm.r2a.internal.engine.tagcondition.expression.java;

import java.util.Map;

public interface IObjectsFactory {
	public Map getExternalObjects();
}
