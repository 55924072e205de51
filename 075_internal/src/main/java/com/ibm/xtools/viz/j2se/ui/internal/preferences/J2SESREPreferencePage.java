package com.ibm.xtools.viz.j2se.ui.internal.preferences;

import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The preference page of what "show related elements" shows of Java: whether
 * it shows every type, whether it hides binary types, and the libraries and
 * types it hides.
 */
public class J2SESREPreferencePage
	extends FieldEditorPreferencePage
	implements IWorkbenchPreferencePage {

	/** Whether every type is shown. */
	public static final String SHOW_ALL_TYPES = "sre.show_all_types"; //$NON-NLS-1$

	/** Whether the types of libraries are hidden. */
	public static final String FILTER_ALL_BINARY = "sre.filter_all_binary"; //$NON-NLS-1$

	/** The names of the library files whose types are hidden. */
	public static final String FILTER_LIBRARIES = "sre.filter.libraries"; //$NON-NLS-1$

	/** The fully qualified names of the types hidden. */
	public static final String FILTER_TYPES = "sre.filter.types"; //$NON-NLS-1$

	/**
	 * Creates the page.
	 */
	public J2SESREPreferencePage() {
		// GRID lays out one field editor per row.
		super(GRID);
		// The plug-in's store, the same one initDefaults fills, so the page shows and saves those
		// values.
		setPreferenceStore(UMLJDTUIPlugin.getDefault().getPreferenceStore());
		setDescription(J2SEResourceManager.getI18NString("J2SESREPreferencePage.Description")); //$NON-NLS-1$
	}

	/**
	 * Sets the default values of the page's preferences: library types are
	 * shown, and <code>java.lang.Object</code> is hidden.
	 * 
	 * @param store the plug-in's preference store
	 */
	public static void initDefaults(IPreferenceStore store) {
		// These keys are stored in user preferences, so renaming a key constant loses saved
		// values. Both switches start off.
		store.setDefault(SHOW_ALL_TYPES, false);
		store.setDefault(FILTER_ALL_BINARY, false);
		// An empty list hides no library.
		store.setDefault(FILTER_LIBRARIES, ""); //$NON-NLS-1$
		// java.lang.Object is hidden unless the user removes it from the list.
		store.setDefault(FILTER_TYPES, "java.lang.Object"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	protected void createFieldEditors() {
		addField(new BooleanFieldEditor(SHOW_ALL_TYPES,
			J2SEResourceManager.getI18NString("J2SESREPreferencePage.ShowAllTypes"), //$NON-NLS-1$
			getFieldEditorParent()));
		addField(new BooleanFieldEditor(FILTER_ALL_BINARY,
			J2SEResourceManager.getI18NString("J2SESREPreferencePage.FilterAllBinary"), //$NON-NLS-1$
			getFieldEditorParent()));
		// The libraries and the types are each kept as one string under their own key.
		addField(new TypeListEditor(FILTER_LIBRARIES,
			J2SEResourceManager.getI18NString("J2SESREPreferencePage.FilterLibraries"), //$NON-NLS-1$
			getFieldEditorParent()));
		addField(new TypeListEditor(FILTER_TYPES,
			J2SEResourceManager.getI18NString("J2SESREPreferencePage.FilterTypes"), //$NON-NLS-1$
			getFieldEditorParent()));
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		/* nothing to set up */
	}
}
