/*
 * A workbench property page that shows a project's ordered list of link policies in an editable
 * table and lets the user reorder, delete and add entries. createContents loads the policies from
 * project settings for the project behind the page's element. It then builds a wrapping
 * description label, a three-column table with read-only combo editors, and a column of buttons.
 * Each button handler edits the shared linkPolicies list in place, refreshes the viewer, restores
 * the selection and calls updateButtonState. performOk writes the list back to project settings,
 * and performDefaults swaps in the default policies.
 */
package com.ibm.xtools.reqpro.ui.internal.dialogs.link;

import com.ibm.xtools.linkage.core.internal.service.ILinkableKind;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.core.internal.settings.LinkPolicies;
import com.ibm.xtools.linkage.core.internal.settings.LinkPolicy;
import com.ibm.xtools.reqpro.core.internal.settings.ProjectSettings;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpReqType;
import com.ibm.xtools.reqpro.ui.internal.dialogs.DialogUtil;
import com.ibm.xtools.reqpro.ui.internal.dialogs.TableNavigator;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PropertyPage;
import org.eclipse.ui.PlatformUI;

public class LinkPolicyPropertyPage
		extends PropertyPage
		implements IWorkbenchPropertyPage {

	/**
	 * Set in createContents. getRequirementTypes and getProxyTypes read requirement types from it,
	 * so they work only after createContents has run.
	 */
	private RpProject project;
	
	private Composite parentComposite;

	private TableViewer viewer;
	private Table table;
	private Button buttonUp;
	private Button buttonDown;
	private Button buttonDelete;
	private Button buttonAdd;

	/**
	 * The model list the viewer displays and the button handlers change directly. performDefaults
	 * replaces it with a new object, so the viewer input must be reset whenever it is reassigned.
	 * Edits are saved only by performOk.
	 */
	private LinkPolicies linkPolicies;

	private TableNavigator tableNavigator;

	/**
	 * These localized strings are both the header texts and the viewer's column properties, so the
	 * cell modifier receives them as property names. Their order must match the order of the cell
	 * editors.
	 */
	private String[] columnNames = {
		ResourceManager.getI18NString("PropertiesDialog.Link.TypeColumn.text"), //$NON-NLS-1$
		ResourceManager.getI18NString("PropertiesDialog.Link.ElementKindColumn.text"), //$NON-NLS-1$
		ResourceManager.getI18NString("PropertiesDialog.Link.ProxyTypeColumn.text") //$NON-NLS-1$
	};

	@Override
	protected Control createContents(Composite parent) {
		Composite workArea = null;
		GridLayout layout = null;

		parentComposite = parent;
		// The cast requires the page's element to be a ProjectProxy; any other element type throws
		// ClassCastException here.
		project = ((ProjectProxy) getElement()).getProject();

		try {
			linkPolicies = ProjectSettings.getInstance().getLinkPolicies(project);
		} catch (RpException e) {
			ErrorUtil.openError(
				ResourceManager.getI18NString("_ERROR_PropertiesDialog.Link.Error.CantRead.text"), //$NON-NLS-1$
				e);

			// Reading the policies failed, so an empty composite is returned and none of the table
			// or button fields are created. Callbacks that use them, such as performDefaults,
			// must check that they exist on this page.
			return new Composite(parent, SWT.NONE);
		}

		layout = new GridLayout(2, false);
		workArea = new Composite(parent, SWT.NONE);
		workArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		workArea.setLayout(layout);
		
		final GridData textData;
		// Final copies let the resize listener below capture these values. The local
		// parentComposite shadows the field and refers to the work area, while performHelp uses
		// the field, which is the dialog parent.
		final GridLayout workAreaLayout = layout;
		final Composite parentComposite = workArea;
		final Label linkText = new Label(workArea, SWT.WRAP);
		textData = new GridData();
		textData.horizontalSpan = 2;
		linkText.setLayoutData(textData);

		// Re-wrap the description text to the available width on resize.
		parentComposite.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				// The hint is the client width minus the margins on both sides; for example, a
				// 400-pixel client area with marginWidth 5 gives 390. Without it the wrapping
				// label would not wrap to the page width.
				textData.widthHint = parentComposite.getClientArea().width - 2*workAreaLayout.marginWidth;
				linkText.setText(ResourceManager.getI18NString("PropertiesDialog.Link.text"));
				parentComposite.layout(true);
		}
		 });

		// The spacer spans both grid columns, so the table and buttons start on a fresh row
		// beneath it.
		DialogUtil.createVerticalSpace(workArea, 15, 2);

		// The table pane is created before the button pane so it fills the left column of the
		// two-column grid and the buttons sit on the right.
		createTablePane(workArea);
		createButtonPane(workArea);

		// Created after createTablePane because it needs the viewer. addSetting later asks it to
		// update its cursor.
		tableNavigator = new TableNavigator(viewer);

		return workArea;
	}

	/**
	 * Creates the table of settings and associated columns.
	 * 
	 * @param parent
	 */
	private void createTablePane(Composite parent) {
		Composite tablePane;
		GridData gridData;
		CellEditor[] cellEditors;

		tablePane = new Composite(parent, SWT.NONE);
		gridData = new GridData(GridData.FILL_BOTH);
		tablePane.setLayoutData(gridData);
		tablePane.setLayout(new GridLayout(1, false));

		viewer = new TableViewer(tablePane, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		table = viewer.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		table.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				updateButtonState();
			}
		});

		for (int i = 0; i < columnNames.length; i++) {
			TableColumn column = new TableColumn(table, SWT.LEFT, i);
			column.setText(columnNames[i]);
			column.pack();
		}

		// Editor index matches column index: requirement types, element kinds, then proxy types.
		// These combo item lists are built once here; the cell modifier gets separately built
		// lists with the same order.
		cellEditors = new CellEditor[] {
			new ComboBoxCellEditor(
				table,
				(String[]) getRequirementTypes().toArray(new String[0]),
				SWT.READ_ONLY),
			new ComboBoxCellEditor(
				table,
				getElementKindsAndDomainsStrings(),
				SWT.READ_ONLY),
			new ComboBoxCellEditor(
				table,
				(String[]) getProxyTypes().toArray(new String[0]),
				SWT.READ_ONLY)};

		viewer.setColumnProperties(columnNames);
		viewer.setContentProvider(new LinkPolicyContentProvider());
		viewer.setLabelProvider(new LinkPolicyLabelProvider());
		viewer.setCellEditors(cellEditors);
		viewer.setCellModifier(
			new LinkPolicyCellModifier(
				viewer, 
				getRequirementTypes(), 
				getProxyTypes()));
		// Input is set last, after the providers, editors and modifier are in place, so the first
		// render uses them.
		viewer.setInput(linkPolicies);
	}

	/**
	 * Creates a pane for the buttons.
	 * 
	 * @param parent
	 */
	private void createButtonPane(Composite parent) {
		Composite buttonPane;
		GridData gridData;

		buttonPane = new Composite(parent, SWT.NONE);
		gridData = new GridData(GridData.FILL_BOTH);
		buttonPane.setLayout(new GridLayout(1, false));
		buttonPane.setLayoutData(gridData);

		// Button - Up
		// ---------------------------------------------------------------------
		buttonUp = new Button(buttonPane, SWT.NONE);
		buttonUp.setText(ResourceManager.getI18NString("PropertiesDialog.Link.Button.Up.text")); //$NON-NLS-1$
		buttonUp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// initial state
		buttonUp.setEnabled(false);

		buttonUp.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				moveSettingUp();
			}
		});

		// Button - Down
		// ---------------------------------------------------------------------
		buttonDown = new Button(buttonPane, SWT.NONE);
		buttonDown.setText(ResourceManager.getI18NString("PropertiesDialog.Link.Button.Down.text")); //$NON-NLS-1$
		buttonDown.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// initial state
		buttonDown.setEnabled(false);

		buttonDown.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				moveSettingDown();
			}
		});

		// Button - Delete
		// ---------------------------------------------------------------------
		buttonDelete = new Button(buttonPane, SWT.NONE);
		buttonDelete.setText(ResourceManager.getI18NString("PropertiesDialog.Link.Button.Delete.text")); //$NON-NLS-1$
		buttonDelete.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// initial state
		buttonDelete.setEnabled(false);

		buttonDelete.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				deleteSetting();
			}
		});

		// Button - Add
		// --------------------------------------------------------------------- 
		buttonAdd = new Button(buttonPane, SWT.NONE);
		buttonAdd.setText(ResourceManager.getI18NString("PropertiesDialog.Link.Button.Add.text")); //$NON-NLS-1$
		buttonAdd.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// initial state
		buttonAdd.setEnabled(true);

		buttonAdd.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				addSetting();
			}
		});
	}

	/**
	 * @return List of requirement type prefixes of the project with '*'
	 *         entry appended to the list.
	 */
	ArrayList getRequirementTypes() {
		List requirementTypes; // RpReqType
		List typeStrings; // String

		// For a project with prefixes PR and FEAT, the result is [PR, FEAT, *]. The extra capacity
		// slot holds the wildcard.
		requirementTypes = project.getReqTypes();
		typeStrings = new ArrayList(requirementTypes.size() + 1);

		for (Iterator i = requirementTypes.iterator(); i.hasNext();) {
			typeStrings.add(((RpReqType) i.next()).getReqPrefix());
		}

		typeStrings.add("*"); //$NON-NLS-1$

		return (ArrayList) typeStrings;
	}

	/**
	 * @return Array of localized linkable element kind names with their
	 *         domains and with '*' entry appended.
	 */
	String[] getElementKindsAndDomainsStrings() {
		List elementKinds; // ILinkableKind
		String[] strings;

		elementKinds = LinkUtil.getLinkableUriTargetKinds();
		strings = new String[elementKinds.size() + 1];

		for (int i = 0; i < elementKinds.size(); i++) {
			ILinkableKind elementKind = (ILinkableKind)elementKinds.get(i);
			
			strings[i] = DialogUtil.getLocalizedNameAndDomain(elementKind);
		}

		// The wildcard always takes the last slot, at index elementKinds.size().
		strings[elementKinds.size()] = "*"; //$NON-NLS-1$

		return strings;
	}

	/**
	 * @return List of proxy types: 'None', 'Use element kind', the
	 *         requirement type prefixes and the 'Design' type if missing.
	 */
	ArrayList getProxyTypes() {
		List requirementTypes; // RpReqType
		List typeStrings; // String
		
		requirementTypes = project.getReqTypes();
		// The two extra capacity slots hold the fixed None and Use element kind entries. Adding
		// the Design entry may grow the list by one more.
		typeStrings = new ArrayList(requirementTypes.size() + 2);
		typeStrings.add(ResourceManager.getI18NString("PropertiesDialog.Link.ProxyType.None.text")); //$NON-NLS-1$
		typeStrings.add(ResourceManager.getI18NString("PropertiesDialog.Link.ProxyType.UseElementKind.text")); //$NON-NLS-1$

		for (Iterator i = requirementTypes.iterator(); i.hasNext();) {
			typeStrings.add(((RpReqType) i.next()).getReqPrefix());
		}

		final String designString = ResourceManager.getI18NString("PropertiesDialog.Link.ProxyType.Design.text"); //$NON-NLS-1$
		
		// contains compares the localized Design string with the fixed entries and every prefix,
		// so a requirement prefix that equals it is not duplicated. With prefixes [PR] the list
		// becomes [None, Use element kind, PR, Design].
		if (!typeStrings.contains(designString)) {
			typeStrings.add(designString);
		}

		return (ArrayList) typeStrings;
	}

	// Overriden
	// ##########################################################################

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#performOk()
	 */
	public boolean performOk() {
		try {
			ProjectSettings.getInstance()
					.setLinkPolicies(
						project,
						linkPolicies);
			return true;
		} catch (RpException e) {
			ErrorUtil.openError(
				ResourceManager.getI18NString("_ERROR_PropertiesDialog.Link.Error.CantWrite.text"), //$NON-NLS-1$
				e);

			// Returning false tells the preference framework the page did not finish, so the
			// dialog stays open after the error is shown.
			return false;
		}
	}

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	protected void performDefaults() {
		super.performDefaults();

		// A null viewer means createContents took the error path, so there is no table or buttons
		// to update.
		if (viewer == null) {
			return;
		}

		// This replaces the reference rather than editing the old list, so all pending edits are
		// dropped. The defaults are not saved until performOk.
		linkPolicies = ProjectSettings.getInstance()
				.getDefaultLinkPolicies(
					project);
		viewer.setInput(linkPolicies);
		updateButtonState();
	}

	// Widget callbacks
	// ##########################################################################

	public void performHelp() {
		IContext context = HelpSystem.getContext("com.ibm.xtools.reqpro.ui.reqproProjectProperties"); //$NON-NLS-1$
		// The help is shown at the top-left corner of the shell that holds the page's parent
		// composite.
		PlatformUI.getWorkbench().getHelpSystem().displayContext(context, parentComposite.getShell().getBounds().x, parentComposite.getShell().getBounds().y);		
	}
	
	final void updateButtonState() {

		// getSelectionIndex returns -1 with no selection, which makes canMoveUp, canMoveDown and
		// canDelete all false.
		int index = table.getSelectionIndex();

		if (canMoveUp(index)) {
			buttonUp.setEnabled(true);
		} else {
			buttonUp.setEnabled(false);
		}

		if (canMoveDown(index)) {
			buttonDown.setEnabled(true);
		} else {
			buttonDown.setEnabled(false);
		}

		if (canDelete(index)) {
			buttonDelete.setEnabled(true);
		} else {
			buttonDelete.setEnabled(false);
		}

		if (canAdd()) {
			buttonAdd.setEnabled(true);
		} else {
			buttonAdd.setEnabled(false);
		}
	}

	/**
	 * @param index of current selection
	 * @return true if selection can be moved up one position
	 */
	private boolean canMoveUp(int index) {
		if (index > 0) {
			return true;
		}

		return false;
	}

	/**
	 * @param index of current selection
	 * @return true if selection can be moved down one position
	 */
	private boolean canMoveDown(int index) {
		// With three policies, index 0 and 1 can move down, but index 2, the last row, cannot.
		if (index >= 0 && index < linkPolicies.getPolicies().size() - 1) {
			return true;
		}

		return false;
	}

	/**
	 * @param index of current selection
	 * @return true if selection can be deleted
	 */
	private boolean canDelete(int index) {
		if (index >= 0 && index < linkPolicies.getPolicies().size()) {
			return true;
		}

		return false;
	}

	/**
	 * @return true if an entry can be added; if there is a requirement type and element type available
	 */
	private boolean canAdd() {
		List kinds = LinkUtil.getLinkableUriTargetKinds();

		// getRequirementTypes always appends '*', so its size is at least one. The result
		// therefore turns on whether any linkable kinds exist.
		if (getRequirementTypes().size() > 0 && kinds.size() > 0) {
			return true;
		}

		return false;
	}

	final void moveSettingUp() {
		int index = table.getSelectionIndex();
		// moveUp is given the policy object rather than its index. Selecting index - 1 afterwards
		// keeps the moved row selected. The Up button is enabled only when index > 0.
		LinkPolicy linkSetting = linkPolicies.getLinkPolicy(index);
		linkPolicies.moveUp(linkSetting);
		viewer.refresh();
		table.setSelection(index - 1);
		table.setFocus();
		updateButtonState();
	}

	final void moveSettingDown() {
		int index = table.getSelectionIndex();
		// Mirrors moveSettingUp. The Down button is enabled only when the row is not last, so
		// index + 1 is a valid row.
		LinkPolicy linkSetting = linkPolicies.getLinkPolicy(index);
		linkPolicies.moveDown(linkSetting);
		viewer.refresh();
		table.setSelection(index + 1);
		table.setFocus();
		updateButtonState();
	}

	final void deleteSetting() {
		int index = table.getSelectionIndex();
		// Removes by index from the list that getPolicies returns; the viewer shows the change
		// only because that list is the one it reads.
		linkPolicies.getPolicies().remove(index);
		viewer.refresh();

		if (index > 0) {
			// Select previous entry since entry below is now selected
			// automatically.
			table.setSelection(index - 1);
		} else if (index == 0 && linkPolicies.getPolicies().size() > 0) {
			// Select the entry below since the top item has been deleted.
			table.setSelection(index);
		}

		// Focus goes back to the table so keyboard navigation continues after the button click.
		// updateButtonState then reflects the new size and selection.
		table.setFocus();
		updateButtonState();
	}

	final void addSetting() {
		// The dialog is parented to the active workbench window's shell and is given this page.
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		AddLinkPolicyDialog dialog = new AddLinkPolicyDialog(shell, this);

		if (dialog.open() == Window.OK) {
			// New policies are appended to the end; with four policies after the add, row 3 is
			// selected. Nothing changes when the dialog is cancelled.
			linkPolicies.getPolicies().add(dialog.getLinkPolicy());
			viewer.refresh();
			table.setSelection(linkPolicies.getPolicies().size() - 1);
			table.setFocus();
			updateButtonState();
			// Called after the selection change so the table navigator's cursor matches the newly
			// added row.
			tableNavigator.updateCursorSelection();
		}
	}
}
