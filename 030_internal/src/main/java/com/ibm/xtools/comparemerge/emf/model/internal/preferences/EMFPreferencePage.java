package com.ibm.xtools.comparemerge.emf.model.internal.preferences;

import com.ibm.xtools.comparemerge.emf.model.internal.CompareMergeEmfModelPlugin;
import com.ibm.xtools.comparemerge.emf.model.internal.l10n.ResourceManager;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * The Preference page for the EMF Viewer Preferences.
 */
public class EMFPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage
{
	/**
	 * The preference key for always using reflective types in EMF model
	 * views.
	 */
	public static final String ALWAYS_USE_REFLECTIVE_TYPES_IN_EMF_VIEWS = "SHOW_DEFAULT_TAB_IN_CONTENT_VIEWER_PANE"; //$NON-NLS-1$
	
	/**
	 * The constructor.
	 */
	public EMFPreferencePage() {
		// GRID lays out each field editor's label and control in columns.
		super(GRID);
	}
	
	/**
	 * init function
	 */
	public void init(IWorkbench workbench) {}


	/**
	 * Create field editor and set the field editor preferenceStore
	 */
	protected void createFieldEditors()
	{
		//
		// always use reflective type for EMF model viewers
		addField(new BooleanFieldEditor(
			EMFPreferencePage.ALWAYS_USE_REFLECTIVE_TYPES_IN_EMF_VIEWS,
			ResourceManager.getI18NString("EMFPreferencePage.AlwaysUseReflectiveTypesForEMFViewModes"), //$NON-NLS-1$
			getFieldEditorParent()));
		//
		// Add a note about why EMF viewer icons may appear as the reflective type rather than the default
		Composite parent= getFieldEditorParent();
		// The note explains why icons may show the reflective type instead of the default one.
		String noteTitle= ResourceManager.getI18NString("EMFPreferencePage.NoteLabelForReflectiveTypes"); //$NON-NLS-1$
		String noteMessage = ResourceManager.getI18NString("EMFPreferencePage.NoteTextForReflectiveTypes"); //$NON-NLS-1$
		createNoteComposite(JFaceResources.getDialogFont(), parent, noteTitle, noteMessage);	
	}


	/**
	 * Values are stored in the plugin's own store, and are read under the
	 * ALWAYS_USE_REFLECTIVE_TYPES_IN_EMF_VIEWS key.
	 */
	protected IPreferenceStore doGetPreferenceStore()
	{
		return CompareMergeEmfModelPlugin.getDefault().getPreferenceStore();
	}
	
	protected Control createContents(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,"com.ibm.xtools.comparemerge.infopop.chome"); //$NON-NLS-1$
		return super.createContents(parent);
	}
}
