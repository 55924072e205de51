package com.ibm.r2a.internal.jdt.ui.propertysheet;

import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.InstanceOfFilter;
import com.ibm.r2a.internal.util.filter.impl.NotFilter;

import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

/**
 * Editor for editing Java package names.  Presents a dialog 
 * for selecting a package.
 */
public class PackagePropertyCell extends AbstractJavaElementPropertyCell {

/**
 * Subclass must implement (abstract in parent).  Specify acceptable selection types -- packages.
 */
protected boolean satisfies(Object element) {
	return element instanceof IPackageFragment;
}

/**
 * Exclude instances of IType.
 */
protected AbstractFilter[] getContentFilters() {
	// Types are hidden so that the tree stops at packages and only a package can be picked.
	AbstractFilter f = new NotFilter(new InstanceOfFilter(IType.class));
	return new AbstractFilter[] {f};
}

}
