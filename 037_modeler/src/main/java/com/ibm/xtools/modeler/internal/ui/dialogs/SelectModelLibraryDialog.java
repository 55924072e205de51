/*
 * Provides a JFace modal dialog that lets the user pick a UML2 model library, either from a
 * supplied list of library descriptors or from a file path. createDialogArea builds two radio
 * choices: a read-only combo filled from the descriptor list, and a text field with a browse
 * button. Selecting one radio enables its widgets and disables the other's. On OK, okPressed
 * resolves the library, either by combo index into the same list or by loading the file and
 * checking that its first root is a library Model, and closes only on success. Failures show an
 * error dialog and keep the dialog open, and callers read the result through getModelLibrary once
 * it has closed.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.uml2.msl.internal.util.UML2LibraryDescriptor;

import java.util.List;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Model;
import com.ibm.xtools.modeler.internal.ModelerStatusCodes;

/**
 * Allows user to select a Library
 */
public class SelectModelLibraryDialog
		extends Dialog {

	/**
	 * Constructor using a list of libraries
	 * 
	 * @param systemLibraries
	 *            List<UML2LibraryDescriptor> of system libraries
	 * @param dialogTitle
	 *            String title of this dialog
	 */
	public SelectModelLibraryDialog(List systemLibraries, String dialogTitle) {

		// The parent is the current display's active shell, or else the active workbench window's
		// shell, so this constructor must run on the UI thread where Display.getCurrent() is
		// non-null.
		this(Display.getCurrent().getActiveShell() != null ? Display
			.getCurrent().getActiveShell() : PlatformUI.getWorkbench()
			.getActiveWorkbenchWindow().getShell(), systemLibraries, dialogTitle);

	}

	/**
	 * Constructor using a list of libraries
	 * 
	 * @param parentShell
	 *            Shell
	 * @param systemLibraries
	 *            List<UML2LibraryDescriptor> of system libraries
	 * @param dialogTitle
	 *            String title of this dialog
	 */
	public SelectModelLibraryDialog(Shell parentShell, List systemLibraries,
			String dialogTitle) {

		super(parentShell);
		this.systemLibraries = systemLibraries;
		// A null title falls back to the localized default title.
		if (dialogTitle != null)
			this.dialogTitle = dialogTitle;
		else
			this.dialogTitle = DIALOG_TITLE;
	}

	/**
	 * Returns the library selected after return from dialog
	 * 
	 * @return the model selected after dialog is closed
	 */
	public Model getModelLibrary() {
		// Stays null if the dialog was cancelled without a successful OK, because okPressed clears
		// it before each attempt.
		return modelLibrary;
	}

	/**
	 * Checked exception whose message is the localized error text that okPressed passes to
	 * displayError.
	 */
	private static class LoadException
			extends Exception {

		final SelectModelLibraryDialog dialog;

		public LoadException(SelectModelLibraryDialog dialog, String errMsg) {
			super(errMsg);
			this.dialog = dialog;
		}
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(dialogTitle);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		// The width sizes the first radio fully and the combo and text field at three quarters,
		// e.g. 300 gives a hint of 225.
		int width = calculateWidth();

		Layout layout = composite.getLayout();
		GridLayout gridLayout = null;
		// Reuses the superclass GridLayout when present, otherwise installs a single-column one so
		// the GridData set on the children takes effect.
		if (layout instanceof GridLayout)
			gridLayout = (GridLayout)layout;
		else {
			gridLayout = new GridLayout();
			composite.setLayout(gridLayout);
		}

		systemLibraryRadio = new Button(composite, SWT.RADIO);
		systemLibraryRadio.setText(LABEL_SYSTEM_LIBRARY);
		systemLibraryRadio.setSelection(true);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = width;
		systemLibraryRadio.setLayoutData(data);
		systemLibraryRadio.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				// Radio listeners fire on deselection too, so the check reacts only when this
				// button becomes selected.
				if (systemLibraryRadio.getSelection())
					systemGroupIsActive();
			}
		});

		systemLibraryCombo = new Combo(composite, SWT.READ_ONLY | SWT.BORDER);
		// Items are added in list order, so a combo index equals the descriptor's list index,
		// which okPressed relies on.
		initializeLibraries();
		// Preselecting the first entry lets OK work at once; an empty list leaves the selection
		// index at -1.
		if (systemLibraryCombo.getItemCount() > 0)
			systemLibraryCombo.select(0);
		data = new GridData();
		data.widthHint = (width * 3) / 4;
		systemLibraryCombo.setLayoutData(data);

		fileRadio = new Button(composite, SWT.RADIO);
		fileRadio.setText(LABEL_FILE);
		fileRadio.setSelection(false);
		fileRadio.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				if (fileRadio.getSelection())
					fileGroupIsActive();
			}
		});

		// A nested two-column composite puts the text field and browse button side by side, and
		// zero margins keep them aligned with the outer column.
		Composite fileComposite = new Composite(composite, SWT.NONE);
		GridLayout fileCompositeLayout = new GridLayout();
		fileCompositeLayout.numColumns = 2;
		fileCompositeLayout.marginHeight = 0;
		fileCompositeLayout.marginWidth = 0;
		fileComposite.setLayout(fileCompositeLayout);

		fileText = new Text(fileComposite, SWT.SINGLE | SWT.BORDER);
		fileText.setText("");//$NON-NLS-1$
		data = new GridData();
		data.widthHint = (width * 3) / 4;
		fileText.setLayoutData(data);
		// File widgets start disabled to match the initially selected system-library radio.
		fileText.setEnabled(false);

		browseButton = new Button(fileComposite, SWT.PUSH);
		browseButton.setText(LABEL_BROWSE);
		browseButton.setEnabled(false);
		browseButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				browseForFile();
			}
		});

		return composite;
	}

	protected void okPressed() {
		try {
			// Cleared first so a failed attempt never leaves a previously resolved library behind.
			modelLibrary = null;
			if (systemLibraryRadio.getSelection()) {
				int idx = systemLibraryCombo.getSelectionIndex();
				// Index -1 means the combo is empty, which is reported with the empty-path
				// message.
				if (idx > -1) {
					UML2LibraryDescriptor desc = (UML2LibraryDescriptor)systemLibraries
						.get(idx);
					modelLibrary = desc.getLibrary();
				} else
					throw new LoadException(this, ERROR_EMPTY_PATH);
			} else
				modelLibrary = loadLibrary(fileText.getText());
			// Reached only when a library was resolved; any exception, including runtime ones from
			// getLibrary, is caught below and the dialog stays open.
			super.okPressed();
		} catch (Exception exc) {
			displayError(exc.getMessage());
		}
	}

	private void initializeLibraries() {

		// A null list simply leaves the combo empty.
		if (systemLibraries != null) {
			int count = systemLibraries.size();

			for (int i = 0; i < count; i++) {
				UML2LibraryDescriptor desc = (UML2LibraryDescriptor)systemLibraries
					.get(i);
				systemLibraryCombo.add(desc.getName());
			}
		} else
			return;

	}

	final void systemGroupIsActive() {

		systemLibraryCombo.setEnabled(true);
		// Keeps the two radios mutually exclusive and locks the file widgets while the system list
		// is in use.
		fileRadio.setSelection(false);
		fileText.setEnabled(false);
		browseButton.setEnabled(false);
	}

	final void fileGroupIsActive() {

		fileText.setEnabled(true);
		browseButton.setEnabled(true);
		systemLibraryRadio.setSelection(false);
		systemLibraryCombo.setEnabled(false);
	}

	final void browseForFile() {
		// open blocks until the file dialog closes and returns null on cancel, which leaves the
		// current text unchanged.
		FileDialog dlg = new FileDialog(getShell(), SWT.OPEN);
		String filePath = dlg.open();
		if (filePath != null)
			fileText.setText(filePath);
	}

	private int calculateWidth() {

		// The localized width string is parsed as an integer; a non-numeric value is traced and
		// logged, and 300 is used instead.
		int width = DEFAULT_MIN_WIDTH;
		try {
			width = Integer.parseInt(MIN_WIDTH);
		} catch (NumberFormatException exc) {
			Trace.catching(ModelerPlugin.getInstance(),
				ModelerDebugOptions.EXCEPTIONS_CATCHING, getClass(),
				exc.getMessage(), exc);
			Log.warning(ModelerPlugin.getInstance(),
				ModelerStatusCodes.IGNORED_EXCEPTION_WARNING, exc.getMessage(), exc);
		}

		return width;
	}

	protected Model loadLibrary(String libraryPath)
			throws LoadException {

		// A null or empty path gives the empty-path error. A missing resource or a first root that
		// is not a Model gives the wrong-type error, and so does a Model not flagged as a library.
		if (libraryPath != null && libraryPath.length() != 0) {

			Model loadedModel = null;
			Resource resource = ResourceUtil.load(libraryPath);
			if (resource != null
				&& ResourceUtil.getFirstRoot(resource) instanceof Model) {
				loadedModel = (Model)ResourceUtil.getFirstRoot(resource);
				if (!loadedModel.isLibrary())
					throw new LoadException(this, ERROR_WRONG_FILE_TYPE);
				else
					return loadedModel;
			} else
				throw new LoadException(this, ERROR_WRONG_FILE_TYPE);
		} else
			throw new LoadException(this, ERROR_EMPTY_PATH);

	}

	protected void displayError(String errStr) {

		// Wraps the message in an ERROR status for this plug-in with no exception attached, then
		// opens it over the same shell choice the constructor uses.
		Status status = new Status(Status.ERROR, ModelerPlugin.getPluginId(), 6,
			errStr, null);
		ErrorDialog.openError(Display.getCurrent().getActiveShell() != null ? Display
			.getCurrent().getActiveShell()
			: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
			ERROR_TITLE, null, status);
	}

	Button systemLibraryRadio;

	private Combo systemLibraryCombo;

	Button fileRadio;

	private Text fileText;

	private Button browseButton;

	/**
	 * The result read by getModelLibrary, set only in okPressed.
	 */
	private Model modelLibrary;

	/**
	 * Holds UML2LibraryDescriptor entries, index-aligned with the combo items; may be null.
	 */
	private List systemLibraries;

	private String dialogTitle;

	/**
	 * Fallback pixel width when the localized width is not an integer.
	 */
	private static final int DEFAULT_MIN_WIDTH = 300;

	/**
	 * Localized string expected to contain an integer pixel width for calculateWidth.
	 */
	private static final String MIN_WIDTH = ResourceManager
		.getI18NString("SelectModelLibraryDialog.Width");

	private static final String DIALOG_TITLE = ResourceManager
		.getI18NString("SelectModelLibraryDialog.Title");

	private static final String LABEL_SYSTEM_LIBRARY = ResourceManager
		.getI18NString("SelectModelLibraryDialog.SystemLibraryRadioButton.Text");

	private static final String LABEL_FILE = ResourceManager
		.getI18NString("SelectModelLibraryDialog.FileRadioButton.Text");

	private static final String LABEL_BROWSE = ResourceManager
		.getI18NString("SelectModelLibraryDialog.BrowseButton.Text");

	private static final String ERROR_TITLE = ResourceManager
		.getI18NString("SelectModelLibraryDialog.ErrDialogBox.Title");

	private static final String ERROR_WRONG_FILE_TYPE = ResourceManager
		.getI18NString("SelectModelLibraryDialog._EXC_.LoadException.WrongFileType");

	private static final String ERROR_EMPTY_PATH = ResourceManager
		.getI18NString("SelectModelLibraryDialog._EXC_.LoadException.EmptyPath");
}
