/*
 * Turns a UML class into a complex type with simple content. It first checks the
 * anonymous-class-extension constraint, and on failure logs an error and yields null. Otherwise it
 * finds the class's simple-type base class and resolves that base to an XSD type in the schema. It
 * then has ComplexTypeUtility build the complex type, anonymous or named as the query utility
 * decides.
 */
package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.constraints.AnonymousClassExtensionConstraint;
import com.ibm.xtools.transform.uml2.xsd.utils.ComplexTypeUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.SimpleTypeUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.StatusUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The SimpleContent class rule implementation 
 * Recieves the source UML class and outputs the XSDSchema with the appropraite
 * simple content complex type definition  
 *
 */
public class SimpleContentClassRuleImpl {

	private SimpleContentClassRuleImpl() {
	}

	public static XSDComplexTypeDefinition processSimpleContentComplexClass(XSDSchema schema, org.eclipse.uml2.Class srcClass) {
		return createSimpleContentComplexTypeFromClass(schema, srcClass);
	}

	public static XSDComplexTypeDefinition createSimpleContentComplexTypeFromClass(
			XSDSchema schema, org.eclipse.uml2.Class srcClass) {

		// A failed constraint stops generation, and the caller gets null, with the error already
		// logged.
		if(!checkExtensionBaseConstraints(srcClass)) {
			return null;
		}

		XSDComplexTypeDefinition complexType = null;
		org.eclipse.uml2.Class baseClass = SimpleTypeUtility.getSimpleTypeBaseClass(srcClass);
		// The base is resolved relative to the source class and cast to a simple type, because
		// simple content extends a simple type.
		XSDTypeDefinition baseType = QueryUtility.resolveXsdTypeOfReferredType(schema, srcClass, baseClass);
		complexType = ComplexTypeUtility.createSimpleContentComplexType(
				schema, srcClass.getName(),	(XSDSimpleTypeDefinition)baseType, 
				QueryUtility.isAnonymousSimpleContentComplexType(srcClass));

		return complexType;
	}
	
	private static boolean checkExtensionBaseConstraints(org.eclipse.uml2.Class srcClass) {
		boolean result = true;
		
		// The message keys reused here belong to the complex-type class rule.
		if(!AnonymousClassExtensionConstraint.isValid(srcClass)) {
			result = false;
			StatusUtility.logConstraintViolation(srcClass, IStatus.ERROR, 
					"ComplexTypeClassRuleImpl.AnonymousClassExtensionConstraint", //$NON-NLS-1$
					"ComplexTypeClassRuleImpl.notGenerated"); //$NON-NLS-1$
		}

		return result;
	}

}
