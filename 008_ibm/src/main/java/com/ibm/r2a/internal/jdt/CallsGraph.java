/*
 * Records "calls" edges: a visitor walks the visited type's compilation unit and passes the
 * declaring class of each resolved method invocation, and of each qualified name bound to a
 * method, to edgeCandidate. Constructor bindings are excluded at both points, so object creation
 * gives no calls edge here.
 */
package com.ibm.r2a.internal.jdt;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.QualifiedName;

/**
 * A graph relationship that models "calls" relationships between Java classes
 */
public class CallsGraph extends AbstractJavaASTGraph
{
    public final static String CALLS = "calls"; //$NON-NLS-1$
    public final static String CALLED_BY = "called by"; //$NON-NLS-1$

    public CallsGraph(JavaGraphManager graphManager, int initialEdgeAllocation)
    {
		super(graphManager, ClassNodeType.INSTANCE, ClassNodeType.INSTANCE, CALLS, CALLED_BY, initialEdgeAllocation);
	}

	protected AbstractASTGraphVisitor createVisitor(IType to)
    {
        return new AbstractASTGraphVisitor(to, this){
            public boolean visit(MethodInvocation invocation)
            {
                // A binding that does not resolve is skipped.
                IMethodBinding mb = invocation.resolveMethodBinding();
                if (mb != null && !mb.isConstructor())
                    edgeCandidate(mb.getDeclaringClass(), invocation);
                // Returning true keeps the walk going into the receiver and arguments, so nested
                // calls such as a().b(c()) each give a candidate.
                return true;
            }
            
            public boolean visit(QualifiedName name)
            {                
                IBinding b = name.resolveBinding();
                if (b != null && b.getKind() == IBinding.METHOD)
                {
                	IMethodBinding mb = (IMethodBinding)b;
                	if (!mb.isConstructor())
                		edgeCandidate(mb.getDeclaringClass(), name);
                }
                return true;
            }
        };
    }
}
