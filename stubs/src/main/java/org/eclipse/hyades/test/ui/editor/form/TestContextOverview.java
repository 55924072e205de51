/*
 * Stand-in for the Hyades/TPTP overview page (org.eclipse.hyades.test.ui.editor.form.TestContextOverview):
 * the first page of a test suite editor: the general information of the suite and the sections its
 * test type contributes.
 */
package org.eclipse.hyades.test.ui.editor.form;

import org.eclipse.hyades.test.ui.editor.extension.TestSuiteEditorExtension;
import org.eclipse.hyades.test.ui.editor.form.util.EditorForm;
import org.eclipse.hyades.test.ui.editor.form.util.EditorSection;
import org.eclipse.hyades.test.ui.editor.form.util.NamedElementSection;
import org.eclipse.hyades.test.ui.editor.form.util.WidgetFactory;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The overview page of a test suite.
 */
public class TestContextOverview extends EditorForm {

	private final TestSuiteEditorExtension editor;
	private final TestContextOverviewContribution contribution;
	private NamedElementSection generalInfo;
	private Object[] leftSections = new Object[0];
	private Object[] rightSections = new Object[0];

	public TestContextOverview(TestSuiteEditorExtension editor, WidgetFactory widgetFactory, TestContextOverviewContribution contribution) {
		super(editor, widgetFactory);
		this.editor = editor;
		this.contribution = contribution;
		setHeadingText("Overview");
	}

	protected void createEditorFormContents(Composite parent) {
		GridLayout layout = new GridLayout(2, true);
		parent.setLayout(layout);
		Composite left = createColumn(parent);
		Composite right = createColumn(parent);

		generalInfo = new NamedElementSection(this);
		generalInfo.setHeaderText("General Information");
		registerSection(generalInfo);
		Control info = generalInfo.createControl(left, getWidgetFactory());
		info.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite south = getWidgetFactory().createComposite(left);
		south.setLayout(new GridLayout(2, false));
		south.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		contribution.addSouthGenericInformation(south, getWidgetFactory());

		leftSections = createSections(contribution.createLeftSections(editor), left);
		rightSections = createSections(contribution.createRightSections(editor), right);
	}

	private Object[] createSections(Object[] sections, Composite column) {
		if (sections == null)
			return new Object[0];
		for (int i = 0; i < sections.length; i++) {
			if (sections[i] instanceof EditorSection) {
				EditorSection section = (EditorSection) sections[i];
				registerSection(section);
				section.createControl(column, getWidgetFactory()).setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			}
		}
		return sections;
	}

	/**
	 * Fills the page from the test suite.
	 */
	public void load() {
		contribution.setTestContext(editor.getTestSuite());
		generalInfo.setInput(editor.getTestSuite());
		contribution.initializeSouthGenericInformation();
		contribution.initializeLeftSections(leftSections);
		contribution.initializeRightSections(rightSections);
		updateScrolledComposite();
	}
}
