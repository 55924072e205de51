package com.ibm.xtools.traceability.internal.tasksview;

import com.ibm.xtools.common.ui.internal.resources.IMarker;

public interface ITraceProblemMarker extends IMarker{

	/**
	 * Marker type id; it must match the id under which trace problem markers are declared and
	 * queried.
	 */
	public static final String TYPE = "com.ibm.xtools.traceability.traceProblem";

    /*
     * The name of the attribute carrying the rule.
     */
	public static final String RULE = "rule";

}
