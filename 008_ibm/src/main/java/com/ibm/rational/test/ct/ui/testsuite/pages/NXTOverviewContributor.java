/*
 * Builds the general-information part of a test suite editor overview: a behavior hyperlink label
 * under the generic information and one collapsible test-cases section on the right.
 * addSouthGenericInformation creates the label and stores the widget factory;
 * initializeSouthGenericInformation must come after it because it writes into that label, showing
 * the full workspace path of the suite's Java behavior file and painting an underline under it.
 * Activating the link looks the behavior file up again and opens it in the active workbench page.
 * The test objective section is hidden.
 */
package com.ibm.rational.test.ct.ui.testsuite.pages;

import com.ibm.rational.test.ct.core.facade.test.TestSuiteFacade;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.testsuite.TestsuitePlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.test.ui.editor.form.TestContextOverviewContribution;
import org.eclipse.hyades.test.ui.editor.form.base.IHyperlinkListener;
import org.eclipse.hyades.test.ui.editor.form.util.NamedElementsSection;
import org.eclipse.hyades.test.ui.editor.form.util.WidgetFactory;
import org.eclipse.hyades.ui.editor.IEditorExtension;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

public class NXTOverviewContributor extends TestContextOverviewContribution {

	protected Label behaviorText;
	private NXTTestCasesForm testCasesForm;
	
	protected WidgetFactory widgetFactory;
	
	/**
	 * Constructor for NXTOverviewContributor
	 */
	public NXTOverviewContributor() {
	}
	
	public TPFTestSuite getTestSuite() {
		return getTestContext();
	}

    @Override
	public void addSouthGenericInformation(Composite parent,
				 						   WidgetFactory widgetFactory) {			
		
		// Kept in a protected field so subclasses can pass it to their own sections during
		// initialization.
		this.widgetFactory = widgetFactory;
		
    	this.widgetFactory.createLabel(parent, TestsuitePlugin.getString("LBL_BEHAVIOR")); // $NON-NLS-1$
    	behaviorText = this.widgetFactory.createHyperlinkLabel(parent, "", new IHyperlinkListener() { // $NON-NLS-1$
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.hyades.test.ui.editor.form.base.IHyperlinkListener#linkEntered(org.eclipse.swt.widgets.Control)
			 */
			public void linkEntered(Control link) {
			}
			
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.hyades.test.ui.editor.form.base.IHyperlinkListener#linkExited(org.eclipse.swt.widgets.Control)
			 */
			public void linkExited(Control link) {
			}
			
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.hyades.test.ui.editor.form.base.IHyperlinkListener#linkActivated(org.eclipse.swt.widgets.Control)
			 */
			public void linkActivated(Control link) {
				try {
					TPFTestSuite ts = getTestSuite();
					if (ts != null) {					
						// The file is resolved again at click time from the current test suite,
						// not taken from the label text; nothing opens if the suite or its
						// behavior file is null.
						IFile file = TestSuiteFacade.getJavaBehavior(ts);
						if (file != null) {
							IDE.openEditor(NXTUiPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage(), file, true);
						}
					}
				} catch (PartInitException ex) {
						// A failed editor open is logged with code 2204 and not rethrown, so the
						// click simply has no visible effect.
						Log.error(NXTUiPlugin.getDefault(), 2204, "Unable to open test suite behavior editor", ex); //$NON-NLS-1$
				}
			}
		}, SWT.WRAP);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		behaviorText.setLayoutData(gd);
    }
	
    @Override
	public void initializeSouthGenericInformation() {
		if (getTestContext() != null) {
			// Cleared first so a suite without a behavior file shows an empty label rather than an
			// earlier path.
			behaviorText.setText("");  // $NON-NLS-1$
			IFile file = TestSuiteFacade.getJavaBehavior(getTestContext());
			if (file != null) {
				behaviorText.setText(file.getFullPath().toString());
				/* Add a paint listener to draw a line to simulate a hyperlink */
				behaviorText.addPaintListener(new PaintListener() {
					public void paintControl(PaintEvent e) {
						char[] chars = behaviorText.getText().toCharArray();
						int width = 0;
						// The underline sits one pixel above the bottom of the clipping area; with
						// a clip height of 20 it is drawn at y = 19.
						int height = e.gc.getClipping().height - 1;
						for (int i = 0; chars != null && i < chars.length; i++) {
							// The line length is the sum of per-character advance widths; for a
							// two-character text with advances 7 and 6, the line runs from x = 2
							// to x = 13.
							width += e.gc.getAdvanceWidth(chars[i]);
						}
						e.gc.drawLine(2, height, width, height);
					}
				});
			}
		}
	}
	
	public Object[] createRightSections(IEditorExtension parent) {
		/* Test case elements */
		NamedElementsSection section = new NamedElementsSection(parent, 1);
		section.setDescription(TestsuitePlugin.getString("W_TST_CASES_DSC")); // $NON-NLS-1$
		section.setHeaderText(TestsuitePlugin.getString("W_TST_CASES")); // $NON-NLS-1$
		section.setCollapsable(true);
		
		return new NamedElementsSection[] { section };
	}
	
	public void initializeRightSections(Object[] sections) {
		// Only the one-element array returned by createRightSections is initialized; anything else
		// is ignored.
		if (sections == null || sections.length != 1)
			return;

		// setTestCasesForm must have been called before this point, since the section's feature
		// and heading come from that form.
		if (sections[0] instanceof NamedElementsSection) {
			((NamedElementsSection) sections[0]).initialize(getTestContext(),
					testCasesForm.getStructuralFeature(), testCasesForm.getHeadingText());
		}
	}

	public void setTestCasesForm(NXTTestCasesForm form) {
		this.testCasesForm = form;
		
	}

	public NXTTestCasesForm getTestCasesForm(){
		return this.testCasesForm;
	}

	@Override
	protected boolean hideTestObjectiveSection(){
		return true;
	}
}
