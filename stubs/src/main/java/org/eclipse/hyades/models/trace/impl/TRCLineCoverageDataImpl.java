/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.trace.TRCLineCoverageDataImpl): a model class.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.hyades.models.trace.TRCLineCoverageData;

/**
 * Which lines of a method were run.
 */
public class TRCLineCoverageDataImpl extends TRCLLDataImpl implements TRCLineCoverageData {

	public boolean[] getHitTable() {
		return (boolean[]) get("hitTable");
	}

	public void setHitTable(boolean[] value) {
		set("hitTable", value);
	}
}
