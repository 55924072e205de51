package com.ibm.xtools.reqpro.ui.internal.views.properties;

import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 *  A message dialog cell editor.  This is used to show an informational message 
 *  for <i>read-only properties.</i>  Rather than override a lot of default behaviors
 *  it implements "do-nothing" functions.
 *  
 */
public class MessageDialogCellEditor extends CellEditor
{
	/**
	 * Constructor.
	 * @param parent The parent composite.
	 */
	public MessageDialogCellEditor(Composite parent)
	{
		super(parent);
	}

	/**
	 * @see org.eclipse.jface.viewers.CellEditor#createControl(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createControl(Composite parent)
	{
		// For this cell editor we will open a super lightweight dialog and immediately
		// return null so that no editing control is created.
		MessageDialog.openInformation(	
			parent.getShell(),
			ResourceManager.getI18NString("Properties.ReadOnlyProperty.title"),  //$NON-NLS-1$
			ResourceManager.getI18NString("Properties.ReadOnly.ElementWins.text"));  //$NON-NLS-1$
			
		// Returning null means no editing control exists, so the read-only message is the whole
		// editing experience.
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.CellEditor#doGetValue()
	 */
	protected Object doGetValue()
	{
		// No value is ever produced, so editing a property with this editor can never change it.
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.CellEditor#doSetFocus()
	 */
	protected void doSetFocus()
	{
		// Do nothing.
	}

	/**
	 * @see org.eclipse.jface.viewers.CellEditor#doSetValue(java.lang.Object)
	 */
	protected void doSetValue(Object value)
	{
		// Do nothing.
	}

}
