package com.ibm.r2a.internal.jdt;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;

/**
 * An ASTGraph for the "uses" relationship
 * based on Using:
 * 	- return types
 * 	- parameters
 * 
 * not from:
 *   - throws
 *   - method bodies
 */
public class UsesGraph extends AbstractJavaASTGraph
{
    public static final String USES = "uses";
    public static final String USED_BY = "used by";
    
	
	public UsesGraph(JavaGraphManager manager, int depth)
	{
		// Uses and used-by edges both join class nodes, and depth is handed through unchanged.
		super(manager, ClassNodeType.INSTANCE, ClassNodeType.INSTANCE, USES, USED_BY, depth);
	}

	protected AbstractASTGraphVisitor createVisitor(IType type)
	{
		return new AbstractASTGraphVisitor(type, this){
			/**
			 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodDeclaration)
			 */
			public boolean visit(MethodDeclaration node)
			{
				if (!node.isConstructor())
				{
					// Constructors are skipped because they have no return type to resolve.
					edgeCandidate(node.getReturnType().resolveBinding(), node);
				}

				List l = node.parameters();
				if (l != null)
				{
					Iterator i = l.iterator();
					for (;i.hasNext();)
					{
						SingleVariableDeclaration d = (SingleVariableDeclaration)i.next();
						// Each parameter type becomes an edge candidate, so a method with no
						// parameters adds only its return type.
						edgeCandidate(d.getType().resolveBinding(), node);
					}
				}

				// Returning false keeps the visitor out of the method body, so types used only
				// inside bodies never make edges.
				return false; // don't visit the body of a method.
			}
		};
	}
}
