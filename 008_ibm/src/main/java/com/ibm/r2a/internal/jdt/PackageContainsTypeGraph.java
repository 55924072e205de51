/*
 * Records which package fragment holds each type. For a given fragment, every type in each of its
 * compilation units gets a "contains" edge to that fragment, placed at the type's source offset
 * and length. This links class nodes on one side with package nodes on the other.
 */
package com.ibm.r2a.internal.jdt;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;

public class PackageContainsTypeGraph extends AbstractJavaPackageGraph {

	public final static String CONTAINS = "contains";
	public final static String CONTAINED_BY	= "contained by";
	
	/**
	 * @param manager
	 * @param nodeCount
	 */
	public PackageContainsTypeGraph(JavaGraphManager manager, int nodeCount) {
		
		super(manager, ClassNodeType.INSTANCE, PackageNodeType.INSTANCE, CONTAINS, CONTAINED_BY, nodeCount);
	}

	/**
	 * @see AbstractJavaGraph#processDependencies(IPackageFragment)
	 */
	protected void processDependencies(IPackageFragment fragment) throws Exception {
		
		IJavaElement[] children = fragment.getChildren();
		for (int i = 0; i < children.length; i++) {
			// Children that are not compilation units, such as class files, add no edges; nested
			// types from getAllTypes map straight to the package as well.
			if (children[i] instanceof ICompilationUnit) {
				IType[] types = ((ICompilationUnit) children[i]).getAllTypes();
				for (int j = 0; j < types.length; j++) {
					ISourceRange range = types[j].getSourceRange();
					// Map to package.
					createEdge(types[j], fragment, range.getOffset(), range.getLength(), 0);
				}
			}
		}
	}
}
