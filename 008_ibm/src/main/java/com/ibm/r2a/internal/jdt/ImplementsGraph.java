/*
 * Records "implements" edges: for each class declaration the visitor reaches, every name in its
 * implements list is resolved and passed to edgeCandidate with the declaration as the location
 * node. Interfaces are skipped because their superinterface list is an extends clause, which the
 * extends graph covers.
 */
package com.ibm.r2a.internal.jdt;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class ImplementsGraph extends AbstractJavaASTGraph
{
    public final static String IMPLEMENTS = "implements"; //$NON-NLS-1$
    public final static String IMPLEMENTED_BY = "implemented by"; //$NON-NLS-1$

    public ImplementsGraph(JavaGraphManager graphManager, int initialEdgeAllocation)
    {
		super(graphManager, ClassNodeType.INSTANCE, ClassNodeType.INSTANCE, IMPLEMENTS, IMPLEMENTED_BY, initialEdgeAllocation);
	}

	protected AbstractASTGraphVisitor createVisitor(final IType to)
    {
        return new AbstractASTGraphVisitor(to, this){
            public boolean visit(TypeDeclaration declaration)
            {
            	if (!declaration.resolveBinding().isInterface())
            	{
                    List interfaceList = declaration.superInterfaces();
                    if (interfaceList != null)
                    {
                    	Iterator it = interfaceList.iterator();
                    	while (it.hasNext())
                    	{
                    		Name typeName = (Name)it.next();
                    		ITypeBinding tb = typeName.resolveTypeBinding();
                    		edgeCandidate(tb, declaration);
                    	}
                    }
            	}
                // Returning false keeps the visitor out of the declaration's body, so nested
                // member types produce no edges.
                return false;
            }
        };
    }
}
