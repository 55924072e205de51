package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.constraints.ModelGroupAttributeConstraint;
import com.ibm.xtools.transform.uml2.xsd.utils.PropertyUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.StatusUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.Property;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * <p>
 * The ModelGroupPropertyRule creates an element, wildcard or model group
 * reference from the properties of the given Model Group. This rule
 * distinguishes properties by their stereotypes.
 * </p>
 */
public class ModelGroupPropertyRuleImpl {

    /**
     * Prohibit new instances being created.
     */
    private ModelGroupPropertyRuleImpl() {
        super();
    }

    /**
     * Process the given property of given model group, container, to create the
     * required XSD element, group reference, or wildcard component.
     * 
     * @param schema
     * @param container
     * @param p
     * @return
     */
    public static XSDComponent processModelGroupProperty(final XSDSchema schema, final XSDComponent container,
            final Property p) {

        Object o;
        
        // Attribute-group references are not allowed in a model group; they are rejected before
        // any component is created.
        if (!checkAttributeConstraints(p)) {
            return null;
        }
        
        boolean isWildcard = (p.getAppliedStereotype("XSDProfile::wildcard") != null)
                || p.hasKeyword("wildcard");

        // This variable is never assigned; the result is the cast of the object from the branches
        // below.
        XSDComponent xsdComponent = null;

        // Wildcards here are always element wildcards, since a model group cannot hold attributes.
        if (isWildcard) {
            o = PropertyUtility.createElementWildcardFromProperty(schema, container, p);
        }
        else if (QueryUtility.isPropertyXsdModelGroupReference(p)) {
            o = PropertyUtility.createModelGroupReferenceFromProperty(schema, container, p);
        }
        else {
            o = PropertyUtility.createElementFromProperty(schema, container, p);
        }
        return (XSDComponent) o;
    }
    
    private static boolean checkAttributeConstraints(final Property p) {
        boolean result = true;
        // Make sure the Property is not a reference to an attribute group
        if (!ModelGroupAttributeConstraint.isValid(p)) {
            result = false;
            StatusUtility.logConstraintViolation(p, IStatus.ERROR,
                    "PropertyUtility.ModelGroupAttributeConstraint",
                    "PropertyUtility.notConverted");
        }
        return result;
    }
}
