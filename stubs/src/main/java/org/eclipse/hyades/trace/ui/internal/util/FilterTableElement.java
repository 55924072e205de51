/*
 * Stand-in for the Hyades/TPTP profiling filter (org.eclipse.hyades.trace.ui.internal.util.FilterTableElement).
 */
package org.eclipse.hyades.trace.ui.internal.util;

/**
 * One profiling filter: a class pattern, an optional method pattern, and whether matching code is
 * included or excluded.
 */
public class FilterTableElement {

	private final String text;

	private final String method;

	private final String visibility;

	/**
	 * @param text the class pattern
	 * @param method the method pattern ("" for all)
	 * @param visibility "Include" or "Exclude"
	 */
	public FilterTableElement(String text, String method, String visibility) {
		this.text = text;
		this.method = method;
		this.visibility = visibility;
	}

	public String getText() {
		return text;
	}

	public String getMethod() {
		return method;
	}

	public String getVisibility() {
		return visibility;
	}
}
