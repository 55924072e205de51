/*
 * Flags an abstract operation whose owning class is not abstract, returning a failure that carries
 * the operation's name; any other target passes.
 */
package com.ibm.xtools.transform.uml2.java.internal.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;

public class AbstractMethodConstraint
    extends AbstractModelConstraint
{

    public AbstractMethodConstraint()
    {
    }

    public IStatus validate(IValidationContext ctx)
    {
        if(ctx.getTarget() instanceof Operation)
        {
            Operation operation = (Operation)ctx.getTarget();
            org.eclipse.uml2.Class clazz = operation.getClass_();
            // getClass_() is null for an operation owned by an interface or other
            // non-class, which is not flagged here.
            if(operation.isAbstract() && clazz != null && !clazz.isAbstract())
                return createFailure(ctx);
        }
        return ctx.createSuccessStatus();
    }

    /**
     * The target's name is the only message argument. The cast holds because validate calls this
     * only for an Operation, which is a NamedElement.
     */
    protected IStatus createFailure(IValidationContext ctx)
    {
        String name = ((NamedElement)ctx.getTarget()).getName();
        Object args[] = {
            name
        };
        return ctx.createFailureStatus(args);
    }
}
