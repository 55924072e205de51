package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.utils.SimpleTypeUtility;

import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * The UmlEnumerationLiteral rule implementation class. Receives the source
 * UmlEnumLiteral and updates the simple type definition with an enumeration
 * facet.
 */
public class UmlEnumerationLiteralRuleImpl {

	/**
	 * Each literal adds one enumeration facet, using the literal's name as its value.
	 */
	public static XSDFacet processUmlEnumerationLiteral(XSDSchema schema, 
			XSDSimpleTypeDefinition simpleType, EnumerationLiteral srcEnumLiteral) {
		
		XSDFacet facet = SimpleTypeUtility.createFacet(simpleType, "enumeration", srcEnumLiteral.getName());  //$NON-NLS-1$
		
		return facet;
	}

}
