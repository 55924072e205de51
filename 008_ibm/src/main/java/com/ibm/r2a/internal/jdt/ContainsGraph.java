package com.ibm.r2a.internal.jdt;

import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ITypeBinding;

/**
 * A graph relationship that models "contains" relationships between Java
 * classes. Edges are only considered between fields and types, but not
 * between methods and types.
 */
public final class ContainsGraph extends AbstractJavaASTGraph
{
    public final static String CONTAINS = "contains"; //$NON-NLS-1$
    public final static String CONTAINED_BY = "contained by"; //$NON-NLS-1$

    public ContainsGraph(JavaGraphManager graphManager, int initialEdgeAllocation)
    {
		super(graphManager, ClassNodeType.INSTANCE, ClassNodeType.INSTANCE, CONTAINS, CONTAINED_BY, initialEdgeAllocation);
	}

	protected AbstractASTGraphVisitor createVisitor(IType to)
    {
        return new AbstractASTGraphVisitor(to, this){
            public boolean visit(FieldDeclaration declaration)
            {
            	ITypeBinding typeBinding = declaration.getType().resolveBinding();
            	List fragments = declaration.fragments();
            	if (fragments != null)
            	{
            		// One candidate is offered per declared fragment, so "int a, b;" gives two
            		// calls. They all point at the same declaration position.
            		for (int i=0, n=fragments.size(); i<n; i++)
            			edgeCandidate(typeBinding, declaration);
            	}
                // The children of a field declaration are skipped. Field initializers therefore
                // add no contains edges.
                return false;
            }
        };
    }
}
