/*
 * Records "accesses" edges between classes: a visitor walks the visited type's compilation unit
 * and, for each class literal, each field access expression and each qualified name that resolves
 * to a variable, hands the resolved declaring or literal type to edgeCandidate, which may then
 * create an edge located at that node. Unresolved bindings are dropped before reaching
 * edgeCandidate.
 */
package com.ibm.r2a.internal.jdt;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.TypeLiteral;

public class AccessesGraph extends AbstractJavaASTGraph
{
    public final static String ACCESSES = "accesses"; //$NON-NLS-1$
    public final static String ACCESSED_BY = "accessed by"; //$NON-NLS-1$

    public AccessesGraph(JavaGraphManager graphManager, int initialEdgeAllocation)
    {
		super(graphManager, ClassNodeType.INSTANCE, ClassNodeType.INSTANCE, ACCESSES, ACCESSED_BY, initialEdgeAllocation);
	}

	protected AbstractASTGraphVisitor createVisitor(IType to)
    {
        return new AbstractASTGraphVisitor(to, this){
            public boolean visit(TypeLiteral literal)
            {
                edgeCandidate(literal.getType().resolveBinding(), literal);
                // Returning false stops the walk from descending into the literal's type node.
                return false;
            }
            
            public boolean visit(FieldAccess access)
            {
            	// An unresolved field gives a null binding, which produces no edge.
            	IVariableBinding fb = access.resolveFieldBinding();
            	if (fb != null)
            	{
            		edgeCandidate(fb.getDeclaringClass(), access);
            	}
                // Returning true keeps visiting the target expression, so a chain such as this.a.b
                // yields a candidate for both the outer and the inner field access.
                return true;
            }
            
            public boolean visit(QualifiedName name)
            {                
                // An unresolved name gives a null binding and is skipped here. Only variable
                // (field) references produce an edge.
                IBinding b = name.resolveBinding();
                if (b != null && b.getKind() == IBinding.VARIABLE)
                {
                	IVariableBinding vb = (IVariableBinding)b;
                	edgeCandidate(vb.getDeclaringClass(), name);
                }
                return true;
            }
        };
    }
}
