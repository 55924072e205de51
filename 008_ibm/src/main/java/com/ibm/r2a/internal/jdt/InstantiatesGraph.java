package com.ibm.r2a.internal.jdt;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.AnonymousClassDeclaration;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;

/**
 * A graph relationship that models instantiates relationships in a Java class.
 */
public class InstantiatesGraph extends AbstractJavaASTGraph
{
    public final static String INSTANTIATES = "instantiates"; //$NON-NLS-1$
    public final static String INSTANTIATED_BY = "instantiated by"; //$NON-NLS-1$
    
    /** The Java Object class name */
    public static final String OBJECT = "java.lang.Object"; //$NON-NLS-1$

    public InstantiatesGraph(JavaGraphManager graphManager, int initialEdgeAllocation)
    {
		super(graphManager, ClassNodeType.INSTANCE, ClassNodeType.INSTANCE, INSTANTIATES, INSTANTIATED_BY, initialEdgeAllocation);
	}

	protected AbstractASTGraphVisitor createVisitor(IType to)
    {
        return new AbstractASTGraphVisitor(to, this){
            public boolean visit(ClassInstanceCreation creation)
            {
            	AnonymousClassDeclaration acd = creation.getAnonymousClassDeclaration();
            	if (acd == null)
            	{
            		// A constructor that does not resolve gives a null binding and is skipped.
            		IMethodBinding mb = creation.resolveConstructorBinding();
            		if (mb != null)
            			edgeCandidate(mb.getDeclaringClass(), creation);
            	}
            	else
            	{
            		ITypeBinding typeBinding = acd.resolveBinding();
            		ITypeBinding superclass = typeBinding.getSuperclass();
            		// an anonymous class directly extending Object implements an interface instead
            		if (OBJECT.equals(superclass.getQualifiedName()))
            		{
            			ITypeBinding[] interfaces = typeBinding.getInterfaces();
            			// The first declared interface is taken as the instantiated type. With
            			// no interface, Object itself is the instantiated type.
            			if (interfaces.length > 0)
            			{
            				superclass = interfaces[0];
            			}
            		}
            		edgeCandidate(superclass, creation);
            	}
                // Returning true keeps visiting, so creations nested in arguments or anonymous
                // bodies are also seen.
                return true;
            }
        };
    }
}
