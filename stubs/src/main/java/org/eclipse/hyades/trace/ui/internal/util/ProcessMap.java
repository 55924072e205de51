/*
 * Stand-in for the Hyades/TPTP map of profiled processes (org.eclipse.hyades.trace.ui.internal.util.ProcessMap).
 */
package org.eclipse.hyades.trace.ui.internal.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Links the process models to the debug processes that run them.
 */
public class ProcessMap {

	private static final Map MAP = new HashMap();

	private ProcessMap() {
	}

	/**
	 * Links the process model to its debug process.
	 */
	public static synchronized void put(Object processProxy, Object process) {
		MAP.put(processProxy, process);
	}

	/**
	 * @return the debug process of the process model, or <code>null</code>
	 */
	public static synchronized Object get(Object processProxy) {
		return MAP.get(processProxy);
	}
}
