package com.ibm.rational.test.ct.ui.testsuite.util;

import com.ibm.rational.test.ct.ui.NXTUiPlugin;

public class ContextIDs {
	
	
	/* F1 help IDs */
	public static final String TEST_SUITE_EDITOR = "testsuiteeditor001"; //$NON-NLS-1$
	
	
	/**
	 * Utility method for UI classes to obtain the fully qualified help id.
	 *
	 */
	public static String getContextId(String suffix) {
		String result = null;
		// Only TEST_SUITE_EDITOR is recognised; any other suffix yields null, and a null suffix
		// throws.
		if (suffix.equals(TEST_SUITE_EDITOR)) {
			// The id is the bundle symbolic name, a dot, then the suffix.
			result = NXTUiPlugin.getDefault().getBundle().getSymbolicName() + "." + TEST_SUITE_EDITOR; //$NON-NLS-1$
		}
		return result;
	}
}
