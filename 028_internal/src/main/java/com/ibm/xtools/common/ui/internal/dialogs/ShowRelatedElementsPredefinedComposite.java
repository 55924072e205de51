package com.ibm.xtools.common.ui.internal.dialogs;

import com.ibm.xtools.common.ui.internal.l10n.ResourceManager;

import com.ibm.xtools.common.ui.internal.CommonUIPlugin;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

/**
 * The presets part of the show related elements dialog: the predefined
 * queries and the user's presets (kept in the dialog settings), a button to
 * save the current settings as a preset, one to delete a user preset, and one
 * that shows or hides the details. A subclass adds controls and reads and
 * writes the presets' custom data.
 */
public class ShowRelatedElementsPredefinedComposite extends Composite {

	/**
	 * The section and key under which user presets are kept in the plugin's dialog settings.
	 * Changing either leaves presets already saved unread.
	 */
	private static final String SECTION = "ShowRelatedElementsDialog"; //$NON-NLS-1$

	private static final String KEY = "ShowRelatedElementsPresets"; //$NON-NLS-1$

	/** The dialog settings holding the user's presets. */
	protected IDialogSettings dialogSettings;

	/** The dialog told of the choices. */
	private final IShowRelatedElementsWithDetails dialog;

	/** The predefined queries. */
	private final java.util.List queries;

	/** The presets shown: the queries, then the user's presets. */
	private java.util.List presets = new ArrayList();

	private List presetList;

	private Button detailsButton;

	private boolean detailsShown;

