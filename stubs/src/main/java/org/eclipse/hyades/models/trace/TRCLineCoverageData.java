/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.trace.TRCLineCoverageData): a model class.
 */
package org.eclipse.hyades.models.trace;

/**
 * Which lines of a method were run.
 */
public interface TRCLineCoverageData extends TRCLLData {

	boolean[] getHitTable();

	void setHitTable(boolean[] value);
}
