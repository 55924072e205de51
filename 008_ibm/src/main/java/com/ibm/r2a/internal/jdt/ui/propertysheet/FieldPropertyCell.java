package com.ibm.r2a.internal.jdt.ui.propertysheet;

import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.InstanceOfFilter;
import com.ibm.r2a.internal.util.filter.impl.NotFilter;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;

/**
 * Editor for editing Java field names.  Presents a dialog for selecting 
 * a field from a list of fields.
 */
public class FieldPropertyCell extends AbstractJavaElementPropertyCell {

/**
 * Subclass must implement (abstract in parent).  Specify acceptable selection types -- Java fields.
 */
protected boolean satisfies(Object element) {
	return element instanceof IField;
}

/**
 * Include member elements in the hierarchy (fields and methods).
 */
protected boolean includeMembers() {
	// Members must be shown for a field to be reachable; the method filter then hides the methods.
	return true;
}

/**
 * Exclude instances of IMethod.
 */
protected AbstractFilter[] getContentFilters() {
	// Methods are hidden so that only fields and their containers stay in the tree.
	AbstractFilter f = new NotFilter(new InstanceOfFilter(IMethod.class));
	return new AbstractFilter[] {f};
}

}
