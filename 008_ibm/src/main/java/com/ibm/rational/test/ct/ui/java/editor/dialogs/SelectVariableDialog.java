/*
 * Modal dialog that lets the user either pick an existing variable from a list or enter a new
 * variable's name and type. Two radio buttons switch a StackLayout between the list panel and the
 * name/type panel. Each switch, list selection and text edit re-runs isValid to enable or disable
 * OK. isValid reads existingVar, and the listeners dereference okButton, which is assigned only in
 * createButtonsForButtonBar. okPressed returns a list holding the chosen name, an empty list if
 * nothing is selected, or a two-element list of name then type.
 */
package com.ibm.rational.test.ct.ui.java.editor.dialogs;

import com.ibm.rational.test.ct.infrastructure.java.codegen.LowLevelUtil;
import com.ibm.rational.test.ct.infrastructure.ui.util.WidgetUtil;
import com.ibm.rational.test.ct.ui.java.editor.TestcodePlugin;

import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

public class SelectVariableDialog extends SelectionDialog {

	protected List varList;

	private String[] vars;

	protected Text nameField;

	protected Text typeField;

	/**
	 * Both panels sit in one StackLayout; only the one set as topControl is shown.
	 */
	protected Composite newVarControl;

	protected Composite selectVarControl;

	protected Button existingVar;

	protected Button newVar;

	private String existingLabel;

	private String newLabel;

	protected Button okButton;

	/**
	 * Copies the strings into an array and loads localized default labels for the two radio
	 * buttons.
	 */
	public SelectVariableDialog(java.util.List vars) {
		super(Display.getCurrent().getActiveShell());
		setTitle(TestcodePlugin.getString("SELECT_VARIABLE_DIALOG_TITLE")); //$NON-NLS-1$
		this.vars = new String[vars.size()];
		int i = 0;
		for (Iterator iter = vars.iterator(); iter.hasNext(); i++) {
			this.vars[i] = (String) iter.next();
		}

		this.existingLabel = TestcodePlugin.getString("SELECT_VARIABLE_DIALOG_DEFAULT_EXISTING_VAR_LABEL");//$NON-NLS-1$
		this.newLabel = TestcodePlugin.getString("SELECT_VARIABLE_DIALOG_DEFAULT_NEW_VAR_LABEL");//$NON-NLS-1$
	}

	/**
	 * Replaces the default radio labels. Unlike SelectIdentifierDialog, it does not swap a null or
	 * empty value for a default.
	 */
	public SelectVariableDialog(java.util.List vars, String existingLabel, String newLabel) {
		this(vars);
		this.existingLabel = existingLabel;
		this.newLabel = newLabel;
	}

