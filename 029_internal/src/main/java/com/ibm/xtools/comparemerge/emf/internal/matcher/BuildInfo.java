package com.ibm.xtools.comparemerge.emf.internal.matcher;

/** 
 * This is the build information for this plug-in.
 */
public class BuildInfo {
		/**  This is this class's copyright. */
		public static final String copyright =
				"Example Corp Confidential\n" + //$NON-NLS-1$
				"OCO Source Materials\n" + //$NON-NLS-1$
				"com.ibm.xtools.comparemerge.emf.internal.matcher\n" + //$NON-NLS-1$
				"(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
