/*
 * Shows text in an SWT browser, passing it through only when it already looks like an HTML page
 * and otherwise wrapping it first.
 */
package com.ibm.r2a.internal.util.ui;

import com.ibm.r2a.internal.util.R2AGraphPlugin;

import org.eclipse.swt.browser.Browser;

public final class BrowserUtils {
	private static final String HTML = "<html>"; //$NON-NLS-1$

	public static boolean setText(Browser browser, String html) {
		String newText = html;
		// The test is a case-sensitive prefix match, so text starting "<HTML>" or with leading
		// spaces still gets wrapped.
		if (!newText.startsWith(HTML)) {
			// wrap plain text into an HTML page
			newText = R2AGraphPlugin.getDefault().getString(BrowserUtils.class, "HTML_TEXT_WRAPPER", new Object[] { newText } );  //$NON-NLS-1$
		}		
		return browser.setText(newText);
	}

	private BrowserUtils() {}
}
