package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.uml2.msl.internal.operations.ProfileOperations;
import com.ibm.xtools.uml2.msl.internal.util.UML2ProfileDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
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
import org.eclipse.uml2.Profile;
import com.ibm.xtools.modeler.internal.ModelerStatusCodes;

/**
 * Dialog to select a profile. Profile can be selected from the list of installed profiles or by
 * specifying a file.
 */
public class SelectProfileDialog
		extends Dialog {

	/** List of all available profile descriptors */
	private List availableProfileDescriptors;

	/** Flag indicating if invisible profiles should be taken into account */
	private boolean ignoreVisibility = false;

	/** Selected profile */
	private Profile profile;

	private Combo deployedProfileCombo;

	Button deployedProfileRadio;

	Button fileRadio;

	private Text fileText;

	private Button browseButton;

	/** Flag indicating if a warning should be displayed if the selected profile is not released */
	private boolean warnIfNotReleased = true;

	/** Warning message to display if the selected profile is not released */
	private String notReleasedWarning = null;

	private static final int DEFAULT_MIN_WIDTH = 300;

	private static final String MIN_WIDTH = "SelectProfileDialog.Width"; //$NON-NLS-1$

	private static final String DIALOG_TITLE = "SelectProfileDialog.Title"; //$NON-NLS-1$

	private static final String LABEL_DEPLOYED_PROFILE = "SelectProfileDialog.DeployedProfileRadioButton.Text"; //$NON-NLS-1$

	private static final String LABEL_FILE = "SelectProfileDialog.FileRadioButton.Text"; //$NON-NLS-1$

	private static final String LABEL_BROWSE = "SelectProfileDialog.BrowseButton.Text"; //$NON-NLS-1$

	private static final String NOT_RELEASED_WARNING = "SelectProfileDialog.Warning.NotReleased"; //$NON-NLS-1$

	private static final String DO_NOT_WARN_AGAIN = "SelectProfileDialog.Warning.DoNotWarnAgain"; //$NON-NLS-1$

	private static final String ERROR_INSERT_TITLE = "AppliedProfilesModifier.ErrDialogBoxTitle.Insert"; //$NON-NLS-1$

	private static final String ERROR_INSERT_WRONG_FILE_TYPE = "SelectProfileDialog._EXC_.LoadProfileException.WrongFileType"; //$NON-NLS-1$

	private static final String ERROR_INSERT_EMPTY_PATH = "SelectProfileDialog._EXC_.LoadProfileException.EmptyPath"; //$NON-NLS-1$

	/**
	 * Default constructor. Current active shell will be used as parent.
	 * 
	 * @param availableProfileDescriptors
	 *            list of available profiles
	 */
	public SelectProfileDialog(List availableProfileDescriptors) {
		// Falls back to the workbench window shell when no shell is active; this must run on the
		// UI thread, since Display.getCurrent is null elsewhere.
		this(Display.getCurrent().getActiveShell() != null ? Display.getCurrent().getActiveShell()
			: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
			availableProfileDescriptors, false);
	}

	/**
	 * Constructor.
	 * 
	 * @param parentShell
	 *            parent shell
	 * @param availableProfileDescriptors
	 *            list of available profiles
	 * @param ignoreVisibility
	 *            if true -> consider invisible profile
	 */
	public SelectProfileDialog(Shell parentShell,
			List availableProfileDescriptors,
			boolean ignoreVisibility) {
		super(parentShell);
		this.availableProfileDescriptors = availableProfileDescriptors;
		this.ignoreVisibility = ignoreVisibility;
	}

	/**
	 * Getter.
	 * 
	 * @return the choice
	 */
	public Profile getProfile() {
		return profile;
	}

	/**
	 * Initializes the release checkings. If aWarnIfNotReleased is true (default), a warning message
	 * is displayed if the selected profile is not released. If aNotReleasedWarning is not null, it
	 * will be used as the content of the displayed warning; otherwise a default warning message is
	 * displayed.
	 * 
	 * @param aWarnIfNotReleased
	 *            If true, then display a warning if the selected profile is not released
	 * @param aNotReleasedWarning
	 *            The warning to be displayed (used only if aWarnIfNotReleased is true)
	 */
	public void initReleaseCheck(boolean aWarnIfNotReleased, String aNotReleasedWarning) {
		warnIfNotReleased = aWarnIfNotReleased;
		notReleasedWarning = aNotReleasedWarning;
	}

	/*
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(ResourceManager.getI18NString(DIALOG_TITLE));
	}

	/*
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		int width = calculateWidth();

		// Create layout
		Layout layout = composite.getLayout();
		GridLayout gridLayout = null;
		if (layout instanceof GridLayout)
			gridLayout = (GridLayout) layout;
		else {
			gridLayout = new GridLayout();
			composite.setLayout(gridLayout);
		}

		// Radio button: select existing profile from list
		deployedProfileRadio = new Button(composite, SWT.RADIO);
		deployedProfileRadio.setText(ResourceManager.getI18NString(LABEL_DEPLOYED_PROFILE));
		deployedProfileRadio.setSelection(true);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = width;
		deployedProfileRadio.setLayoutData(data);
		deployedProfileRadio.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				if (deployedProfileRadio.getSelection())
					deployedGroupIsActive();
			}
		});

		// Combo box: allows to select the profile inside the workspace
		deployedProfileCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		// Filtering also replaces availableProfileDescriptors with the visible subset, so combo
		// index i and list index i name the same descriptor; okPressed relies on this.
		initializeProfiles();
		if (deployedProfileCombo.getItemCount() > 0) {
			deployedProfileCombo.select(0);
		}
		data = new GridData();
		// Combo and path field both take three quarters of the width, e.g. 225 pixels for the
		// default 300.
		data.widthHint = (width * 3) / 4;
		deployedProfileCombo.setLayoutData(data);

		// Radio button: selects profile from external file
		fileRadio = new Button(composite, SWT.RADIO);
		fileRadio.setText(ResourceManager.getI18NString(LABEL_FILE));
		fileRadio.setSelection(false);
		fileRadio.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				if (fileRadio.getSelection())
					fileGroupIsActive();
			}
		});

		// Create a composite for the groups dealing with the loading from file
		Composite fileComposite = new Composite(composite, SWT.NONE);
		GridLayout fileCompositeLayout = new GridLayout();
		fileCompositeLayout.numColumns = 2;
		fileCompositeLayout.marginHeight = 0;
		fileCompositeLayout.marginWidth = 0;
		fileComposite.setLayout(fileCompositeLayout);

		// Text box: file path
		fileText = new Text(fileComposite, SWT.BORDER | SWT.SINGLE);
		fileText.setText(""); //$NON-NLS-1$
		data = new GridData();
		data.widthHint = (width * 3) / 4;
		fileText.setLayoutData(data);
		fileText.setEnabled(false);

		// Button: browse for external file
		browseButton = new Button(fileComposite, SWT.PUSH);
		browseButton.setText(ResourceManager.getI18NString(LABEL_BROWSE));
		browseButton.setEnabled(false);
		browseButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				browseForFile();
			}
		});

		return composite;
	}

	/**
	 * Checks if the selected profile is valid. Profile can be null if user clicks on 'OK' while
	 * empty list is selected or if no file is specified for external profile. An error message is
	 * displayed in such situations.
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// Cleared first so a failed or cancelled attempt leaves getProfile returning null while
		// the dialog stays open.
		profile = null;

		if (deployedProfileRadio.getSelection()) {
			// Workspace profile selected
			int idx = deployedProfileCombo.getSelectionIndex();
			// getSelectionIndex returns -1 when the combo is empty; the index is valid only
			// because the descriptor list was rebuilt in combo order.
			if (idx > -1) {
				// A profile has been selected from the list
				UML2ProfileDescriptor profileDesc = (UML2ProfileDescriptor) availableProfileDescriptors
					.get(idx);
				profile = profileDesc.getProfile();
			}
			// Also reached when the descriptor returns no profile; the empty-path message is shown
			// in both cases.
			if (profile == null) {
				// The workspace profiles list is empty
				displayError(ResourceManager.getI18NString(ERROR_INSERT_TITLE),
					ResourceManager.getI18NString(ERROR_INSERT_EMPTY_PATH));
				return;
			}
		} else {
			// Get the profile from an external file
			try {
				// loadProfile never returns null; it throws instead, so profile is non-null past
				// this block.
				profile = loadProfile(fileText.getText());
			} catch (LoadProfileException exc) {
				displayError(ResourceManager.getI18NString(ERROR_INSERT_TITLE), exc.getMessage());
				return;
			}
		}

		// Check released status
		IPreferenceStore prefStore = ModelerPlugin.getInstance().getPreferenceStore();
		// Three gates in order: caller opt-out, user preference, then a null release label for the
		// profile's version. The preference key is shared with the toggle below.
		if (warnIfNotReleased
			&& prefStore.getBoolean("misc.warnnonreleasedprofile") //$NON-NLS-1$
			&& ProfileOperations.getReleaseLabel(profile, profile.getVersion()) == null) {
			// Selected profile is not released

			// The message to display in the warning dialog
			String warningMsg = notReleasedWarning;
			// A blank caller message (only spaces) counts as absent, and the localized default is
			// used.
			if (warningMsg == null || warningMsg.trim().length() == 0) {
				warningMsg = ResourceManager.getI18NString(NOT_RELEASED_WARNING);
			}

			// Display warning dialog
			MessageDialogWithToggle msgDlg = MessageDialogWithToggle
				.openOkCancelConfirm(getShell(),
					ResourceManager.getI18NString(DIALOG_TITLE),
					warningMsg,
					ResourceManager.getI18NString(DO_NOT_WARN_AGAIN),
					false,
					null,
					null);
			// Cancelling the warning clears the profile and returns without closing, so the user
			// can pick again.
			if (msgDlg.getReturnCode() != Window.OK) {
				// User cancelled; keep the dialog open
				profile = null;
				return;
			}

			// The toggle is honoured only when the user confirms with OK; a cancelled dialog never
			// changes the preference.
			if (msgDlg.getToggleState()) {
				// User checked the toggle; set preference to hide the warning
				prefStore.setValue("misc.warnnonreleasedprofile", false); //$NON-NLS-1$
			}
		}

		// User clicked OK; close the dialog
		super.okPressed();
	}

	/**
	 * Initializes the combo box containing the list of available profiles. In any case, this
	 * reinitializes the list of profile descriptors kept in the class.
	 */
	private void initializeProfiles() {
		// A null list leaves the combo empty, and okPressed then reports the empty-list error.
		if (availableProfileDescriptors != null) {
			int count = availableProfileDescriptors.size();
			List tmpList = new ArrayList(count);
			UML2ProfileDescriptor profileDesc;
			for (int i = 0; i < count; i++) {
				profileDesc = (UML2ProfileDescriptor) availableProfileDescriptors.get(i);
				if (profileDesc.isVisible() || ignoreVisibility) {
					// Profile is visible, or invisible profiles are taken into account
					deployedProfileCombo.add(profileDesc.getName());
					tmpList.add(profileDesc);
				}
			}
			availableProfileDescriptors = tmpList;
		}
	}

	/**
	 * Disables file groups and enables workspace profiles group.
	 */
	final void deployedGroupIsActive() {
		deployedProfileCombo.setEnabled(true);
		// Radio buttons in one composite are kept exclusive here by clearing the other button
		// explicitly.
		fileRadio.setSelection(false);
		fileText.setEnabled(false);
		browseButton.setEnabled(false);
	}

	/**
	 * Disables workspace profiles group and enables file groups.
	 */
	final void fileGroupIsActive() {
		fileText.setEnabled(true);
		browseButton.setEnabled(true);
		deployedProfileRadio.setSelection(false);
		deployedProfileCombo.setEnabled(false);
	}

	/**
	 * Opens a file dialog to set the profile file to import.
	 */
	final void browseForFile() {
		FileDialog dlg = new FileDialog(getShell(), SWT.OPEN);
		String filePath = dlg.open();
		if (filePath != null)
			fileText.setText(filePath);
	}

	/**
	 * Calculates the minimum width.
	 * 
	 * @return calculated width
	 */
	private int calculateWidth() {
		// A missing or non-numeric localized width falls back to 300 and is logged rather than
		// failing the dialog.
		int width = DEFAULT_MIN_WIDTH;
		try {
			width = Integer.parseInt(ResourceManager.getI18NString(MIN_WIDTH));
		} catch (NumberFormatException exc) {
			Trace.catching(ModelerPlugin.getInstance(), ModelerDebugOptions.EXCEPTIONS_CATCHING,
				getClass(), exc.getMessage(), exc);
			Log.warning(ModelerPlugin.getInstance(), ModelerStatusCodes.IGNORED_EXCEPTION_WARNING,
				exc.getMessage(), exc);
		}

		return width;
	}

	/**
	 * Loads the UML profile contained in the specified path and returns it. Note: Is the specified
	 * path does not point to a UML profile, an Exception will be thrown.
	 * 
	 * @param profilePath
	 *            the path where the UML profile is located
	 * @return the loaded <code>Profile</code> object
	 * @exception LoadProfileException
	 *                if a problem occurs when loading the profile
	 */
	protected Profile loadProfile(String profilePath)
			throws LoadProfileException {
		// A null or empty path is rejected before any load is attempted, with a message distinct
		// from a bad file.
		if (profilePath == null || profilePath.length() == 0) {
			throw new LoadProfileException(this,
				ResourceManager.getI18NString(ERROR_INSERT_EMPTY_PATH));
		}

		Profile loadedProfile = null;
		boolean wrongFileType = false;
		// Any Throwable from loading, including runtime errors, is reported to the user as a wrong
		// file type.
		try {
			Resource loadedModel = ResourceUtil.load(profilePath);
			if (loadedModel != null
				&& ResourceUtil.getFirstRoot(loadedModel) instanceof Profile) {
				loadedProfile = (Profile) ResourceUtil.getFirstRoot(loadedModel);
			} else {
				wrongFileType = true;
			}
		} catch (Throwable e) {
			// error loading the profile
			wrongFileType = true;
		}
		if (wrongFileType || loadedProfile == null) {
			throw new LoadProfileException(this,
				ResourceManager.getI18NString(ERROR_INSERT_WRONG_FILE_TYPE));
		}

		return loadedProfile;
	}

	/**
	 * Displays an error message in a modal dialog.
	 * 
	 * @param title
	 *            dialog's title
	 * @param errStr
	 *            error message
	 */
	protected void displayError(String title, String errStr) {
		Status status = new Status(IStatus.ERROR, ModelerPlugin.getPluginId(), 6, errStr, null);
		// The error dialog uses the active shell, falling back to the workbench shell, the same
		// rule as the default constructor.
		ErrorDialog
			.openError(Display.getCurrent().getActiveShell() != null ? Display.getCurrent()
				.getActiveShell()
				: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), title, null,
				status);
	}

	/**
	 * Inner Exception class that is used to wrap around all exception that could occur when there
	 * is a problem loading the profile.
	 */
	private static class LoadProfileException
			extends Exception {

		/**
		 * Keeps the dialog that raised the exception.
		 */
		final SelectProfileDialog dialog;

		/**
		 * Constructor.
		 * 
		 * @param dialog
		 *            The parent <code>SelectProfileDialog</code> object that created this
		 *            exception.
		 * @param errMsg
		 *            The error message to be displayed.
		 */
		public LoadProfileException(SelectProfileDialog dialog, String errMsg) {
			super(errMsg);
			this.dialog = dialog;
		}
	}
}
