/*
 * Checks that a global element which substitutes for a head element derives its type in a way the
 * head does not block. isClassValid finds the substitution head and asks checkTypeDerivation for
 * the derivation kind. checkTypeDerivation walks the source type's base-type chain through
 * isDerivationParent. The class is rejected when QueryUtility.isFinal reports that kind as final
 * on the head class. The static isValid runs the check through one shared instance.
 */
package com.ibm.xtools.transform.uml2.xsd.constraints;

import com.ibm.xtools.transform.uml2.xsd.rules.impl.GlobalElementRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.utils.ComplexTypeUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.ElementUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.SimpleTypeUtility;

import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;

public class GlobalElementFinalConstraint extends AbstractClassConstraint
{
	/**
	 * Shared instance that lets the static isValid call the protected isClassValid; it holds no
	 * state of its own.
	 */
	private static GlobalElementFinalConstraint eINSTANCE = new GlobalElementFinalConstraint();
	
	protected boolean isClassValid(org.eclipse.uml2.Class srcClass)
	{
		// Classes that are not global elements, and global elements without a substitution head,
		// pass without further checks.
		if(!QueryUtility.isGlobalElement(srcClass))
			return true;
		
		
		org.eclipse.uml2.Class baseClass = ElementUtility.getElementSubstitutionHead(srcClass);
		if(baseClass == null)
			return true;
		
		String derivationValue = checkTypeDerivation(srcClass,baseClass);
		// A null kind means one of these: either class lacks a property, a property has no type,
		// or the source type does not descend from the head's type. Each of these fails.
		if(derivationValue == null)
		{
			return false;
		}			
		
		// Check whether the baseClass has the respective derivation block set on it
		if(QueryUtility.isFinal(baseClass,derivationValue))
		{
			// Return false since the base class blocks this kind of derivation.
			return false;
		}

		return true;
	}
	
	private String checkTypeDerivation(org.eclipse.uml2.Class srcClass, org.eclipse.uml2.Class baseClass)
	{
		Property srcProperty = GlobalElementRuleImpl.getProperty(srcClass);
		if( srcProperty == null )
			return null;
		Type srcType = srcProperty.getType();
		
		Property baseProperty =  GlobalElementRuleImpl.getProperty(baseClass);
		if( baseProperty == null )
			return null;
		Type baseType = baseProperty.getType();
		if( srcType == null || baseType == null)
			return null;
		
		// The kind depends only on the source type: a simple type gives "restriction", anything
		// else gives "extension". It is returned only if the chain check below succeeds.
		String result = ( (QueryUtility.isSimpleType(srcType) ) ? "restriction" : "extension"); 

		if(isDerivationParent(srcType,baseType))
		{
			return result;
		}
		else 
		{
			return null;	
		}

	}

	/**
	 * Climbs from srcType one base type at a time until it meets baseType. For example, if A's
	 * base is B and B's base is C, then isDerivationParent(A, C) recurses A, B, C and returns true
	 * at the equality test. If a type has no base, the climb ends with false.
	 */
	private boolean isDerivationParent(Type srcType, Type baseType)
	{
		if (baseType.equals(srcType))
		{
			return true;
		}

		// Get the parent type of srcType
		Type parent = null;
		if (QueryUtility.isSimpleType(srcType) && srcType instanceof org.eclipse.uml2.Class)
		{
			parent = SimpleTypeUtility.getSimpleTypeBaseClass((org.eclipse.uml2.Class) srcType);
		}
		// This test runs after the simple-type one, so a type that counts as both takes the
		// complex-type base.
		if (QueryUtility.isComplexType(srcType))
		{
			parent = ComplexTypeUtility.getComplexTypeBaseClass((org.eclipse.uml2.Class) srcType);
		}
		if (parent == null) {
			return false;
		}

		// Recursive call to isDerivationParent to search the types parent and
		// all its parents.
		return isDerivationParent(parent, baseType);
	}

	public static boolean isValid(org.eclipse.uml2.Class srcClass)
	{
		return eINSTANCE.isClassValid(srcClass);
	}

}
