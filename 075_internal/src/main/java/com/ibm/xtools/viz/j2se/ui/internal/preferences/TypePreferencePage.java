package com.ibm.xtools.viz.j2se.ui.internal.preferences;

import com.ibm.xtools.viz.j2se.ui.internal.IPreferenceConstants;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The preference page of the Java types that hold many elements: the
 * collection types a field of an association may be declared with.
 */
public class TypePreferencePage
	extends FieldEditorPreferencePage
	implements IWorkbenchPreferencePage, IPreferenceConstants {

	/** The collection types proposed by default. */
	private static final String DEFAULT_COLLECTION_TYPES = "java.util.Collection;java.util.List;java.util.Set;java.util.ArrayList;java.util.HashSet;java.util.LinkedList;java.util.TreeSet;java.util.Vector"; //$NON-NLS-1$

	/**
	 * Creates the page.
	 */
	public TypePreferencePage() {
		// GRID lays the field editors out in a grid, one editor per row.
		super(GRID);
		// The editors read and write the plug-in's store, the same one that initDefaults seeds.
		setPreferenceStore(UMLJDTUIPlugin.getDefault().getPreferenceStore());
		setDescription(J2SEResourceManager.getI18NString("TypePreferencePage.Description")); //$NON-NLS-1$
	}

	/**
	 * Sets the default values of the page's preferences.
	 * 
	 * @param store the plug-in's preference store
	 */
	public static void initDefaults(IPreferenceStore store) {
		// Both preferences start from the same semicolon-separated list, in the form
		// TypeListEditor.parseTypeList splits. A default applies only while the store holds no
		// value of its own.
		store.setDefault(PREF_COLLECTION_TYPES, DEFAULT_COLLECTION_TYPES);
		store.setDefault(PREF_ASSOCIATION_TYPES, DEFAULT_COLLECTION_TYPES);
	}

	/**
	 * @see org.eclipse.jface.preference.FieldEditorPreferencePage#createFieldEditors()
	 */
	protected void createFieldEditors() {
		// Each editor is bound to its own preference key, so the two lists are stored and restored
		// apart.
		addField(new TypeListEditor(PREF_COLLECTION_TYPES,
			J2SEResourceManager.getI18NString("TypePreferencePage.CollectionTypes"), //$NON-NLS-1$
			getFieldEditorParent()));
		addField(new TypeListEditor(PREF_ASSOCIATION_TYPES,
			J2SEResourceManager.getI18NString("TypePreferencePage.AssociationTypes"), //$NON-NLS-1$
			getFieldEditorParent()));
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		/* nothing to set up */
	}
}
