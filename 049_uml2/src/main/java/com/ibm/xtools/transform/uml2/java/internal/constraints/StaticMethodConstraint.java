/*
 * Fails a static operation whose owning class is itself owned by a class, reporting the
 * operation's name; any other target passes.
 */
package com.ibm.xtools.transform.uml2.java.internal.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;

public class StaticMethodConstraint
    extends AbstractModelConstraint
{

    public StaticMethodConstraint()
    {
    }

    public IStatus validate(IValidationContext ctx)
    {
        if(ctx.getTarget() instanceof Operation)
        {
            Operation operation = (Operation)ctx.getTarget();
            // getClass_() returns null when the operation is not owned by a class.
            org.eclipse.uml2.Class clazz = operation.getClass_();
            // A static operation in a top-level class passes, and one in a class nested inside
            // another class fails. A class whose owner isn't a Class, such as an interface, also
            // passes.
            if(operation.isStatic() && clazz != null && (clazz.getOwner() instanceof org.eclipse.uml2.Class))
                return createFailure(ctx);
        }
        return ctx.createSuccessStatus();
    }

    protected IStatus createFailure(IValidationContext ctx)
    {
        String name = ((NamedElement)ctx.getTarget()).getName();
        Object args[] = {
            name
        };
        return ctx.createFailureStatus(args);
    }
}
