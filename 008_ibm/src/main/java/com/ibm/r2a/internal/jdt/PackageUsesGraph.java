package com.ibm.r2a.internal.jdt;

import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.impl.InducedEdge;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;

/**
 * A graph of package uses relations.
 * 
 */
public class PackageUsesGraph extends AbstractJavaPackageGraph {

	/**
	 * Constant for the <code>IEdgeType</code> name on the <code>IGraphManager</code>
	 */
	public static final String USES     = "uses";
	/**
	 * Constant for the <code>IEdgeType</code> name on the <code>IGraphManager</code>
	 */
	public static final String USED_BY = "used by";

	/**
	 * Constructs a graph based on all packages in the <code>IGraphManager</code>.
	 * 
	 * @param aManager For all packages in this <code>IGraphManager</code>
	 * @param depth of the graph
	 */
	public PackageUsesGraph(JavaGraphManager aManager, int depth) {
		super( aManager, PackageNodeType.INSTANCE, PackageNodeType.INSTANCE, USES, USED_BY, depth );
	}
	
	protected void processDependencies(IPackageFragment packageFragment) throws Exception {
 		//Start with compilation units
 		IJavaElement[] children = packageFragment.getChildren();
 		for (int i = 0; i < children.length; i++){
 			if (children[i] instanceof ICompilationUnit){
 				processTypes(((ICompilationUnit)children[i]).getTypes(), packageFragment);
 			}
 		}
	}

	/**
	 * Each incoming edge of a type in the complete graph whose source type sits in another package
	 * adds an induced edge from that package to this one. Uses within one package and sources
	 * without a package make no edge.
	 */
	private void processTypes(IType[] types, IPackageFragment packageFragment) throws Exception {
		IGraph allEdges = getGraphManager().getCompleteGraph();
		for (int i = 0; i < types.length; i++){
			IType type = types[ i ];
			int cInEdges = allEdges.getIncomingEdgeCount( type );
 			for (int j = 0; j < cInEdges; j++) {
 				IEdge inEdge = allEdges.getIncomingEdge( type, j );
 				Object sourceType = inEdge.getFrom();
 				if (sourceType instanceof IType){
 					IPackageFragment sourcePackage = ((IType)sourceType).getPackageFragment();
 					if (sourcePackage != null && !sourcePackage.equals(packageFragment)) {
 						// The induced edge collects the type-level edges behind it, so one
 						// package-to-package edge can carry several underlying uses.
 						InducedEdge edge = (InducedEdge) createEdge(sourcePackage, packageFragment);
 						edge.addEdge(inEdge);
 					}
 				}
 			}
			// Nested types are processed once, after the incoming edges of the enclosing type.
			processTypes( type.getTypes(), packageFragment );
		}
 	}
 		
	/**
	 * Edges are tagged with this graph's class, so they stay apart from edges built by other
	 * graphs.
	 */
	protected IEdge makeEdge(Object from, Object to) {
		return new InducedEdge( getClass(), from, to );
	}
	
}
