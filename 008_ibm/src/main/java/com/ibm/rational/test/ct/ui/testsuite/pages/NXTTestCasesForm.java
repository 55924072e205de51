/*
 * Builds a two-column editor form page for a test suite: the left column holds a table of the
 * suite's test cases with add, remove and edit actions, and the right column shows general
 * information for whatever is selected in that table. createEditorFormContents creates both
 * sections and the actions, so it must run before load, selectReveal, getSelection or dispose,
 * which all use the sections. load hands the test suite to the table and registers this form as
 * the table's selection listener. Each later selection change in the table is forwarded to the
 * general information section.
 */
package com.ibm.rational.test.ct.ui.testsuite.pages;

import com.ibm.rational.test.ct.ui.testsuite.TestsuitePlugin;
import com.ibm.rational.test.ct.ui.testsuite.actions.AddTestCaseAction;
import com.ibm.rational.test.ct.ui.testsuite.actions.EditTestCaseAction;
import com.ibm.rational.test.ct.ui.testsuite.actions.RemoveTestSuiteElementAction;
import com.ibm.rational.test.ct.ui.testsuite.util.ContextIDs;
import com.ibm.rational.test.ct.ui.testsuite.util.TestCaseNamedElementSection;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.hyades.models.common.testprofile.Common_TestprofilePackage;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.editor.extension.TestSuiteEditorExtension;
import org.eclipse.hyades.test.ui.editor.form.base.IHasEStructuralFeature;
import org.eclipse.hyades.test.ui.editor.form.util.EditorForm;
import org.eclipse.hyades.test.ui.editor.form.util.ExtensibleEObjectTableSection;
import org.eclipse.hyades.test.ui.editor.form.util.WidgetFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * Acts as its own selection listener: load registers it on the test case table viewer.
 */
public class NXTTestCasesForm extends EditorForm implements ISelectionChangedListener, IHasEStructuralFeature {

	/**
	 * Kept so that each load can fetch the current test suite from the editor extension.
	 */
	private TestSuiteEditorExtension testSuiteEditorExtension;
	/*
	 * Sections that will be drawn in the form
	 */
	private ExtensibleEObjectTableSection testCasesSection;
	/**
	 * Its input is replaced with the table's current selection on every table selection change.
	 */
	private TestCaseNamedElementSection generalInfoSection;

	/**
	 * The actions are null until createEditorFormContents runs, which is why fillContextMenu
	 * checks two of them for null.
	 */
	protected AddTestCaseAction addAction;
	protected RemoveTestSuiteElementAction removeAction;
	protected EditTestCaseAction editAction;

	public NXTTestCasesForm(TestSuiteEditorExtension testSuiteExtension, WidgetFactory widgetToolkit) {
		super(testSuiteExtension, widgetToolkit);
		setHeadingText(TestsuitePlugin.getString("W_TST_CASES")); 
		this.testSuiteEditorExtension = testSuiteExtension;
	}

	public void dispose() {
		// Both sections are disposed before the superclass so they are released while the form
		// still exists.
		testCasesSection.dispose();
		generalInfoSection.dispose();
		super.dispose();
	}

	protected TPFTestSuite getTestSuite() {
		return testSuiteEditorExtension.getTestSuite();
	}

	/**
	 * Lays out the test case table and the general information section in two columns.
	 */
	protected void createEditorFormContents(Composite parent) {
		GridLayout layout ;

		layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		layout.marginWidth = 10;
		layout.horizontalSpacing = 15;
		parent.setLayout(layout);

		/*
		 * Define composites for the two columns
		 */
		Composite leftColumn = createColumn(parent);
		Composite rightColumn = createColumn(parent);
		
		/*
		 * Initialize each of the sections
		 */
		addAction = new AddTestCaseAction();
		removeAction = new RemoveTestSuiteElementAction();
		editAction = new EditTestCaseAction();
		// The anonymous subclass controls the context menu: only the remove and edit actions go
		// into it, while the add action is reachable only through the section's action array.
		testCasesSection = new ExtensibleEObjectTableSection(this, Common_TestprofilePackage.eINSTANCE.getTPFTestSuite_TestCases(), 1, new IAction[]{addAction, removeAction, editAction}) {
			
			protected void fillContextMenu(IMenuManager theMenuManager) {
				
				if(removeAction!=null && editAction!=null){
					// An action is only ever turned off here, never back on: an enabled action on
					// a read-only section becomes disabled, and an action that is already disabled
					// stays disabled.
					if(removeAction.isEnabled())
						removeAction.setEnabled(!this.isReadOnly());
					if(editAction.isEnabled())
						editAction.setEnabled(!isReadOnly());
					
					theMenuManager.add(removeAction);
					theMenuManager.add(editAction);
				}
			}
		};

		this.registerSection(testCasesSection);
		testCasesSection.setHeaderText(TestsuitePlugin.getString("W_TST_CASES")); 
		testCasesSection.setCollapsable(true);
		Control section = testCasesSection.createControl(leftColumn, getWidgetFactory());
		
		// The table fills and grabs space in both directions, while the general information
		// section below grabs only horizontal space.
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		section.setLayoutData(gridData);
		
		// Right column
		generalInfoSection = new TestCaseNamedElementSection(this);
		generalInfoSection.setHeaderText(TestsuitePlugin.getString("EDT_GENERAL_INFO")); 
		this.registerSection(generalInfoSection);
		section = generalInfoSection.createControl(rightColumn, getWidgetFactory());
		gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		section.setLayoutData(gridData);
		
		/*
		 * Initialize each of the sections' actions
		 */
		addAction.setStructuredViewer(testCasesSection.getTableViewer());
		removeAction.setStructuredViewer(testCasesSection.getTableViewer());
	}

	public Control createControl() {
		Control c = super.createControl();
		String helpContextId = ContextIDs.getContextId(ContextIDs.TEST_SUITE_EDITOR);
		// Help is attached only if there is a control and a non-empty id; ContextIDs.getContextId
		// returns null for any suffix it does not know.
		if ((c != null) && (helpContextId != null) && (helpContextId.length() != 0)) {
			PlatformUI.getWorkbench().getHelpSystem().setHelp(c, helpContextId);
		}
		return c;
	}

	public void load() {
	/*= Detach the selection listener while the input is being set*/
		testCasesSection.getTableViewer().removeSelectionChangedListener(this);
		testCasesSection.setInput(getTestSuite());
		testCasesSection.getTableViewer().addSelectionChangedListener(this);
		
	}

	public void selectReveal(ISelection selection) {
		testCasesSection.selectReveal(selection);
	}
	
	/**
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Only events from the test case table are handled; the whole selection goes to the
		// general information section, and then the scrolled area is updated.
		if (event.getSource() == testCasesSection.getTableViewer()) {
			// The cast holds because getSelection reads straight from the table viewer.
			IStructuredSelection selection = (IStructuredSelection) getSelection();
			generalInfoSection.setInput(selection);
			updateScrolledComposite();
		}
	}
	
	public ISelection getSelection() {
		return testCasesSection.getTableViewer().getSelection(); 
	}

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.test.ui.editor.form.base.IHasEStructuralFeature#getStructuralFeature()
	 */
	public EStructuralFeature getStructuralFeature() {
		// This is the same test-cases feature that the table section is built on, so the form
		// reports the reference that it edits.
		return Common_TestprofilePackage.eINSTANCE.getTPFTestSuite_TestCases();
	}

}
