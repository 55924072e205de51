/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.trace.TRCLLDataImpl): a model class.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.hyades.models.common.util.HyadesObjectImpl;
import org.eclipse.hyades.models.trace.TRCLLData;

/**
 * Line-level data of a method.
 */
public abstract class TRCLLDataImpl extends HyadesObjectImpl implements TRCLLData {

	public int[] getLineTable() {
		return (int[]) get("lineTable");
	}

	public void setLineTable(int[] value) {
		set("lineTable", value);
	}
}
