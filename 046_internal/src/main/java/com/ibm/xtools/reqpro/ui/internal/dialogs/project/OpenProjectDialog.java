package com.ibm.xtools.reqpro.ui.internal.dialogs.project;

import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class OpenProjectDialog
{
	/** The project extension used as the filter */
	public static final String OPEN_DIALOG_FILTER = "*.rqs"; //$NON-NLS-1$
	
	private Shell	parent;
	
	/**
	 * Creates a new instance of the Project Open File Dialog.
	 *
	 * @param	parent	A valid shell
	 */
	public OpenProjectDialog(Shell parent)
	{
		super();
		this.parent = parent;
	}
	
	/**
	 * Opens the dialog.
	 *
	 * @return	The file name selected
	 */
	public String open()
	{
		String title = ResourceManager.getI18NString("OpenProjectDialog.title");	//$NON-NLS-1$
		String filterNames = ResourceManager.getI18NString("OpenProjectDialog.FilterNames.text");	//$NON-NLS-1$

		FileDialog dialog = new FileDialog(parent, SWT.OPEN);
		dialog.setText(title);
		dialog.setFilterNames(new String[] { filterNames });
		dialog.setFilterExtensions(new String[] { OPEN_DIALOG_FILTER });
		// getSavedPath returns whatever the preference store holds for a key that has never been
		// set, usually "".
		dialog.setFilterPath(getSavedPath());
		String projectPath = dialog.open();
		// A null result means the user cancelled, and in that case the saved path is left
		// unchanged.
		if ((projectPath != null) && (projectPath.length() > 0))
		{
			// This stores the folder of the chosen file rather than the file itself, so the next
			// dialog opens in that folder.
			setSavedPath(dialog.getFilterPath());
		}
		
		return projectPath;
	}
	
	/**
	 * Gets the path last used to open a project.  Used
	 * as the default value for the open dialog.
	 * 
	 * @return	The previous path used to open a project
	 */
	private String getSavedPath()
	{
		IPreferenceStore store = ReqProIntegrationUiPlugin.getDefault().getPreferenceStore();
		return store.getString("ProjectOpenPath");	//$NON-NLS-1$
	}
	
	/**
	 * Saves the path last used to open a project.  Used
	 * as the default value for the open dialog.
	 * 
	 * @param	path	The previous path used to open a project
	 */
	private void setSavedPath(String path)
	{
		IPreferenceStore store = ReqProIntegrationUiPlugin.getDefault().getPreferenceStore();
		store.setValue("ProjectOpenPath", path);	//$NON-NLS-1$
	}
}
