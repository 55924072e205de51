package com.ibm.r2a.internal.jdt.ui.propertysheet;

import com.ibm.r2a.internal.jdt.converter.ShortMethodProxyStringConverter;
import com.ibm.r2a.internal.util.converter.IStringConverter;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.InstanceOfFilter;
import com.ibm.r2a.internal.util.filter.impl.NotFilter;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;

/**
 * Editor for editing Java method names.  Presents a dialog for selecting 
 * a method from a list of methods.
 */
public class MethodPropertyCell extends AbstractJavaElementPropertyCell {

/**
 * Subclass must implement (abstract in parent).  Specify acceptable selection types -- Java methods.
 */
protected boolean satisfies(Object element) {
	return element instanceof IMethod;
}

/**
 * Include member elements in the hierarchy (fields and methods).
 */
protected boolean includeMembers() {
	// Members must be shown for a method to be reachable; the field filter then hides the fields.
	return true;
}

/**
 * Exclude instances of IField.
 */
protected AbstractFilter[] getContentFilters() {
	// Fields are hidden so that only methods and their containers stay in the tree.
	AbstractFilter f = new NotFilter(new InstanceOfFilter(IField.class));
	return new AbstractFilter[] {f};
}

protected void updateEditor(Object value) {
	// The value is shown through ShortMethodProxyStringConverter rather than the inherited
	// display.
	getText().setText(((IStringConverter)ShortMethodProxyStringConverter.INSTANCE).toString(value));
}

}
