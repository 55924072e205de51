/*
 * Records "extends" edges from each type declaration the visitor reaches: an interface contributes
 * every name in its superinterface list, since for an interface that list is its extends clause,
 * while a class contributes its superclass name. Each resolved name goes to edgeCandidate with the
 * declaration as the location node.
 */
package com.ibm.r2a.internal.jdt;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class ExtendsGraph extends AbstractJavaASTGraph
{
    public final static String EXTENDS = "extends"; //$NON-NLS-1$
    public final static String EXTENDED_BY = "extended by"; //$NON-NLS-1$

    public ExtendsGraph(JavaGraphManager graphManager, int initialEdgeAllocation)
    {
		super(graphManager, ClassNodeType.INSTANCE, ClassNodeType.INSTANCE, EXTENDS, EXTENDED_BY, initialEdgeAllocation);
	}

	protected AbstractASTGraphVisitor createVisitor(final IType to)
    {
        return new AbstractASTGraphVisitor(to, this){
            public boolean visit(TypeDeclaration declaration)
            {
            	if (declaration.resolveBinding().isInterface())
            	{
                    List interfaceList = declaration.superInterfaces();
                    if (interfaceList != null)
                    {
                    	Iterator it = interfaceList.iterator();
                    	while (it.hasNext())
                    	{
                    		Name typeName = (Name)it.next();
                    		processName(declaration, typeName);
                    	}
                    }
            	}
            	else
            	{
            		// getSuperclass gives null when the class has no extends clause; processName
            		// then skips it, so no edge to Object is made.
            		processName(declaration, declaration.getSuperclass());
            	}
                // Returning false stops the walk at this declaration, so member types nested
                // inside it are not visited.
                return false;
            }
            
            private void processName(TypeDeclaration declaration, Name typeName)
            {
        		if (typeName != null)
            	{
            		ITypeBinding tb = typeName.resolveTypeBinding();
            		edgeCandidate(tb, declaration);
            	}
            }
        };
    }
}
