package com.ibm.r2a.internal.jdt;

import com.ibm.r2a.internal.util.graph.INodeType;
import com.ibm.r2a.internal.util.graph.impl.BeanType;

import org.eclipse.jdt.core.IPackageFragment;

/**
 * A node type for the package level.
 * 
 */
public class PackageNodeType extends BeanType {

	/**
	 * All INodeType(s) on the package level are equal.
	 */
	public static final INodeType INSTANCE = new PackageNodeType();
	
	private PackageNodeType() {
		super(IPackageFragment.class);
	}
	
	public String getShortName(Object node) {
		return ((IPackageFragment)node).getElementName();
	}

	/**
	 * Short and full name are the same, since a package fragment's element name is already the
	 * dotted package name.
	 */
	public String getFullName(Object node) {
		return ((IPackageFragment)node).getElementName();
	}

	/**
	 * Objects that are not package fragments fall back to the bean type's own rendering instead of
	 * failing on the cast.
	 */
	public String toString(Object node) {
		return node instanceof IPackageFragment ? getFullName(node) : super.toString(node); 
	}

}
