package com.ibm.r2a.internal.jdt;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Name;

/**
 * A graph of thrown exception uses relations.
 * 
 */
public class ThrowsGraph extends AbstractJavaASTGraph {

	/**
	 * Constant for the <code>IEdgeType</code> name on the <code>IGraphManager</code>
	 */
	public static final String THROWS  = "throws";
	
	/**
	 * Constant for the <code>IEdgeType</code> name on the <code>IGraphManager</code>
	 */
	public static final String THROWN_BY   = "thrown by";
	
	/**
	 * Constructs a graph based on all classes in the <code>IGraphManager</code>.
	 * 
	 * @param aManager For all classes in this <code>IGraphManager</code>
	 * @param depth of the graph
	 */
	public ThrowsGraph( JavaGraphManager aManager, int depth ) {
		super( aManager, ClassNodeType.INSTANCE, ClassNodeType.INSTANCE, THROWS, THROWN_BY, depth );
	}

	protected AbstractASTGraphVisitor createVisitor(IType type) {
		return new AbstractASTGraphVisitor(type,this) {
			// Each declared thrown exception type becomes an edge candidate located at the method
			// declaration. An unresolved name passes a null binding.
			public boolean visit(MethodDeclaration node) {
				List l = node.thrownExceptions();
				if (l != null) {
					Iterator i = l.iterator();
					while (i.hasNext()) {
						Name n = (Name) i.next();
						ITypeBinding binding = n.resolveTypeBinding();
						edgeCandidate(binding, node);
					}
				}
				// Returning false stops the visit from descending into the method body. Only
				// throws clauses are looked at, and types or methods nested in the body are not
				// visited.
				return false;
			}
		};
	} 	
		
}
