/*
 * Preference page that hosts a PathVariablesGroup over the ModelerPlugin path variable manager.
 * The constructor sets a localized title and description and removes the Default and Apply
 * buttons, so only OK commits. createContents puts a blank label and then the group on a
 * zero-margin panel. performOk returns the group's own result, and dispose releases the group
 * before the page.
 */
package com.ibm.xtools.modeler.internal.ui.preferences;

import com.ibm.xtools.modeler.internal.ModelerPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.pathvariables.ui.dialogs.PathVariablesGroup;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;

public class PathMapPreferencePage extends AbstractPreferencePage {
	/**
	 * Created when the page is constructed, so the group exists before createContents, performOk
	 * or dispose use it.
	 */
	private PathVariablesGroup pathVariablesGroup = new PathVariablesGroup(
			true, 2, ModelerPlugin.getInstance().getPathVariableManager());

	/**
	 * Constructs a new instance of this class.
	 */
	public PathMapPreferencePage() {
		super();
		setTitle(ResourceManager.getI18NString("PathMapPreferencePage.title")); //$NON-NLS-1$
		setDescription(ResourceManager.getI18NString("PathMapPreferencePage.description")); //$NON-NLS-1$
		// With these buttons gone, changes go through performOk, which hands the work and its
		// result to the group.
		noDefaultAndApplyButton();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createContents(Composite parent) {
		Font font = parent.getFont();

		Composite pageComponent = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		pageComponent.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		pageComponent.setLayoutData(data);
		pageComponent.setFont(font);

		// A label with no text set, placed above the path variables group.
		Label vfiller = new Label(pageComponent, SWT.LEFT);
		GridData data2 = new GridData();
		data2 = new GridData();
		data2.horizontalAlignment = GridData.BEGINNING;
		data2.grabExcessHorizontalSpace = false;
		data2.verticalAlignment = GridData.CENTER;
		data2.grabExcessVerticalSpace = false;
		vfiller.setLayoutData(data2);
		
		// Create the path variables group
		pathVariablesGroup.createContents(pageComponent);
		return pageComponent;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
		// Points the page at ModelerPlugin's store, replacing the empty init of the base class.
		setPreferenceStore(ModelerPlugin.getInstance().getPreferenceStore());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#dispose()
	 */
	public void dispose() {
		// The group is disposed first, then the page itself.
		pathVariablesGroup.dispose();

		super.dispose();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	public boolean performOk() {
		return pathVariablesGroup.performOk();
	}
}
