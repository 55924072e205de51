/*
 * Fails any classifier whose direct owner is the Model itself rather than a nested package or
 * classifier, reporting its name; all other targets pass.
 */
package com.ibm.xtools.transform.uml2.java.internal.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;

public class DefaultPackageConstraint
    extends AbstractModelConstraint
{

    public DefaultPackageConstraint()
    {
    }

    public IStatus validate(IValidationContext ctx)
    {
        if(ctx.getTarget() instanceof Classifier)
        {
            Classifier classifier = (Classifier)ctx.getTarget();
            if(classifier.getOwner() instanceof Model)
                return createFailure(ctx);
        }
        return ctx.createSuccessStatus();
    }

    /**
     * The target's name is the single argument of the failure message.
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
