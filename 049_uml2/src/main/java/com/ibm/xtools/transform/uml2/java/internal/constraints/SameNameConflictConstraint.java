/*
 * Reports a named element that clashes with its owner or a sibling among the owner's contents.
 * Classes, interfaces and enumerations match by name only. Operations match by name and parameter
 * signature, properties and enumeration literals are compared as one field namespace, and other
 * elements match by name when their metaclass names correspond. Each element matched during a
 * check joins a set kept in the context's per-constraint data, and a later target found in that
 * set passes, so a clash fails only once. duplicates gathers the matches of the current call and
 * becomes the failure's results.
 */
package com.ibm.xtools.transform.uml2.java.internal.constraints;

import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;

public class SameNameConflictConstraint
    extends AbstractModelConstraint
{

    private static final String ECLASS_NAME_SUFFIX = "_PseudoStereotypedEClass";
    /**
     * Rebuilt in each validate call; holds the elements that matched the current target.
     */
    Set duplicates;
    /**
     * Shared across validate calls through the context's per-constraint data, so matches from
     * earlier targets are remembered.
     */
    Set previousNameConflicts;

    public SameNameConflictConstraint()
    {
        duplicates = null;
        previousNameConflicts = null;
    }

    public IStatus validate(IValidationContext ctx)
    {
        if(ctx.getTarget() instanceof NamedElement)
        {
            NamedElement element = (NamedElement)ctx.getTarget();
            duplicates = new HashSet();
            previousNameConflicts = (Set)ctx.getCurrentConstraintData();
            if(previousNameConflicts == null)
            {
                previousNameConflicts = new HashSet();
                ctx.putCurrentConstraintData(previousNameConflicts);
            }
            // A target already matched while checking an earlier element passes without being
            // checked again.
            if(previousNameConflicts.contains(element))
                return ctx.createSuccessStatus();
            if(hasDuplicate(element))
                return createFailure(ctx, duplicates);
        }
        return ctx.createSuccessStatus();
    }

    protected boolean hasDuplicate(NamedElement source)
    {
        // An element with no owner has nothing to clash with and passes.
        EObject owner = source.getOwner();
        if(owner == null)
            return false;
        boolean result = false;
        boolean foundADuplicate = false;
        // A match with the owner is a conflict on its own. When the owner is a class, interface or
        // enumeration, any source with the same name matches, for example an attribute Foo in
        // class Foo.
        if(isDuplicate(source, owner))
        {
            previousNameConflicts.add(owner);
            duplicates.add(owner);
            result = true;
        }
        // The source itself is among the owner's contents, so a conflict needs a second match.
        for(Iterator i = owner.eContents().iterator(); i.hasNext();)
        {
            Object next = i.next();
            // With siblings X (the source) and X, the first match only sets foundADuplicate and
            // the second sets result. Matches are recorded in previousNameConflicts even when
            // result stays false.
            if(isDuplicate(source, next))
            {
                previousNameConflicts.add(next);
                duplicates.add(next);
                if(foundADuplicate)
                    result = true;
                else
                    foundADuplicate = true;
            }
        }

        return result;
    }

    /**
     * The target's kind picks the comparison. A non-NamedElement or null target never matches.
     */
    protected boolean isDuplicate(NamedElement source, Object object)
    {
        if(object != null && (object instanceof NamedElement))
        {
            if((object instanceof org.eclipse.uml2.Class) || (object instanceof Interface) || (object instanceof Enumeration))
                return isClassifierDuplicate(source, object);
            if(object instanceof Operation)
                return isOperationDuplicate(source, object);
            NamedElement target = (NamedElement)object;
            if(mapsToField(source) && mapsToField(target))
                return source.getName() != null && source.getName().equals(target.getName());
            // Besides equal metaclass names, a target matches when its metaclass name plus the
            // suffix equals the source's, for example Package and Package_PseudoStereotypedEClass.
            if(target.eClass().getName().equals(source.eClass().getName()) || (new StringBuffer(String.valueOf(target.eClass().getName()))).append("_PseudoStereotypedEClass").toString().equals(source.eClass().getName()))
                return source.getName() != null && source.getName().equals(target.getName());
            else
                return false;
        } else
        {
            return false;
        }
    }

    private boolean mapsToField(NamedElement element)
    {
        if((element instanceof EnumerationLiteral) || (element instanceof Property))
            return true;
        else
            return false;
    }

    protected boolean isClassifierDuplicate(NamedElement source, Object object)
    {
        Classifier target = (Classifier)object;
        return source.getName() != null && source.getName().equals(target.getName());
    }

    /**
     * Parameter names are ignored. The lists must have equal length, then they are walked in
     * pairs. A RETURN parameter met on either side is set aside and the next one is taken instead.
     * When the source list runs out, the result is the comparison of the two set-aside returns,
     * which are both null if neither has one.
     */
    protected boolean isOperationDuplicate(NamedElement source, Object object)
    {
        if(!(source instanceof Operation))
            return false;
        Operation targetOp = (Operation)object;
        if(targetOp.getName() == null || !targetOp.getName().equals(source.getName()))
            return false;
        Operation sourceOp = (Operation)source;
        List sourceParameters = sourceOp.getOwnedParameters();
        List targetParameters = targetOp.getOwnedParameters();
        if(sourceParameters.size() != targetParameters.size())
            return false;
        Iterator si = sourceParameters.iterator();
        Iterator ti = targetParameters.iterator();
        Parameter sourceReturn = null;
        Parameter targetReturn = null;
        Parameter sourceParameter;
        Parameter targetParameter;
        // Return parameters are skipped in the pairwise walk and compared at the end.
        do
        {
            // For source (a:int, return) and target (b:int, return), the first pass pairs a with
            // b. The second pass sets both returns aside and pairs null with null, which matches.
            // The third pass reaches this point and compares the two returns.
            if(!si.hasNext())
            {
                if(!isParameterDuplicate(sourceReturn, targetReturn))
                    return false;
                else
                    return true;
            }
            sourceParameter = (Parameter)si.next();
            if(sourceParameter.getDirection() == ParameterDirectionKind.RETURN_LITERAL)
            {
                sourceReturn = sourceParameter;
                if(si.hasNext())
                    sourceParameter = (Parameter)si.next();
                else
                    sourceParameter = null;
            }
            targetParameter = null;
            if(ti.hasNext())
                targetParameter = (Parameter)ti.next();
            if(targetParameter != null && targetParameter.getDirection() == ParameterDirectionKind.RETURN_LITERAL)
            {
                targetReturn = targetParameter;
                if(ti.hasNext())
                    targetParameter = (Parameter)ti.next();
                else
                    targetParameter = null;
            }
        } while(isParameterDuplicate(sourceParameter, targetParameter));
        return false;
    }

    /**
     * Two nulls match and a single null doesn't. Multiplicity must agree. Two return parameters
     * match by direction alone, so their types aren't compared.
     */
    protected boolean isParameterDuplicate(Parameter sourceParameter, Parameter targetParameter)
    {
        if(sourceParameter != null && targetParameter != null)
        {
            if(sourceParameter.isMultivalued() != targetParameter.isMultivalued())
                return false;
            if(sourceParameter.getDirection() == ParameterDirectionKind.RETURN_LITERAL || targetParameter.getDirection() == ParameterDirectionKind.RETURN_LITERAL)
            {
                if(sourceParameter.getDirection() != targetParameter.getDirection())
                    return false;
                else
                    return true;
            }
            Type sourceType = sourceParameter.getType();
            Type targetType = targetParameter.getType();
            // Typed parameters match by type name. When either is untyped, they match only if both
            // are.
            if(sourceType != null && targetType != null)
            {
                if(!sourceType.getName().equals(targetType.getName()))
                    return false;
                else
                    return true;
            }
            if(sourceType == targetType)
                return true;
            else
                return false;
        }
        if(sourceParameter == targetParameter)
            return true;
        else
            return false;
    }

    /**
     * The clashing elements are added to the context's results, and the target's name is the
     * message argument.
     */
    protected IStatus createFailure(IValidationContext ctx, Collection siblings)
    {
        if(siblings != null)
            ctx.addResults(siblings);
        String name = ((NamedElement)ctx.getTarget()).getName();
        Object args[] = {
            name
        };
        return ctx.createFailureStatus(args);
    }
}
