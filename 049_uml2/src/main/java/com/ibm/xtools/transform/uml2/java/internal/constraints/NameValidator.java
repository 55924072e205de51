/*
 * Checks the names of model elements against Java naming rules through JDT's JavaConventions,
 * picking the check by kind. Operations are checked as method names, packages other than the Model
 * as package names, and parameters as identifiers. Properties and enumeration literals are checked
 * as field names, and classes, interfaces and enumerations as type names. Only error-severity
 * results fail, carrying the element name and the JDT message.
 */
package com.ibm.xtools.transform.uml2.java.internal.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.Property;

public class NameValidator
    extends AbstractModelConstraint
{

    public NameValidator()
    {
    }

    public IStatus validate(IValidationContext ctx)
    {
        if(ctx.getTarget() instanceof NamedElement)
        {
            NamedElement element = (NamedElement)ctx.getTarget();
            return checkNamedElement(element, ctx);
        } else
        {
            return ctx.createSuccessStatus();
        }
    }

    protected IStatus checkNamedElement(NamedElement element, IValidationContext ctx)
    {
        // Operation is tested first. A Model skips the package check and matches none of the later
        // kinds, so it passes.
        if(element instanceof Operation)
            return processResult(JavaConventions.validateMethodName(element.getName()), ctx);
        if(element instanceof org.eclipse.uml2.Package)
        {
            if(!(element instanceof Model))
                return processResult(JavaConventions.validatePackageName(element.getName()), ctx);
        } else
        if(element instanceof Parameter)
            return processResult(JavaConventions.validateIdentifier(element.getName()), ctx);
        if((element instanceof Property) || (element instanceof EnumerationLiteral))
            return processResult(JavaConventions.validateFieldName(element.getName()), ctx);
        if((element instanceof org.eclipse.uml2.Class) || (element instanceof Interface) || (element instanceof Enumeration))
            return processResult(JavaConventions.validateJavaTypeName(element.getName()), ctx);
        else
            return ctx.createSuccessStatus();
    }

    // Only error-level results are reported as failures.
    private IStatus processResult(IStatus result, IValidationContext ctx)
    {
        // A warning or info result from JDT counts as success.
        if(!result.isOK() && result.getSeverity() == IStatus.ERROR)
            return createFailure(ctx, result.getMessage());
        else
            return ctx.createSuccessStatus();
    }

    /**
     * Two message arguments: the element's name and the JDT message explaining why it is invalid.
     */
    protected IStatus createFailure(IValidationContext ctx, String message)
    {
        String name = ((NamedElement)ctx.getTarget()).getName();
        Object args[] = {
            name, message
        };
        return ctx.createFailureStatus(args);
    }
}
