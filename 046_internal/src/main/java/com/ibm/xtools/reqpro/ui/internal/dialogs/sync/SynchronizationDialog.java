package com.ibm.xtools.reqpro.ui.internal.dialogs.sync;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.dialogs.DialogUtil;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Dialog that allows the user to change the name and text of an element or a
 * requirement prior to resolving synchronization.
 */
public class SynchronizationDialog
		extends Dialog {

	/** The requirement being synchronized. */
	private RpRequirement requirement;

	/** The name of the requirement. */
	private String requirementName;

	/** The text of the requirement. */
	private String requirementText;

	/** The name of the linkage. */
	private String elementName;

	/** The text of the linkage. */
	private String elementText;

	/** The display name of what "Text" on the linkage is called. */
	private String elementTextDisplayName;

	/** The selected name. */
	private String selectedName;

	/** The selected text. */
	private String selectedText;

	/** The text control for entering the name of the requirement. */
	Text requirementNameControl;

	/** The text control for entering the text of the requirement. */
	Text requirementTextControl;

	/** The text control for entering the name of the element. */
	Text elementNameControl;

	/** The text control for entering the text of the element. */
	Text elementTextControl;

	/** Radio button that selects the requirement for editing. */
	private Button useRequirementButton;

	/** Radio button that selects the element for editing. */
	private Button useElementButton;

	/** The label describing the last problem. */
	private Label problemLabel;

	/** The image label next to the last problem label. */
	private Label problemImageLabel;

	/**
	 * A flag that indicates if the requirement is suggested as the default item
	 * to use over the element.
	 */
	private boolean isRequirementDefault;

	/**
	 * Constructor.
	 * 
	 * @param parentShell
	 *                The parent shell.
	 * @param requirement
	 *                The {@link RpRequirement}.
	 * @param linkable
	 *                The implementing {@link ILinkable}.
	 * @param isRequirementDefault
	 *                True to make the requirement the default selection.
	 */
	public SynchronizationDialog(Shell parentShell, RpRequirement requirement, ILinkable linkable,
			boolean isRequirementDefault) {

		super(parentShell);

		this.requirement = requirement;

		this.isRequirementDefault = isRequirementDefault;

		// Name and text of both sides are copied once here; the dialog edits these copies and
		// never writes back to the requirement or the linkable.
		this.requirementName = requirement.getName();
		this.requirementText = requirement.getText();

		this.elementName = linkable.getName();
		this.elementText = linkable.getDescription();

		this.elementTextDisplayName = linkable.getDomain().getLinkableDescriptionLabel();
	}

	/**
	 * Creates the dialog area.
	 * <p>
	 * The input fields are enabled and disabled depending on the radio buttons.
	 * <p>
	 * The init values of the input fields are the current data and need to be
	 * filled in when the dialog is created.
	 */
	protected Control createDialogArea(Composite parent) {

		// The default dialog area uses a GridLayout, so the cast holds; one column stacks every
		// control vertically.
		Composite composite = (Composite) super.createDialogArea(parent);
		((GridLayout) composite.getLayout()).numColumns = 1;

		getShell().setText(ResourceManager.getI18NString("SynchronizationDialog.title")); //$NON-NLS-1$
		getShell().setImage(ResourceManager.getI18NImage("obj16/ReqProRequirement.gif")); //$NON-NLS-1$

		Label headingText = new Label(composite, SWT.WRAP);
		headingText.setText(ResourceManager.getI18NString("SynchronizationDialog.text")); //$NON-NLS-1$

		GridData gridData = new GridData(GridData.FILL_BOTH);
		// The width hint lets the wrapping heading wrap at 400 pixels instead of growing to its
		// full single-line width.
		gridData.widthHint = 400;
		headingText.setLayoutData(gridData);

		DialogUtil.createVerticalSpace(composite, 15, 1);

		useRequirementButton = new Button(composite, SWT.RADIO);
		useRequirementButton.setText(ResourceManager
				.getI18NString("SynchronizationDialog.Button.UseRequirement.text")); //$NON-NLS-1$

		useRequirementButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				// Only the chosen side stays editable, so okPressed reads exactly the fields the
				// user could change.
				requirementNameControl.setEditable(true);
				requirementTextControl.setEditable(true);
				elementNameControl.setEditable(false);
				elementTextControl.setEditable(false);

				// Switching sides re-validates, because the other side's fields may be blank or
				// too long.
				setButtonEnabledState();
			}
		});

		String label = ResourceManager.getI18NString("SynchronizationDialog.Name.Requirement.text"); //$NON-NLS-1$
		requirementNameControl = createLabeledText(composite, label, requirementName);
		requirementNameControl.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {

				// Every keystroke re-validates so the Ok button and problem label follow the
				// current text.
				setButtonEnabledState();
			}
		});

		label = ResourceManager.getI18NString("SynchronizationDialog.Text.Requirement.text"); //$NON-NLS-1$
		requirementTextControl = createLabeledText(composite, label, requirementText);
		requirementTextControl.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {

				setButtonEnabledState();
			}
		});

		useElementButton = new Button(composite, SWT.RADIO);
		useElementButton.setText(ResourceManager
				.getI18NString("SynchronizationDialog.Button.UseElement.text")); //$NON-NLS-1$

		useElementButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				elementNameControl.setEditable(true);
				elementTextControl.setEditable(true);
				requirementNameControl.setEditable(false);
				requirementTextControl.setEditable(false);

				setButtonEnabledState();
			}
		});

		label = ResourceManager.getI18NString("SynchronizationDialog.Name.Element.text"); //$NON-NLS-1$
		elementNameControl = createLabeledText(composite, label, elementName);
		elementNameControl.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {

				setButtonEnabledState();
			}
		});

		// The element text label is formatted with the domain's own word for the description.
		label = ResourceManager.getMessage("SynchronizationDialog.Text.Element.text", //$NON-NLS-1$
			elementTextDisplayName);
		elementTextControl = createLabeledText(composite, label, elementText);
		elementTextControl.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {

				setButtonEnabledState();
			}
		});

		DialogUtil.createVerticalSpace(composite, 10, 1);
		createProblemArea(composite);

		// The initial radio state is set in code because SWT fires no selection event for
		// setSelection, so the listeners above do not run here.
		if (isRequirementDefault) {

			useRequirementButton.setSelection(true);
			requirementNameControl.setEditable(true);
			requirementTextControl.setEditable(true);
			elementNameControl.setEditable(false);
			elementTextControl.setEditable(false);
		} else {

			useElementButton.setSelection(true);
			requirementNameControl.setEditable(false);
			requirementTextControl.setEditable(false);
			elementNameControl.setEditable(true);
			elementTextControl.setEditable(true);
		}

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.xtools.reqpro.ui.reqproSyncDialog"); //$NON-NLS-1$

		return composite;
	}

	/** Creates the label that displays the problem description. */
	private void createProblemArea(Composite parent) {

		Composite problemArea = new Composite(parent, SWT.NONE);
		problemArea.setLayout(new GridLayout(2, false));

		problemImageLabel = new Label(problemArea, SWT.NONE);
		GridData gridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		problemImageLabel.setImage(ResourceManager.getI18NImage("obj16/error_tsk.gif")); //$NON-NLS-1$
		problemImageLabel.setLayoutData(gridData);

		problemLabel = new Label(problemArea, SWT.WRAP);
		gridData = new GridData(GridData.FILL_BOTH);
		// Reserving three lines of height keeps the dialog from resizing when a long problem
		// message wraps.
		gridData.heightHint = convertHeightInCharsToPixels(3);
		problemLabel.setLayoutData(gridData);
	}

	/**
	 * Hooked to ensure a proper initial state for the Ok button.
	 */
	protected Control createButtonBar(Composite parent) {

		// The Ok button exists only after the button bar is built, and createDialogArea runs
		// earlier, so the first validation has to happen here.
		Control control = super.createButtonBar(parent);
		setButtonEnabledState();
		return control;
	}

	/**
	 * Creates a label and a text field that are contained by a composite.
	 * 
	 * @param parent
	 *                Parent composite
	 * @param text
	 *                Text for label
	 * @param presetText
	 *                Initial contents of the text field
	 * @return Text component
	 */
	private Text createLabeledText(Composite parent, String text, String presetText) {

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(composite, SWT.NONE);
		label.setText(text);
		GridData gridData = new GridData();
		gridData.horizontalIndent = 20;
		label.setLayoutData(gridData);

		Text textControl = new Text(composite, SWT.BORDER);
		textControl.setText(presetText);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = 20;
		gridData.widthHint = 300;
		textControl.setLayoutData(gridData);

		return textControl;
	}

	protected void okPressed() {

		// Only the selected side is returned; the other side's edits are discarded.
		if (useRequirementButton.getSelection()) {

			selectedName = requirementNameControl.getText();
			selectedText = requirementTextControl.getText();
		} else {

			selectedName = elementNameControl.getText();
			selectedText = elementTextControl.getText();
		}

		super.okPressed();
	}

	/**
	 * Returns the selected name of the resolution.
	 * 
	 * @return The selected name or null.
	 */
	public String getSelectedName() {

		// This is null if the dialog was cancelled, because only okPressed assigns it.
		return selectedName;
	}

	/**
	 * Returns the selected text of the resolution.
	 * 
	 * @return The selected text or null.
	 */
	public String getSelectedText() {

		return selectedText;
	}

	/**
	 * Enables the ok button if the name and text fields of the selected side
	 * are valid. Also, ensures the displayed problem is displayed correctly.
	 */
	final void setButtonEnabledState() {

		// The requirement button decides the side; when it is not selected, the element side is
		// validated.
		if (useRequirementButton.getSelection()) {
			setButtonEnabledState(requirementNameControl, requirementTextControl);
		} else {
			setButtonEnabledState(elementNameControl, elementTextControl);
		}
	}

	/** Sets the Ok button enabled state. */
	private void setButtonEnabledState(Text nameControl, Text textControl) {

		// This is non-null only after createButtonBar has run, which is why the first check
		// happens in that method.
		Button okButton = getButton(IDialogConstants.OK_ID);

		// Check for empty text and name
		if (nameControl.getText().equals("") //$NON-NLS-1$
				&& textControl.getText().equals("")) { //$NON-NLS-1$
			// The error appears only when both fields are empty; one blank field alone passes this
			// check.
			okButton.setEnabled(false);
			setProblemLabelText(ResourceManager
					.getI18NString("SynchronizationDialog.Problem.BothBlank.text"));
			return;
		}

		// Check for blank text on a doc based requirement
		if (requirement.isDocBased() && textControl.getText().equals("")) { //$NON-NLS-1$
			// This depends on the requirement, not on the selected side, so a blank element text
			// is also rejected when the requirement is document-based.
			okButton.setEnabled(false);
			setProblemLabelText(ResourceManager
					.getI18NString("SynchronizationDialog.Problem.DocBasedBlankText.text"));
			return;
		}

		// Check for name max length
		if (nameControl.getText().length() > 128) {
			// A name of exactly 128 characters is accepted; 129 characters disables Ok.
			okButton.setEnabled(false);
			setProblemLabelText(ResourceManager
					.getI18NString("SynchronizationDialog.Problem.NameMaxLength.text"));
			return;
		}

		okButton.setEnabled(true);
		setProblemLabelText(""); //$NON-NLS-1$
	}

	/** Sets the text and layout of the label field. */
	private void setProblemLabelText(String text) {

		if (text.equals("")) { //$NON-NLS-1$
			problemLabel.setText(""); //$NON-NLS-1$
			problemImageLabel.setVisible(false);
		} else {
			problemImageLabel.setVisible(true);
			problemLabel.setText(text);
		}

		// The grandparent is the dialog area, and laying it out again makes space for the new
		// label text and shows or hides the icon.
		problemLabel.getParent().getParent().layout();
	}
}
