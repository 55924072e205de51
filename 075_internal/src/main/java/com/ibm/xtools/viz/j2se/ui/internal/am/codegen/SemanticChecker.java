/*
 * Keeps the error and warning counts, messages and related elements from the latest validation.
 * valid resets all of them to zero or null before it checks anything, so results never carry over
 * from an earlier call, and the getters return null until something fills the arrays.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.codegen;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class SemanticChecker {

	private int numErrors = 0;

	private int numWarnings = 0;

	private String[] theErrors = null;

	private String[] theWarnings = null;

	private List[] theErrorElements = null;

	private List[] theWarningElements = null;

	public String[] getErrors() {
		return theErrors;
	}

	public List[] getErrorElements() {
		return theErrorElements;
	}

	public String[] getWarnings() {
		return theWarnings;
	}

	public List[] getWarningElements() {
		return theWarningElements;
	}

	/**
	 * True only while the error count is above zero; each call to valid sets that count back to
	 * zero.
	 */
	public boolean hasErrors() {
		if (numErrors > 0) {
			return true;
		}
		return false;
	}

	public boolean hasWarnings() {
		if (numWarnings > 0) {
			return true;
		}
		return false;
	}

	private void recordErrorsAndWarnings() {
	}

	public boolean valid(EObject theElement) {
		numWarnings = 0;
		numErrors = 0;
		theWarnings = null;
		theErrors = null;
		theWarningElements = null;
		theErrorElements = null;

		if (theElement == null) {
			return false;
		}

		if (numWarnings > 0 || numErrors > 0) {
			recordErrorsAndWarnings();
			return false;
		}

		return true;
	}

}
