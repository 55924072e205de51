/*
 * Fails a classifier that isn't owned by another classifier when its visibility is private or
 * protected, reporting its name. A classifier nested in another classifier may have any
 * visibility.
 */
package com.ibm.xtools.transform.uml2.java.internal.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.VisibilityKind;

public class TopClassifierPrivateConstraint
    extends AbstractModelConstraint
{

    public TopClassifierPrivateConstraint()
    {
    }

    public IStatus validate(IValidationContext ctx)
    {
        if(ctx.getTarget() instanceof Classifier)
        {
            Classifier classifier = (Classifier)ctx.getTarget();
            // A classifier with no owner also counts as top-level, because instanceof is false for
            // null.
            if(!(classifier.getOwner() instanceof Classifier) && (classifier.getVisibility() == VisibilityKind.PRIVATE_LITERAL || classifier.getVisibility() == VisibilityKind.PROTECTED_LITERAL))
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
