package com.ibm.r2a.internal.jdt.ui.propertysheet;

import com.ibm.r2a.internal.jdt.R2AJdtPlugin;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Editor for editing Java class names.  Presents a dialog for selecting a class.
 */
public class ClassPropertyCell extends ComponentPropertyCell
{
	/**
	 * Override parent's method.  Verify that this Java element is a class.
	 * Returns true if a class type was found, otherwise false.
	 */
	protected boolean satisfies(Object element)
	{
		IType type = getType(element);
		
		try
		{
			// A JavaModelException is logged and the element is rejected rather than thrown into
			// the dialog.
			return type == null ? false : !type.isInterface();
		}
		catch (JavaModelException jme)
		{
			R2AJdtPlugin.getDefault().error(jme);
		}
		
		return false; 
	}
}
