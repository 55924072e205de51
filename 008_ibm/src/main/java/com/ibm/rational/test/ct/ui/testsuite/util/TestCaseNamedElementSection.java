/*
 * Extends the named-element editor section with one read-only line, labelled as the test method,
 * that shows the resource string of the selected test case's behavior. addCenterControls builds
 * the label and the field. setInput may run before that field exists; it fills the field from a
 * test case, or from a selection holding exactly one element, and clears it for any other input.
 */
package com.ibm.rational.test.ct.ui.testsuite.util;

import com.ibm.rational.test.ct.ui.testsuite.TestsuitePlugin;

import org.eclipse.hyades.models.common.testprofile.TPFBehavior;
import org.eclipse.hyades.models.common.testprofile.TPFTestCase;
import org.eclipse.hyades.test.ui.editor.form.util.EditorForm;
import org.eclipse.hyades.test.ui.editor.form.util.NamedElementSection;
import org.eclipse.hyades.test.ui.editor.form.util.WidgetFactory;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * Adds a non-editable field showing the test method of the test case
 * to the named element section.
 * 
 */
public class TestCaseNamedElementSection extends NamedElementSection {
    /**
     * Stays null until addCenterControls runs, which is why setInput checks it first.
     */
    private StyledText centerText; // Test method field.

    /**
     * Creator.
     * 
     * @param form
     *            EditorForm.
     */
    public TestCaseNamedElementSection(EditorForm form) {
        super(form);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.hyades.test.ui.editor.form.util.NamedElementSection#addCenterControls(
     * org.eclipse.swt.widgets.Composite,
     * org.eclipse.hyades.test.ui.editor.form.util.WidgetFactory)
     */
    public void addCenterControls(Composite comp, WidgetFactory widgetFactory) {
        // The label comes from the editor form's widget factory, while the text field below uses
        // the factory passed in.
        getEditorForm().getWidgetFactory().createLabel(comp,
                TestsuitePlugin.getString("LBL_TST_METHOD"));

        centerText = widgetFactory.createStyledText(comp, SWT.SINGLE | SWT.FULL_SELECTION);
        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.grabExcessHorizontalSpace = true;
        centerText.setLayoutData(gd);

        // Read-only, so the shown method changes only through setInput.
        centerText.setEditable(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.hyades.test.ui.editor.form.util.NamedElementSection#setInput(java
     * .lang.Object)
     */
    public void setInput(Object input) {
        // The superclass fills its own fields first; the test method field is handled only
        // afterwards.
        super.setInput(input);
        
        if (centerText == null) {
            return;
        }

        // The section is detached as modify listener while the text is set in code, so these
        // changes are not reported as user edits; the last line of the method attaches it again.
        centerText.removeModifyListener(this);
        
        if (input instanceof IStructuredSelection) {
        	IStructuredSelection ss = (IStructuredSelection)input;
        	// A selection with exactly one element is unwrapped. An empty or larger selection
        	// stays a selection and therefore clears the field in the else branch below.
        	if (ss.size() == 1) {
        		input = ss.getFirstElement();
        	}
        }                
        if (input instanceof TPFTestCase) {
            TPFTestCase tpftc = (TPFTestCase) input;
            if (tpftc == null) {
                return;
            }
            // Returning here when the test case has no behavior leaves the field's previous text
            // in place.
            TPFBehavior tpfb = tpftc.getBehavior();
            if (tpfb == null) {
                return;
            }
            String method = tpfb.getResource();
            // A null resource clears the field instead of passing null to setText.
            if (method != null) {
                centerText.setText(method);
            }
            else {
                centerText.setText("");
            }
            
        } else {
            centerText.setText("");
        }
        
        centerText.addModifyListener(this);
    }
}
