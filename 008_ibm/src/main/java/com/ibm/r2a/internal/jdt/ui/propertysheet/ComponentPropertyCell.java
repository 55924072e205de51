package com.ibm.r2a.internal.jdt.ui.propertysheet;

import com.ibm.r2a.internal.jdt.R2AJdtPlugin;

import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Editor for editing Java component names (classes or interfaces).  Presents 
 * a dialog for selecting a component.
 */
public class ComponentPropertyCell extends AbstractJavaElementPropertyCell {
	
/**
 * Verify that this Java element is a component type (class or interface).
 * Returns true if a component type was found, otherwise false.
 */
protected boolean satisfies(Object element) {
	// Accepts anything getType can resolve, so a compilation unit or class file counts as a
	// component as well as a bare type.
	return getType(element) != null;
}

/**
 * Return selected object as an IType (ComponentPropertyCell only)
 */
protected Object select(Object element) {
	// The stored value is always an IType, or null when nothing resolves.
	return getType(element);
}

/**
 * Return IType element corresponding to the specified java element.
 */
protected IType getType(Object element) {
	IType type = null;

	if (element instanceof IType) {
		type = (IType) element;
	}
	else if (element instanceof ICompilationUnit) {
		try {
			IType[] types = ((ICompilationUnit) element).getTypes();
			// A compilation unit with no types resolves to null; with several, only the first
			// declared type is used.
			if (types.length > 0)
				type = types[0];  // first type 
		} catch (JavaModelException jme) {
			// Model errors are logged and give null, which satisfies() treats as an invalid
			// selection.
			R2AJdtPlugin.getDefault().error(jme);
		}
	}
	else if (element instanceof IClassFile) {
		try {
			type = ((IClassFile) element).getType();  // main type
		} catch (RuntimeException jme) {
			R2AJdtPlugin.getDefault().error(jme);
		}
	}
	return type;
}

}
