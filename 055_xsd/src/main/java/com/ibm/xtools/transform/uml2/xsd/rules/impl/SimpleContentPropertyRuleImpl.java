/*
 * Maps one UML property of a simple-content class to an attribute wildcard, an attribute group
 * reference or a plain attribute in the given complex type, checking in that order.
 */
package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.utils.PropertyUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import org.eclipse.uml2.Property;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * The SimpleContent Property rule implementation 
 * Recieves the source UML Property and outputs the appropriate XSD attribute or attribute group or attribute 
 * wildcard  
 */
public class SimpleContentPropertyRuleImpl {

	private SimpleContentPropertyRuleImpl() {
	}

	public static XSDComponent processSimpleContentProperty(XSDSchema schema, 
			XSDComplexTypeDefinition complexType, Property p) {
		XSDComponent xsdComponent = null;

		// Either the "XSDProfile::wildcard" stereotype or the "wildcard" keyword marks a wildcard.
		// The wildcard check wins over the group-reference check.
		boolean isWildcard = p.getAppliedStereotype("XSDProfile::wildcard") != null || p.hasKeyword("wildcard"); //$NON-NLS-1$ //$NON-NLS-2$
		if(isWildcard) {
			xsdComponent = (XSDComponent) PropertyUtility.createAttributeWildcardFromProperty(schema, complexType, p);
		} else if(QueryUtility.isPropertyXsdAttributeGroupReference(p)) {
			xsdComponent = (XSDComponent) PropertyUtility.createAttributeGroupReferenceFromProperty(schema, complexType, p);
		} else {
			// Every property that is neither a wildcard nor a group reference becomes an ordinary
			// attribute.
			xsdComponent = (XSDComponent) PropertyUtility.createAttributeFromProperty(schema, complexType, p);
		}

		return xsdComponent;
}

}