	private Composite createNewVarComposite(Composite parent) {
		Composite newVarComposite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		newVarComposite.setLayout(layout);

		GridData g = new GridData(GridData.FILL_BOTH);

		newVarComposite.setLayoutData(g);

		// Each label plus its pad fills both columns, so the text field below, which spans two
		// columns, gets its own row.
		WidgetUtil.createLabel(newVarComposite, TestcodePlugin.getString("CREATE_VARIABLE_DIALOG_NAME_LABEL"));//$NON-NLS-1$
		// pad
		WidgetUtil.createLabel(newVarComposite, "        ");//$NON-NLS-1$

		nameField = new Text(newVarComposite, SWT.SINGLE | SWT.BORDER | SWT.LEFT);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.widthHint = convertWidthInCharsToPixels(50);
		nameField.setLayoutData(gridData);

		// Only enable the ok button if the input is valid
		nameField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				okButton.setEnabled(isValid());
			}
		});

		WidgetUtil.createLabel(newVarComposite, TestcodePlugin.getString("CREATE_VARIABLE_DIALOG_TYPE_LABEL"));//$NON-NLS-1$
		// pad
		WidgetUtil.createLabel(newVarComposite, "        ");//$NON-NLS-1$

		typeField = new Text(newVarComposite, SWT.SINGLE | SWT.BORDER | SWT.LEFT);

		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.widthHint = convertWidthInCharsToPixels(50);
		typeField.setLayoutData(gridData);

		// Only enable the ok button if the input is valid
		typeField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				okButton.setEnabled(isValid());
			}
		});

		return newVarComposite;
	}

	private Composite createSelectVarComposite(Composite parent) {
		Composite selectVarComposite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		selectVarComposite.setLayout(layout);

		GridData g = new GridData(GridData.FILL_BOTH);
		selectVarComposite.setLayoutData(g);

		varList = new List(selectVarComposite, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		varList.setItems(vars);
		// Preselecting index 0 lets OK start enabled when the list is non-empty. With an empty
		// list SWT ignores the call and OK starts disabled.
		varList.select(0); // start with first item selected

		// Height hint covers five rows: for example, 5 * 16-pixel items = 80 pixels, before
		// computeSize adds border and scrollbar.
		int rows = 5;
		int height = rows * varList.getItemHeight();
		Point computedSize = varList.computeSize(SWT.DEFAULT, height);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

		gridData.heightHint = computedSize.y;
		gridData.widthHint = computedSize.x;
		varList.setLayoutData(gridData);

		// When a selection is made, update the ok button
		varList.addSelectionListener(new org.eclipse.swt.events.SelectionListener() {

			// Both callbacks re-check validity, since existingVarIsValid needs only some index
			// selected.
			public void widgetDefaultSelected(SelectionEvent e) {
				okButton.setEnabled(isValid());
			}

			public void widgetSelected(SelectionEvent e) {
				okButton.setEnabled(isValid());
			}
		});
		
		// Make double click do an OK
		varList.addMouseListener(new MouseListener(){

			public void mouseDoubleClick(MouseEvent e) {
				okPressed();
			}

			public void mouseDown(MouseEvent e) {
				// do nothing
				
			}

			public void mouseUp(MouseEvent e) {
				// do nothing
				
			}
			
		});

		return selectVarComposite;
	}

	protected boolean isValid() {
		// The radio state picks which panel's inputs are checked, and the hidden panel's content
		// is ignored.
		if (existingVar.getSelection()) {
			return existingVarIsValid();
		} else {
			return createVarIsValid();
		}
	}

	private boolean createVarIsValid() {
		boolean ret;
		// The name field must not be empty
		// The type field must not be empty
		String name = nameField.getText().trim();
		String type = typeField.getText().trim();
		// Both trimmed fields must be non-empty before either is validated.
		if (!"".equals(name) && !"".equals(type)) { //$NON-NLS-1$ //$NON-NLS-2$

			// Only ERROR severity counts as invalid, so warnings pass. For example, "count" passes
			// while "1count" fails, since an identifier cannot start with a digit.
			boolean validName = JavaConventions.validateIdentifier(name).getSeverity() < IStatus.ERROR;
			// A type passes either as a legal Java type name or when LowLevelUtil.isSimpleType
			// accepts it.
			boolean validType = JavaConventions.validateJavaTypeName(type).getSeverity() < IStatus.ERROR
					|| LowLevelUtil.isSimpleType(type);
			// Validate type and name
			ret = validName && validType;
		} else {
			ret = false;
		}

		return ret;
	}

	private boolean existingVarIsValid() {
		// Something must have been selected
		return varList.getSelectionIndex() > -1;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		initializeDialogUnits(composite);

		Composite contentComposite = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		contentComposite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		contentComposite.setLayoutData(gridData);

		existingVar = new Button(contentComposite, SWT.RADIO);
		existingVar.setText(existingLabel);
		newVar = new Button(contentComposite, SWT.RADIO);
		newVar.setText(newLabel);

		// The StackLayout shows one panel at a time. data.layout() must run after topControl
		// changes for the switch to appear.
		final Composite data = new Composite(contentComposite, SWT.NONE);
		final StackLayout sl = new StackLayout();
		data.setLayout(sl);

		gridData = new GridData(GridData.FILL_BOTH);
		data.setLayoutData(gridData);

		selectVarControl = createSelectVarComposite(data);
		newVarControl = createNewVarComposite(data);

		existingVar.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				// do nothing
			}

			// Radio buttons also fire widgetSelected when they become deselected, so the
			// getSelection check acts only on the newly chosen button.
			public void widgetSelected(SelectionEvent e) {
				if (existingVar.getSelection()) {
					sl.topControl = selectVarControl;
					data.layout();
					okButton.setEnabled(isValid());
					varList.setFocus();
				}
			}

		});

		newVar.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
				// do nothing
			}

			public void widgetSelected(SelectionEvent e) {
				if (newVar.getSelection()) {
					sl.topControl = newVarControl;
					data.layout();
					okButton.setEnabled(isValid());
					nameField.setFocus();
				}
			}

		});

		// Sets the initial existing-variable mode. setSelection does not fire the listeners, so
		// topControl and the layout are set directly here.
		existingVar.setSelection(true);
		sl.topControl = selectVarControl;
		data.layout();

		return contentComposite;
	}

	protected void okPressed() {
		java.util.List ret = new LinkedList();
		if (existingVar.getSelection()) {
			int idx = varList.getSelectionIndex();
			if( idx > -1 ) {
				ret.add(varList.getItem(idx));
			}
			setResult(ret);
		} else {
			// The new-variable result holds the untrimmed text, name first and then type, while
			// validation used trimmed copies.
			ret.add(nameField.getText());
			ret.add(typeField.getText());
			setResult(ret);
		}
		super.okPressed();
	}

	protected void createButtonsForButtonBar(Composite parent) {
		okButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		// isValid reads existingVar, which already exists because JFace builds the dialog area
		// before the button bar.
		okButton.setEnabled(isValid());
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}
}
