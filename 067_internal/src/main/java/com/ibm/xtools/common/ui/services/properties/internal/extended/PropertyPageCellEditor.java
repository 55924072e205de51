package com.ibm.xtools.common.ui.services.properties.internal.extended;

import java.util.Iterator;

import org.eclipse.jface.preference.IPreferencePage;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A cell editor whose button opens a dialog of the property pages of its
 * descriptor; the pages apply the changes themselves, so the cell's value
 * does not change.
 */
public class PropertyPageCellEditor extends DialogCellEditor {

	/** The descriptor making the pages. */
	private final PropertyPagePropertyDescriptor descriptor;

	/**
	 * Creates the editor.
	 *
	 * @param parent the parent control
	 * @param descriptor the descriptor making the pages
	 * @param style the SWT style
	 */
	public PropertyPageCellEditor(Composite parent, PropertyPagePropertyDescriptor descriptor, int style) {
		super(parent, style);
		this.descriptor = descriptor;
	}

	/**
	 * Opens the dialog of the pages.
	 *
	 * @return <code>null</code>: the value does not change
	 * @see org.eclipse.jface.viewers.DialogCellEditor#openDialogBox(org.eclipse.swt.widgets.Control)
	 */
	protected Object openDialogBox(Control cellEditorWindow) {
		PreferenceManager manager = new PreferenceManager();
		// Nodes get the ids "0", "1", "2" and so on in page order. This keeps every node id
		// distinct within one dialog.
		int n = 0;
		// The pages are created fresh each time the dialog opens. Every element must be an
		// IPreferencePage, or the cast throws.
		for (Iterator i = descriptor.createPropertyPages().iterator(); i.hasNext();) {
			manager.addToRoot(new PreferenceNode(String.valueOf(n++), (IPreferencePage) i.next()));
		}
		PreferenceDialog dialog = new PreferenceDialog(cellEditorWindow.getShell(), manager);
		dialog.setHelpAvailable(false);
		// The dialog blocks until it is closed, so the pages have applied their changes before
		// this method returns.
		dialog.open();
		// Returning null tells DialogCellEditor that the cell's value has not changed.
		return null;
	}
}
