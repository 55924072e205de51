package com.ibm.xtools.common.ui.internal.preferences;

import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The base of the preference pages of the modeling plug-ins: a page adds
 * its field editors in {@link #addFields}, which edit the preferences of
 * the plug-in given by {@link #getPluginInstance()}.
 */
public abstract class AbstractPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Creates a page laid out in a grid.
	 */
	protected AbstractPreferencePage() {
		super(GRID);
	}

	/**
	 * Edits the preferences of the page's plug-in.
	 *
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		// The store must be set here, before createFieldEditors runs, because the field editors
		// load their values from the page's preference store.
		setPreferenceStore(getPluginInstance().getPreferenceStore());
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	protected void createFieldEditors() {
		addFields(getFieldEditorParent());
	}

	/**
	 * Creates the page's controls, then sets its help.
	 *
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		Control contents = super.createContents(parent);
		// Help is set after super.createContents, which builds the field editors' controls through
		// createFieldEditors, so those controls exist by then.
		initHelp();
		return contents;
	}

	/**
	 * Adds the page's field editors.
	 *
	 * @param parent the parent of their controls
	 */
	protected abstract void addFields(Composite parent);

	/**
	 * Sets the help of the page's controls.
	 */
	protected abstract void initHelp();

	/**
	 * @return the plug-in whose preferences the page edits
	 */
	protected abstract XToolsUIPlugin getPluginInstance();
}
