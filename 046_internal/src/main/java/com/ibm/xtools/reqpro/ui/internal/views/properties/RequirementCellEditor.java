package com.ibm.xtools.reqpro.ui.internal.views.properties;

import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * A requirement specific <code>TextCellEditor</code> whose focus lost handling
 * can be switched off, so that the focus can move elsewhere while the requirement
 * keeps its edit state.
 * 
 */
public class RequirementCellEditor extends TextCellEditor
{
	/** Indicates whether the focus lost should be propagated */
	private boolean focusListenerEnabled = true;
	
	/**
	 * Constructor.
	 * 
	 * @param parent The parent composite.
	 */
	public RequirementCellEditor(Composite parent)
	{
		super(parent);
	}
	
	/**
	 * Gets the text widget of this cell editor.
	 * 
	 * @return The text widget.
	 */
	public Text getTextWidget()
	{
		// The text field is exposed so callers can work with the widget directly while the editor
		// is active.
		return text;
	}
		
	
	/**
	 * @see org.eclipse.jface.viewers.TextCellEditor#focusLost()
	 */
	protected void focusLost() 
	{
		// While disabled, losing focus neither applies nor cancels the edit, so the editor stays
		// active when focus moves away.
		if (focusListenerEnabled)
		{
			super.focusLost();
		}
	}

	/**
	 * Allows the focus to be gained on a different data type but the requirement
	 * retains its edit state.
	 * 
	 * @param enable <code>true</code> to enable the focus lost event; <code>false</code> to disable.
	 */
	public void setFocusListenerEnabled(boolean enable)
	{
		// Callers that disable this should re-enable it, or focus loss will never end the edit.
		focusListenerEnabled = enable;
	}
}
