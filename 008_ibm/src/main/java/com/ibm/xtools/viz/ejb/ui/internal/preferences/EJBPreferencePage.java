/*
 * Preference page with one check box that edits the EJB_OPEN_IN_DIAGRAM boolean in the EJB UI
 * plugin's preference store, plus two wrapped read-only notes. createContents builds a two-column
 * container and the group that holds the check box, then initializeValues loads the stored value
 * into the box. That order is required because the check box must exist before it is set.
 * performOk writes the box's state back under the same key, and performDefaults only resets the
 * box to the store's default.
 */
package com.ibm.xtools.viz.ejb.ui.internal.preferences;

import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * EJB Module specific preference settings
 *  
 */

public class EJBPreferencePage extends PreferencePage implements IWorkbenchPreferencePage{

	/**
	 * Created in createEJBWizardExtensionGroup, so it is null until createContents has run;
	 * performOk, performDefaults and initializeValues all dereference it.
	 */
	protected Button addNewlyCreatedBeanToDiagramOptionCheckBox;
	/**
	 * Returns the EJB UI plugin instance; the preference methods below call
	 * UMLEjbUIPlugin.getDefault() directly rather than going through this method.
	 */
	protected XToolsUIPlugin getPluginInstance(){
		return UMLEjbUIPlugin.getDefault();
	}
	
	public void init(IWorkbench workbench) {
		// implementation of IWorkbenchPreferencePage abstract method
		// no init action required
	}

	protected Control createContents(Composite parent) {
			Composite container = new Composite(parent, SWT.NULL);
			GridLayout layout = new GridLayout();
			layout.numColumns = 2;
			container.setLayout(layout);
			GridData data = new GridData(
					GridData.HORIZONTAL_ALIGN_FILL
							| GridData.VERTICAL_ALIGN_FILL);
			container.setLayoutData(data);
			createEJBWizardExtensionGroup(container);
			// Must come after the group is built, because it sets the check box created there.
			initializeValues();
			// Ties the context help id to the container, so help requests on this page resolve to
			// that topic.
			PlatformUI.getWorkbench().getHelpSystem().setHelp(container,
				"com.ibm.xtools.viz.ejb.ui.vz_u_ejb_page_pref"); //$NON-NLS-1$
			return container;
	}
	
	private void createEJBWizardExtensionGroup(Composite parent) {
		Group extensionGroup = new Group(parent, SWT.NONE);
		extensionGroup.setLayout(new GridLayout());
		GridData extensionData = new GridData(GridData.FILL_HORIZONTAL);
		extensionData.grabExcessHorizontalSpace = true;
		// Span 2 makes the group fill both columns of the container's two-column layout.
		extensionData.horizontalSpan = 2;
		extensionGroup.setLayoutData(extensionData);
		
		extensionGroup.setText(EJBResourceManager.getI18NString("EJBPreferencePage.ejbCreation.label"));
		
		addNewlyCreatedBeanToDiagramOptionCheckBox = new Button(
												extensionGroup, SWT.CHECK);
		addNewlyCreatedBeanToDiagramOptionCheckBox.setText(EJBResourceManager.getI18NString("EJBPreferencePage.selectedDiagramCheckBox.label"));
		
		Text note = new Text(extensionGroup, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
		note.setText(EJBResourceManager.getI18NString("EJBPreferencePage.selectedDiagramCheckBox.Note"));
					
		GridData noteGridData = new GridData();
		// Width hint 400 with SWT.WRAP makes the note wrap at 400 pixels, and the 12-pixel indent
		// sets it in from the check box.
		noteGridData.widthHint = 400;		
		noteGridData.horizontalIndent = 12;
		note.setLayoutData(noteGridData);
		
		Text additionalNote = new Text(extensionGroup, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
		additionalNote.setText(EJBResourceManager.getI18NString("EJBPreferencePage.selectedDiagramCheckBox.AdditionalNote"));
		
		GridData addnoteGridData = new GridData();
		addnoteGridData.widthHint = 400;		
		addnoteGridData.horizontalIndent = 12;
		additionalNote.setLayoutData(addnoteGridData);		
	}

	/**
	 * @see org.eclipse.jface.preference.PreferencePage#performDefaults()
	 */
	protected void performDefaults() {
		IPreferenceStore prefStore = UMLEjbUIPlugin.getDefault().getPreferenceStore();
		// getDefaultBoolean reads the default value rather than the current one; the store itself
		// is unchanged until performOk runs.
		addNewlyCreatedBeanToDiagramOptionCheckBox.setSelection(prefStore.getDefaultBoolean("EJB_OPEN_IN_DIAGRAM")); //$NON-NLS-1$
		super.performDefaults();
	}
	
	/**
	 * @see org.eclipse.jface.preference.PreferencePage#performOk()
	 */
	public boolean performOk() {
		IPreferenceStore prefStore = UMLEjbUIPlugin.getDefault().getPreferenceStore();
		// Same key that initializeValues reads, so the saved state shows the next time the page
		// opens.
		prefStore.setValue("EJB_OPEN_IN_DIAGRAM", addNewlyCreatedBeanToDiagramOptionCheckBox.getSelection()); //$NON-NLS-1$
		return super.performOk();
	}
	
	/**
	 * Reads the current stored value, unlike performDefaults, which reads the default.
	 */
	private void initializeValues() {
		IPreferenceStore prefStore = UMLEjbUIPlugin.getDefault().getPreferenceStore();
		addNewlyCreatedBeanToDiagramOptionCheckBox.setSelection(prefStore.getBoolean("EJB_OPEN_IN_DIAGRAM")); //$NON-NLS-1$
	}
	}
