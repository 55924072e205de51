/*
 * Rejects abstract elements that can't be refined. A classifier or behavioral feature fails when
 * it is abstract and either marked leaf or has private visibility. Any other target passes, and
 * the failure carries the element's name.
 */
package com.ibm.xtools.transform.uml2.java.internal.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.BehavioralFeature;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.VisibilityKind;

public class IsAbstractIsLeafClassConstraint
    extends AbstractModelConstraint
{

    public IsAbstractIsLeafClassConstraint()
    {
    }

    public IStatus validate(IValidationContext ctx)
    {
        if(ctx.getTarget() instanceof Classifier)
        {
            Classifier classifier = (Classifier)ctx.getTarget();
            // For example, an abstract leaf class fails, an abstract private class fails, and an
            // abstract public non-leaf class passes.
            if(classifier.isAbstract() && (classifier.isLeaf() || classifier.getVisibility() == VisibilityKind.PRIVATE_LITERAL))
                return createFailure(ctx);
        }
        // A separate check rather than an else, so a target that is neither kind falls through to
        // success.
        if(ctx.getTarget() instanceof BehavioralFeature)
        {
            BehavioralFeature operation = (BehavioralFeature)ctx.getTarget();
            if(operation.isAbstract() && (operation.isLeaf() || operation.getVisibility() == VisibilityKind.PRIVATE_LITERAL))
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
