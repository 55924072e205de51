/*
 * Maps one UML property of an attribute-group class to an XSD component inside that group. It
 * chooses between an attribute wildcard, a reference to another attribute group and a plain
 * attribute.
 */
package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.utils.PropertyUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import org.eclipse.uml2.Property;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;

public class AttributeGroupPropertyRuleImpl
{
    /**
     * The private constructor prevents instances; the class offers only a static method.
     */
    private AttributeGroupPropertyRuleImpl()
    {
    }

    public static XSDComponent processAtributeGroupProperty(XSDSchema schema, XSDAttributeGroupDefinition attributeGroup,
            Property property)
    {
        XSDComponent xsdComponent = null;

        // A property counts as a wildcard if it carries the XSDProfile wildcard stereotype or the
        // plain "wildcard" keyword. This test is made first, so it wins over the
        // attribute-group-reference test below.
        boolean isWildcard = (null != property.getAppliedStereotype("XSDProfile::wildcard") || property.hasKeyword("wildcard")); //$NON-NLS-1$

        if(isWildcard)
        {
            xsdComponent = (XSDComponent) PropertyUtility.createAttributeWildcardFromProperty(schema, attributeGroup, property);
        }
        else if(QueryUtility.isPropertyXsdAttributeGroupReference(property)) 
        {
            xsdComponent = (XSDComponent) PropertyUtility.createAttributeGroupReferenceFromProperty(schema, attributeGroup, property);
        }
        else
        {
            xsdComponent = (XSDComponent) PropertyUtility.createAttributeFromProperty(schema, attributeGroup, property);
        }

        return xsdComponent;

    }
}
