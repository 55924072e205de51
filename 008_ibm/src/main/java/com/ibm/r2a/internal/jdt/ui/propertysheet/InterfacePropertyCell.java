package com.ibm.r2a.internal.jdt.ui.propertysheet;

import com.ibm.r2a.internal.jdt.R2AJdtPlugin;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Editor for editing Java interface names.  Presents  a 
 * dialog for selecting an interface.
 */
public class InterfacePropertyCell extends ComponentPropertyCell {
/**
 * Encapsulated logic to verify that this Java element is an interface.
 * Returns true if an interface was found, otherwise false.
 */
protected boolean satisfies(Object element) {
	IType type = getType(element);
	
	try {
		// Model errors are logged and the element is treated as not an interface.
		return type == null ? false : type.isInterface();
	} catch (JavaModelException jme) {
		R2AJdtPlugin.getDefault().error(jme);
	}

	return false;
}

}
