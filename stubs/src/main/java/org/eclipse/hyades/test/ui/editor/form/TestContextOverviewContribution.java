/*
 * Stand-in for the Hyades/TPTP overview contribution
 * (org.eclipse.hyades.test.ui.editor.form.TestContextOverviewContribution): what a test type adds to
 * the overview page of its test suites.
 */
package org.eclipse.hyades.test.ui.editor.form;

import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.editor.form.util.WidgetFactory;
import org.eclipse.hyades.ui.editor.IEditorExtension;
import org.eclipse.swt.widgets.Composite;

/**
 * Adds information and sections to the overview page of a test suite.
 */
public class TestContextOverviewContribution {

	private TPFTestSuite testContext;

	/**
	 * The test suite the overview shows.
	 */
	public TPFTestSuite getTestContext() {
		return testContext;
	}

	public void setTestContext(TPFTestSuite testContext) {
		this.testContext = testContext;
	}

	/**
	 * Adds widgets under the general information of the test suite; none by default.
	 */
	public void addSouthGenericInformation(Composite parent, WidgetFactory widgetFactory) {
	}

	/**
	 * Fills the widgets added under the general information.
	 */
	public void initializeSouthGenericInformation() {
	}

	/**
	 * Creates the sections of the left column, under the general information; none by default.
	 */
	protected Object[] createLeftSections(IEditorExtension parent) {
		return new Object[0];
	}

	public void initializeLeftSections(Object[] sections) {
	}

	/**
	 * Creates the sections of the right column; none by default.
	 */
	public Object[] createRightSections(IEditorExtension parent) {
		return new Object[0];
	}

	public void initializeRightSections(Object[] sections) {
	}

	/**
	 * Whether the overview leaves out the section of the test objective.
	 */
	protected boolean hideTestObjectiveSection() {
		return false;
	}
}
