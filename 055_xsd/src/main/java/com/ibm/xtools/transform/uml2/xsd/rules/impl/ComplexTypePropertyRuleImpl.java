package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.utils.PropertyUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;

import org.eclipse.uml2.Property;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * <p>
 * The ComplexTypePropertyRule creates elements, attributes and model group
 * references from the properties of the given complex type. This rule
 * distinguishes properties by their stereotypes.
 * </p>
 */
public class ComplexTypePropertyRuleImpl {

    /**
     * Prohibit new instances being created.
     */
    private ComplexTypePropertyRuleImpl() {
        super();
    }

    /**
     * Process the given property of given complex type to create the required
     * XSD element or attribute component.
     * 
     * @param schema
     * @param type
     * @param p
     * @return
     */
    public static XSDComponent processComplexTypeProperty(final XSDSchema schema, final XSDComplexTypeDefinition type,
            final Property p) {
        // This variable is never assigned; the result comes from the branches below.
        XSDComponent xsdComponent = null;
        // A property counts as an attribute if it has either the stereotype or the keyword.
        boolean isMarkedAsAttribute = (p.getAppliedStereotype("XSDProfile::attribute") != null)
                || p.hasKeyword("attribute");

        boolean isWildcard = (p.getAppliedStereotype("XSDProfile::wildcard") != null)
                || p.hasKeyword("wildcard");

        Object o;
        // Wildcard is tested first, so a property marked both wildcard and attribute becomes an
        // attribute wildcard, not a plain attribute.
        if (isWildcard) {
            o = isMarkedAsAttribute ? PropertyUtility.createAttributeWildcardFromProperty(schema, type, p)
                    : PropertyUtility.createElementWildcardFromProperty(schema, type, p);
        }
        else if (isMarkedAsAttribute) {
            o = PropertyUtility.createAttributeFromProperty(schema, type, p);
        }
        else if (QueryUtility.isPropertyXsdModelGroupReference(p)) {
            o = PropertyUtility.createModelGroupReferenceFromProperty(schema, type, p);
        }
        else if (QueryUtility.isPropertyXsdAttributeGroupReference(p)) {
            o = PropertyUtility.createAttributeGroupReferenceFromProperty(schema, type, p);
        }
        else {
            o = PropertyUtility.createElementFromProperty(schema, type, p);
        }
        return (XSDComponent) o;
    }

}
