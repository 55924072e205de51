/*
 * Cell editor whose button opens a workspace resource chooser, preselected with the cell's current
 * value, and stores the resource path the user picks.
 */
package com.ibm.xtools.reqpro.ui.internal.views.properties;

import com.ibm.xtools.reqpro.ui.internal.dialogs.WorkspaceResourceChooserDialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A file system resource choice cell editor.
 *  
 */
public class FileChooserCellEditor extends DialogCellEditor
{
	/**
	 * Constructor.
	 * @param parent The parent composite.
	 */
	public FileChooserCellEditor(Composite parent)
	{
		super(parent);
	}
	
	/**
	 * @see org.eclipse.jface.viewers.DialogCellEditor#openDialogBox(org.eclipse.swt.widgets.Control)
	 */
	protected Object openDialogBox(Control cellEditorWindow)
	{
		// The current value is cast to String, so the cell must hold a path string or null.
		WorkspaceResourceChooserDialog dialog = new WorkspaceResourceChooserDialog(cellEditorWindow.getShell(), (String) getValue());
		if(dialog.open() == Dialog.OK)
		{			
			return dialog.getChoosenResourcePath();
		}
		else
		{
			// DialogCellEditor treats null as no change, so cancelling keeps the old value.
			return null;
		}
	}

}
