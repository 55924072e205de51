package com.ibm.xtools.viz.j2se.ui.internal.am.wizards;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.am.codegen.AMAbstractCodeGenerator;
import com.ibm.xtools.viz.j2se.ui.internal.util.IAMUIConstants;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * <p>
 * An Abstrac class for all generate accessor methods wizard pages.
 * </p>
 */
public abstract class AMWizardPage extends WizardPage implements IAMUIConstants {

	/**
	 * Text area to display preview code changes.
	 */
	protected Text previewText = null;

	/**
	 * The corresponding code generator for this wizard page.
	 */
	protected AMAbstractCodeGenerator codeGenerator = null;

	/**
	 * Constructor.
	 * 
	 * @param title
	 *            the name and displayable title of the page
	 * @param description
	 *            the description of the page
	 * @param codeGenerator
	 *            the corresponding code generator
	 */
	public AMWizardPage(String title, String description,
			AMAbstractCodeGenerator codeGenerator) {
		// The title doubles as the page name, which the wizard uses to look the page up.
		super(title);
		setTitle(title);
		setDescription(description);
		// A null generator fails here rather than later in getElement, which every type query on
		// this page goes through.
		Assert.isNotNull(codeGenerator);
		this.codeGenerator = codeGenerator;
	}

	/**
	 * Creates and initializes the control for this wizard page.
	 * 
	 * @param parent
	 *            the parent control in which this page rests
	 */
	public void createControl(Composite parent) {
		Composite main = new Composite(parent, SWT.NONE);
		main.setLayout(new GridLayout());
		// The composite must be registered as the page control before children are added, since
		// the wizard only shows what setControl was given.
		setControl(main);

		Group previewGroup = new Group(main, SWT.NONE);
		previewGroup.setLayout(new GridLayout());
		previewGroup.setText(PREVIEW_LABEL);
		previewGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Read-only with both scroll bars, so generated code of any length can be viewed but not
		// edited.
		previewText = new Text(previewGroup, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL);
		previewText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	/**
	 * Overloads to create a labelled control.
	 * 
	 * @param parent
	 *            the parent control in which the label rests
	 * @param style
	 *            the style to apply to the label
	 * @param labelTitle
	 *            the text to set it at being the label
	 * @return the label with the text set
	 */
	protected Label createLabel(Composite parent, int style, String labelTitle) {
		Label l = new Label(parent, style);
		l.setText(labelTitle);
		return l;
	}

	/**
	 * Creates a check box control.
	 * 
	 * @param parent
	 *            the parent control the checkbox rests in
	 * @param buttonTitle
	 *            the title of the checkbox
	 * @return the created checkbox
	 */
	protected Button createCheckbox(Composite parent, String buttonTitle) {
		return createButton(parent, SWT.CHECK, buttonTitle);
	}

	/**
	 * Utility method to create button controls. It will create and pre-arrange
	 * them in a grid.
	 * 
	 * @param parent
	 *            the parent control the checkbox rests in
	 * @param style
	 *            to apply to the created button
	 * @param title
	 *            the title of the created button
	 * @return the created button
	 */
	protected Button createButton(Composite parent, int style, String title) {
		Button b = new Button(parent, style);
		b.setText(title);
		b.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return b;
	}

	/**
	 * Returns the <i>Preview</i> text control widget.
	 * 
	 * @return the <i>Preview</i> text control.
	 */
	protected Text getPreviewTextControl() {
		return previewText;
	}

	/**
	 * Fire an event to the parent wizard to update the preview area with the
	 * given text.
	 * 
	 * @param updatedPreviewText
	 *            the text to update the preview area\ with
	 */
	protected void firePreviewUpdateEvent(String updatedPreviewText) {
		((AMWizard) getWizard()).updatePreviewArea(this, updatedPreviewText);
	}

	/**
	 * Update the preview area with the given text.
	 * 
	 * @param textToInsert
	 *            the text that updates the preview area.
	 */
	protected void updatePreviewArea(String textToInsert) {
		// Selecting all and cutting clears the old preview before the insert; without it the new
		// text would be inserted at the caret beside the old text.
		getPreviewTextControl().selectAll();
		getPreviewTextControl().cut();
		getPreviewTextControl().insert(textToInsert);
		// Moves the caret back to the start so the preview shows the top of the generated code.
		getPreviewTextControl().setSelection(0);
	}

	/**
	 * Convenience method to get the type name.
	 * 
	 * @return the name of the type on which generation takes place.
	 */
	public String getTypeName() {
		// Names the selected type of the code generator, so this fails if the generator has no
		// selected type.
		return this.getElement().getElementName();
	}

	/**
	 * Method to determine if this element is in an interface or not.
	 * 
	 * @return <code>true</code> if this element is in an interface,
	 *         <code>false</code> otherwise
	 */
	public boolean isInInterface() {
		// Answers false when the Java model cannot be read, so callers treat an unreadable type as
		// a class.
		boolean isInterface = false;
		try {
			isInterface = getElement().isInterface();
		} catch (JavaModelException ex) {
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
				getClass(), "isInInterface", ex); //$NON-NLS-1$
		}
		return isInterface;
	}

	/**
	 * Method to determine if this element is in an abstract class or not.
	 * 
	 * @return <code>true</code> if this element is in an abstract class,
	 *         <code>false</code> otherwise
	 */
	public boolean isInAbstract() {
		// Answers false when the flags cannot be read; the trace entry reuses the isInInterface
		// method name.
		boolean isAbstract = false;
		try {
			isAbstract = Flags.isAbstract(getElement().getFlags());
		} catch (JavaModelException ex) {
			Trace.catching(UMLJDTUIPlugin.getDefault(),
				UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
				getClass(), "isInInterface", ex); //$NON-NLS-1$
		}
		return isAbstract;
	}

	/**
	 * Get the element on which generation takes place.
	 * 
	 * @return the selected type element
	 */
	public IType getElement() {
		return getCodeGenerator().getSelectedType();
	}

	/**
	 * Get the actual code generator.
	 * 
	 * @return the corresponding actual code generator
	 */
	public AMAbstractCodeGenerator getCodeGenerator() {
		return codeGenerator;
	}
}
