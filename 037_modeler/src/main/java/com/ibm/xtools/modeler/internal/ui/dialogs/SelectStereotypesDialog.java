package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Stereotype;
import com.ibm.xtools.modeler.internal.ModelerStatusCodes;

/**
 * Dialog to select a stereotype. Stereotype can be selected from the list of installed
 * stereotypes.
 */
public class SelectStereotypesDialog
		extends Dialog {

	/**
	 * List of all available stereotypes before dialog display.
	 */

	private List availableStereotypes;

	/**
	 * List which is modified after the dialog is closed. Its content is equal to the checked items.
	 * The caller is responsible for taking a defensive copy of the list.
	 */
	private List selectedStereotypes;

	/**
	 * The dialog's title.
	 */
	private String dialogTitle;

	/**
	 * The table which contains the names of all installed stereotypes.
	 */
	private Table stereotypesTable;

	/**
	 * The column for the stereotypes names.
	 */
	private TableColumn stereotypeColumn;

	/**
	 * The column for the profiles names.
	 */
	private TableColumn profileColumn;

	/** Minimum initial width of the dialog. */
	private int widthHint = DEFAULT_MIN_WIDTH;

	/** Minimum initial height of the dialog. */
	private int heightHint = DEFAULT_MIN_HEIGHT;

	// Localized strings, including the minimum initial size of the dialog
	private static final String DIALOG_TITLE = ResourceManager
		.getI18NString("SelectStereotypesDialog.Title"); //$NON-NLS-1$

	private final static String NAME_COLUMN_HEADER_LABEL = ResourceManager
		.getI18NString("SelectStereotypesDialog.Column.Name"); //$NON-NLS-1$

	private final static String PROFILE_COLUMN_HEADER_LABEL = ResourceManager
		.getI18NString("SelectStereotypesDialog.Column.Profile"); //$NON-NLS-1$

	/**
	 * Looked up once when the class loads, so locale changes after that are not seen.
	 */
	private static final String MIN_WIDTH = ResourceManager
		.getI18NString("SelectStereotypesDialog.MinWidth"); //$NON-NLS-1$

	private static final String MIN_HEIGHT = ResourceManager
		.getI18NString("SelectStereotypesDialog.MinHeight"); //$NON-NLS-1$

	/**
	 * Default Constructor. Current active shell will be used as parent.
	 * 
	 */
	public SelectStereotypesDialog(List availableStereotypesList) {
		this(Display.getCurrent().getActiveShell() != null ? Display.getCurrent().getActiveShell()
			: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
			null, availableStereotypesList);
	}

	/**
	 * Constructor.
	 * 
	 * @param parentShell
	 *            parent shell used when shown modal.
	 * @param aDialogTitle
	 *            title of the dialog. If null, the default resource string will be used.
	 */
	public SelectStereotypesDialog(Shell parentShell, String aDialogTitle,
			List availableStereotypesList) {
		super(parentShell);
		if (aDialogTitle == null)
			dialogTitle = DIALOG_TITLE;
		else
			dialogTitle = aDialogTitle;

		availableStereotypes = availableStereotypesList;

		// Created once and cleared on each OK, so callers holding this list see it change when OK
		// is pressed again.
		selectedStereotypes = new ArrayList();
	}

	/**
	 * Getter.
	 * 
	 * @return the chosen list of stereotypes
	 */
	public List getSelectedStereotypes() {
		return selectedStereotypes;
	}

	/*
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(dialogTitle);
	}

	/*
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		// Get the minimum sizes that are defined in a properties file
		calculateSizeHints();

		// Create layout
		Layout layout = composite.getLayout();
		GridLayout gridLayout = null;
		if (layout instanceof GridLayout)
			gridLayout = (GridLayout) layout;
		else {
			gridLayout = new GridLayout();
			composite.setLayout(gridLayout);
		}

		// Create the table with the stereotypes
		stereotypesTable = new Table(composite, SWT.CHECK | SWT.BORDER
			| SWT.H_SCROLL | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = widthHint;
		data.heightHint = heightHint;
		stereotypesTable.setLayoutData(data);

		// Create the columns
		stereotypeColumn = new TableColumn(stereotypesTable, SWT.NONE);
		stereotypeColumn.setText(NAME_COLUMN_HEADER_LABEL);
		profileColumn = new TableColumn(stereotypesTable, SWT.NONE);
		profileColumn.setText(PROFILE_COLUMN_HEADER_LABEL);
		stereotypesTable.setHeaderVisible(true);

		initTable();

		// Define optimal column widths
		stereotypeColumn.pack();
		profileColumn.pack();

		return composite;
	}

	/**
	 * Initializes the table with the installed stereotypes.
	 */
	private void initTable() {
		// The list must not be null; unlike the profile dialog there is no guard here.
		int size = availableStereotypes.size();
		for (int i = 0; i < size; i++) {
			Stereotype stereotype = (Stereotype) availableStereotypes.get(i);
			String name = NamedElementOperations.getDisplayName(stereotype);
			// Stereotype has to be inserted according to its name to keep the list alphabetically
			// ordered
			int idx = 0;
			int currentSize = stereotypesTable.getItemCount();
			for (; idx < currentSize; idx++) {
				String currentName = stereotypesTable.getItem(idx).getText();
				if (name.compareToIgnoreCase(currentName) < 0)
					break;
			}
			String profileName = NamedElementOperations.getDisplayName(stereotype.getPackage());
			String[] values = { name, profileName };
			TableItem item = new TableItem(stereotypesTable,
				SWT.NONE, idx);
			item.setText(values);
			// The stereotype itself is stored on the row, so sorting does not break the mapping
			// used in okPressed.
			item.setData(stereotype);
		}
	}

	/**
	 * Sets the selectedStereotypes variable and closes the dialog.
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// The result is rebuilt from checked rows only on OK; cancel leaves the previous contents
		// untouched.
		selectedStereotypes.clear();
		TableItem[] items = stereotypesTable.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getChecked())
				selectedStereotypes.add(items[i].getData());
		}
		super.okPressed();
	}

	/** Default minimum initial size of the dialog. */
	private static final int DEFAULT_MIN_WIDTH = 300;

	private static final int DEFAULT_MIN_HEIGHT = 400;

	/**
	 * Gets some values from the properties file that define the minimum size of the dialog.
	 */
	private void calculateSizeHints() {
		try {
			// Set only minimum size of selectable the table of stereotypes
			widthHint = Integer.parseInt(MIN_WIDTH);
			heightHint = Integer.parseInt(MIN_HEIGHT);
		} catch (NumberFormatException exc) {
			Trace.catching(ModelerPlugin.getInstance(),
				ModelerDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				exc.getMessage(), exc);
			Log.warning(ModelerPlugin.getInstance(),
				ModelerStatusCodes.IGNORED_EXCEPTION_WARNING, exc.getMessage(), exc);
		}
	}
}
