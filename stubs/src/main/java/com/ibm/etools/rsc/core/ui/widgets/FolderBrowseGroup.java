/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.core.ui.widgets;

import com.ibm.etools.rsc.RSCPlugin;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

/**
 * A folder field with its label and a browse button (three cells of the parent's grid): the
 * workspace folder that documents go into.
 */
public class FolderBrowseGroup {

	private final Text folderName;

	private final Button browse;

	public FolderBrowseGroup(Composite parent, Object page, String folder) {
		this(parent, page, folder, true);
	}

	/** <code>browse</code>: whether another folder may be picked. */
	public FolderBrowseGroup(Composite parent, Object page, String folder, boolean browse) {
		new Label(parent, SWT.NONE).setText(RSCPlugin.getString("CUI_FOLDER_UI_")); //$NON-NLS-1$
		folderName = new Text(parent, SWT.BORDER);
		folderName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (folder != null)
			folderName.setText(folder);
		this.browse = new Button(parent, SWT.PUSH);
		this.browse.setText(RSCPlugin.getString("CUI_BROWSE_UI_")); //$NON-NLS-1$
		this.browse.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				ContainerSelectionDialog dialog = new ContainerSelectionDialog(folderName.getShell(), getFolder(), false, null);
				if (dialog.open() == ContainerSelectionDialog.OK && dialog.getResult().length > 0)
					folderName.setText(dialog.getResult()[0].toString());
			}
		});
		setEnabled(browse);
	}

	public Text getFolderNameField() {
		return folderName;
	}

	public void setEnabled(boolean enabled) {
		folderName.setEditable(enabled);
		browse.setEnabled(enabled);
	}

	/** The folder named, or <code>null</code> when it is not a workspace folder or project. */
	public IContainer getFolder() {
		String name = folderName.getText().trim();
		if (name.length() == 0)
			return null;
		IResource resource = RSCPlugin.getWorkspace().getRoot().findMember(new Path(name));
		return resource instanceof IContainer ? (IContainer) resource : null;
	}

	/** Why the folder is wrong, or <code>null</code>. */
	public String getErrorMessage() {
		if (folderName.getText().trim().length() > 0 && getFolder() == null)
			return RSCPlugin.getString("CUI_FOLDER_NOT_FOUND_UI_"); //$NON-NLS-1$
		return null;
	}
}
