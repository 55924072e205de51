/*
 * Rebuilds one Java type's edges by running a subclass-supplied AST visitor over that type's
 * compilation unit, then throws any exceptions the visitor collected as a single container.
 */
package com.ibm.r2a.internal.jdt;

import com.ibm.r2a.internal.util.graph.INodeType;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.CompilationUnit;

/**
 * Base Java DOM AST graph class 
 */
public abstract class AbstractJavaASTGraph extends AbstractJavaGraph
{
	private CompilationUnit cu;

	protected AbstractJavaASTGraph(JavaGraphManager graphManager, INodeType from, INodeType to, String name, String inverseName, int initialEdgeAllocation)
	{
		super(graphManager, from, to, name, inverseName, initialEdgeAllocation);
	}

	protected void doRebuildDependencies(Object element) throws Exception
	{
	    if (!(element instanceof IType))
	    	return;
	    
	    IType to = (IType)element;
		if (to.isClass() || to.isInterface())
		{
		    // Set before the visit because the visitor reads it through getCurrentCompilationUnit
		    // to turn node offsets into line numbers, and cleared right after.
		    cu = getGraphManager().getCompilationUnit(to);
		    AbstractASTGraphVisitor v = createVisitor(to);
		    cu.accept(v);
		    cu = null;
		    if (v.getExceptionContainer().getExceptionCount() > 0)
		        throw v.getExceptionContainer();
		}
	}
	
	CompilationUnit getCurrentCompilationUnit()
	{
	    return cu;    
	}
	
	protected abstract AbstractASTGraphVisitor createVisitor(IType to);
}
