/*
 * Fails a UML class with more than one superclass and reports its name; interfaces and other
 * targets aren't checked.
 */
package com.ibm.xtools.transform.uml2.java.internal.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.NamedElement;

public class MultipleGeneralizationsConstraint
    extends AbstractModelConstraint
{

    public MultipleGeneralizationsConstraint()
    {
    }

    public IStatus validate(IValidationContext ctx)
    {
        if(ctx.getTarget() instanceof org.eclipse.uml2.Class)
        {
            org.eclipse.uml2.Class clazz = (org.eclipse.uml2.Class)ctx.getTarget();
            // One superclass passes, while two or more fail.
            if(clazz.getSuperClasses().size() > 1)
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
