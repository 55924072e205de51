package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.utils.SimpleTypeUtility;

import org.eclipse.uml2.Enumeration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * The UmlEnumeration mapping Rule implementation class.
 * Receieves the source Enumeration and outputs the appropriate simple type    
 */
public class UmlEnumerationRuleImpl {

	/**
	 * An enumeration becomes a restriction of xsd:string. The string base is named, so its
	 * anonymous flag is always false.
	 */
	public static XSDSimpleTypeDefinition processUmlEnumeration(XSDSchema schema,
			Enumeration srcEnum, boolean isAnonymous) {

		// string is the base primitive type used for an enumeration.
		XSDSimpleTypeDefinition xsdStringType = schema.getSchemaForSchema().resolveSimpleTypeDefinition("string");  //$NON-NLS-1$
		// The string base type is never anonymous
		XSDSimpleTypeDefinition simpleType = SimpleTypeUtility.createSimpleType(schema, srcEnum.getName(), 
				xsdStringType, false, isAnonymous);

		return simpleType;
	}

}
