package com.ibm.r2a.internal.util.ui.propertysheet.impl.swt;

import com.ibm.r2a.internal.util.R2AGraphPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.PlatformUI;

/**
 * A JavaFilePropertyCell provides the ability to pick a new file and see that file in a single
 * attribute.  This provides the ability to create a file system <quote>Browse</quote>
 * editor.
 * 
 */
public class JavaFilePropertyCell extends AbstractBrowsePropertyCell {
	public	static final	String	SAVE		= "FilePropertyCell.SAVE";
	public	static final	String	EXTENSIONS	= "FilePropertyCell.EXTENSIONS";
	
	protected Object showSelectionDialog(Object initialSelection) {
		int open;
		// Only an editor hint of Boolean.TRUE selects a save dialog; anything else opens.
		if (Boolean.TRUE.equals(getPropertyDescriptor().getEditorHint(SAVE))) {
			open = SWT.SAVE;
		} else {
			open = SWT.OPEN;
		}

		FileDialog dlg = new FileDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell(), open);
		
		// The EXTENSIONS hint must be a String array; absent, every file is shown.
		String[] ext = (String[]) getPropertyDescriptor().getEditorHint(EXTENSIONS);
		if (ext == null) {
			ext = new String[] { "*.*" };
		}
		dlg.setFilterExtensions(ext);

		dlg.setText(R2AGraphPlugin.getDefault().getString(JavaFilePropertyCell.class, "DIALOG_TITLE")); 
		// Returns the chosen path, or null when cancelled, which the base class treats as no
		// change.
		return dlg.open();
	}
}
