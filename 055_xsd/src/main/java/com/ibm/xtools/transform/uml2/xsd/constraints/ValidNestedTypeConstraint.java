package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.emf.validation.AbstractModelConstraint;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsAttributeGroupCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsEnumerationCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsSimpleTypeCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsUMLClassCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsUmlEnumerationCondition;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Type;

public class ValidNestedTypeConstraint extends AbstractModelConstraint{
	
	/**
	 * Condition specifying a valid nested type is a UML class (or a
	 * UML enumeration)
	 */
	private static Condition ValidNestedTypeCondition = 
		new IsUMLClassCondition().OR(new  IsUmlEnumerationCondition());
	
	/**
	 * Condition specifying a valid nesting type is a UML class that
	 * is not
	 * <ul>
	 * <li> a simple type
	 * <li> an enumeration
	 * <li> an attribute group
	 * </ul>
	 */
	private static Condition ValidNestingTypeCondition = 
		new IsUMLClassCondition().AND(new IsSimpleTypeCondition().XOR(Condition.TRUE)).
		AND(new IsEnumerationCondition().XOR(Condition.TRUE)).AND(
		new IsAttributeGroupCondition().XOR(Condition.TRUE));
			
	
	/**
	 * Only a Type target is checked; any other target kind fails, so this constraint must be bound
	 * to Type targets only.
	 */
	public IStatus validate(IValidationContext ctx) {
		boolean success = false;
		EObject target = ctx.getTarget();
		if (target instanceof Type) success = isValid((Type)target);
		return success ? ctx.createSuccessStatus() : createFailure(ctx);
	}
	
    protected IStatus createFailure(IValidationContext ctx)
    {
		// The cast assumes the target is a NamedElement; a target that is not one throws
		// ClassCastException while building the failure.
		String name = ((NamedElement)ctx.getTarget()).getName();
		Object[] args = {name};
        return ctx.createFailureStatus(args);
    }

	/**
	 * @param src
	 * @returns boolean indication validity of nested type
	 */
	static public boolean isValid(Type src) {
		// if not a nested type then OK
		if (!QueryUtility.isNestedType(src)) return true;
		
		// test for valid nested type
		if (!ValidNestedTypeCondition.isSatisfied(src)) return false;
		
		// test for valid nesting type
		if (!ValidNestingTypeCondition.isSatisfied(src.getOwner())) return false;
		
		// A nested type passes only when it is a UML class or enumeration and its owner is a plain
		// UML class that is neither a simple type, an enumeration nor an attribute group.
		return true;
	}
}
