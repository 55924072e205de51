package com.ibm.r2a.internal.jdt;

import org.eclipse.jdt.core.IPackageFragment;

/**
 * Implements a graph of package parent/child containment relationships.
 */
public class PackageContainsPackageGraph extends AbstractJavaPackageGraph {

	public final static String CONTAINS		= "contains";
	public final static String CONTAINED_BY	= "contained by";
	
	/**
	 * @param manager
	 * @param nodeCount
	 */
	public PackageContainsPackageGraph(JavaGraphManager manager, int nodeCount) {
		
		super(manager, PackageNodeType.INSTANCE, PackageNodeType.INSTANCE, CONTAINS, CONTAINED_BY, nodeCount);
	}

	/**
	 * @see AbstractJavaGraph#processDependencies(IPackageFragment)
	 */
	protected void processDependencies(IPackageFragment fragment) throws Exception {

		// Find the immediate children packages of the given package.
		IPackageFragment[] children = JavaCoreUtils.childrenPackages(fragment);
		// Each edge runs from child to parent, matching the "contains" and "contained by" names
		// given to the superclass.
		for (int i = 0; i < children.length; i++)
			createEdge(children[i], fragment);
	}
}