	/**
	 * Creates the composite and its controls.
	 *
	 * @param parent the parent
	 * @param dialog the dialog told of the choices
	 * @param rootElement the root of the relationship kinds
	 * @param queries the predefined queries ({@link ShowRelatedElementsPreset}s)
	 * @param viewerWidth the preferred width of the list, -1 for the default
	 * @param detailsShown whether the details are shown first
	 */
	public ShowRelatedElementsPredefinedComposite(Composite parent, IShowRelatedElementsWithDetails dialog,
			SelectableElement rootElement, java.util.List queries, int viewerWidth, boolean detailsShown) {
		super(parent, SWT.NONE);
		this.dialog = dialog;
		this.queries = queries == null ? new ArrayList() : queries;
		this.detailsShown = detailsShown;
		// Without a plugin instance there are no settings. dialogSettings then stays null, no user
		// presets are read, and none are stored.
		IDialogSettings settings = CommonUIPlugin.getDefault() == null ? null : CommonUIPlugin.getDefault()
			.getDialogSettings();
		if (settings != null) {
			dialogSettings = settings.getSection(SECTION);
			if (dialogSettings == null) {
				dialogSettings = settings.addNewSection(SECTION);
			}
		}
		setLayout(new GridLayout(2, false));
		setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Called before the list is made, so a subclass's controls come first in the two-column
		// grid.
		contributeComposite(this);
		presetList = new List(this, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 100;
		// The list spans the three rows of the buttons in the second column.
		data.verticalSpan = 3;
		if (viewerWidth > 0) {
			data.widthHint = viewerWidth;
		}
		presetList.setLayoutData(data);
		presetList.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				int index = presetList.getSelectionIndex();
				if (index >= 0) {
					ShowRelatedElementsPredefinedComposite.this.dialog
						.updateRelationships((ShowRelatedElementsPreset) presets.get(index));
				}
			}
		});
		Button save = new Button(this, SWT.PUSH);
		save.setText(ResourceManager.getI18NString("ShowRelatedElementsPredefinedComposite.Save")); //$NON-NLS-1$
		save.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				savePreset();
			}
		});
		Button delete = new Button(this, SWT.PUSH);
		delete.setText(ResourceManager.getI18NString("ShowRelatedElementsPredefinedComposite.Delete")); //$NON-NLS-1$
		delete.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				deletePreset();
			}
		});
		detailsButton = new Button(this, SWT.PUSH);
		detailsButton.setText(detailsShown ? ResourceManager.getI18NString("ShowRelatedElementsPredefinedComposite.HideDetails") : ResourceManager.getI18NString("ShowRelatedElementsPredefinedComposite.ShowDetails")); //$NON-NLS-1$ //$NON-NLS-2$
		detailsButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// This flag and the dialog's own flag are each flipped once per click. They stay
				// in step only because the dialog passes its starting value in.
				ShowRelatedElementsPredefinedComposite.this.detailsShown = !ShowRelatedElementsPredefinedComposite.this.detailsShown;
				detailsButton.setText(ShowRelatedElementsPredefinedComposite.this.detailsShown ? ResourceManager.getI18NString("ShowRelatedElementsPredefinedComposite.HideDetails") : ResourceManager.getI18NString("ShowRelatedElementsPredefinedComposite.ShowDetails")); //$NON-NLS-1$ //$NON-NLS-2$
				ShowRelatedElementsPredefinedComposite.this.dialog.showOrHideDetails();
			}
		});
		// Null leaves no preset out.
		fillList(null);
	}

	/**
	 * Adds a subclass's controls above the presets; nothing by default.
	 *
	 * @param parent this composite, laid out in two columns
	 */
	protected void contributeComposite(Composite parent) {
		// nothing by default
	}

	/**
	 * Reads the user's presets, leaving one out; their custom data is kept as
	 * a string by default.
	 *
	 * @param deletedName the name of the preset left out, or <code>null</code>
	 * @return the presets
	 */
	protected java.util.List readPresets(String deletedName) {
		return ShowRelatedElementsPresetHelper.readPresets(deletedName, dialogSettings == null ? null : dialogSettings
			.getArray(KEY), STRING_CONVERTER);
	}

	/**
	 * Writes the user's presets; their custom data as a string by default.
	 *
	 * @param userPresets the presets
	 * @return their strings
	 */
	protected String[] convertPresetsToString(java.util.List userPresets) {
		return ShowRelatedElementsPresetHelper.convertPresetsToString(userPresets, STRING_CONVERTER);
	}

	/** Keeps custom data as its string. */
	private static final ShowRelatedElementsPresetHelper.IConversionMethods STRING_CONVERTER = new ShowRelatedElementsPresetHelper.IConversionMethods() {

		public Object convertSerializableStringToCustomData(String str) {
			// Round trip with the method below: null is written as the empty string and read back
			// as null. Custom data whose string is empty also comes back as null.
			return str.length() == 0 ? null : str;
		}

		public String convertCustomDataToSerializableString(Object value) {
			return value == null ? "" : value.toString(); //$NON-NLS-1$
		}
	};

	private void fillList(String deletedName) {
		presets = new ArrayList(queries);
		presets.addAll(readPresets(deletedName));
		presetList.removeAll();
		for (Iterator i = presets.iterator(); i.hasNext();) {
			presetList.add(((ShowRelatedElementsPreset) i.next()).getName());
		}
	}

	private void savePreset() {
		InputDialog input = new InputDialog(getShell(), getShell().getText(), ResourceManager.getI18NString("ShowRelatedElementsPredefinedComposite.PresetName"), "", null); //$NON-NLS-1$ //$NON-NLS-2$
		// A cancel or a blank name saves nothing.
		if (input.open() != Window.OK || input.getValue().trim().length() == 0) {
			return;
		}
		String name = input.getValue().trim();
		ShowRelatedElementsPreset current = dialog.getCurrentSettings();
		// The presets are read leaving out any with this name, so saving under an existing name
		// replaces that preset, which then goes to the end.
		java.util.List userPresets = readPresets(name);
		// The name serves as the id too.
		userPresets.add(new ShowRelatedElementsPreset(name, name, false, current.getExpansionType(), current
			.getLevels(), current.getIds(), current.getCustom()));
		store(userPresets);
		// The list is refilled from the settings, so the selection is lost.
		fillList(null);
	}

	private void deletePreset() {
		int index = presetList.getSelectionIndex();
		// Predefined queries cannot be deleted, and -1 means nothing is selected.
		if (index < queries.size() || index < 0) {
			return;
		}
		// The user presets are read again without the chosen name and written back. With no
		// settings nothing is stored, so the preset reappears on refill.
		store(readPresets(((ShowRelatedElementsPreset) presets.get(index)).getName()));
		fillList(null);
	}

	private void store(java.util.List userPresets) {
		if (dialogSettings != null) {
			dialogSettings.put(KEY, convertPresetsToString(userPresets));
		}
	}
}
