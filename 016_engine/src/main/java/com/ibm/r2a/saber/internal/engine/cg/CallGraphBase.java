package com.ibm.r2a.saber.internal.engine.cg;

import com.ibm.r2a.saber.internal.engine.main.AnalysisObserver;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the classes whose methods the last call graph reached.
 */
public class CallGraphBase extends AnalysisObserver {

	private static List loadedClasses = new ArrayList();

	/**
	 * Sets the classes the call graph reached.
	 */
	public static synchronized void setCGLoadedClasses(Collection classes) {
		// Copied in and copied out under one lock, so readers never see the list while it is being
		// replaced or changed.
		loadedClasses = new ArrayList(classes);
	}

	/**
	 * Returns the classes (JCSClass) the call graph reached.
	 */
	public static synchronized Iterator getCGLoadedClassIter() {
		return new ArrayList(loadedClasses).iterator();
	}
}
