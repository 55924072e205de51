/*
 * Builds a global XSD element declaration from a class that carries its content in a property: the
 * class's first owned attribute supplies the element, and that attribute's comments are copied
 * onto it. Two checks run first and log violations against the class. A failed final constraint
 * takes effect later, when the substitution group is left unset. After creation, the substitution
 * group, the abstract flag and the element stereotype's final and block values are applied in
 * turn. getProperty and checkGlobalConstraints are also used by the global attribute and complex
 * type rules.
 */
package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.constraints.GlobalElementFinalConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.GlobalElementSinglePropertyConstraint;
import com.ibm.xtools.transform.uml2.xsd.utils.ElementUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.PropertyUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.StatusUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * <p>
 * The GlobalElementRule creates an Global Element from the given class and adds
 * it to the schema.
 * </p>
 */
public class GlobalElementRuleImpl {

    /**
     * Process a Class whose <<XSDProfile::Element>> stereotype requires it to
     * be created as a Global Element definition.
     * 
     * @param schema
     * @param srcClass
     * @return
     */
    public static XSDElementDeclaration processGlobalElement(final XSDSchema schema, final org.eclipse.uml2.Class srcClass) {
        
        if (!checkGlobalConstraints(srcClass)) {
            return null;
        }
        
        if (!checkGlobalElementConstraints(srcClass)) {
            return null;
        }

        Property srcProperty = getProperty(srcClass);
        // The schema is passed as the container as well, so the element is created at the top
        // level of the schema.
        XSDElementDeclaration element = PropertyUtility.createElementFromProperty(schema, schema, srcProperty);
        CommentRuleImpl.processAllComments(element, srcProperty);
        
        org.eclipse.uml2.Class substitutionHead = ElementUtility.getElementSubstitutionHead(srcClass);
        // The final constraint is tested again here because the earlier check only logs it; a
        // failure leaves the element without a substitution group.
        if (substitutionHead != null && GlobalElementFinalConstraint.isValid(srcClass)) {
            // The head class is mapped to the element named after its first owned attribute, the
            // same convention getProperty uses for the class being processed.
            Property headProperty = (Property) substitutionHead.getOwnedAttributes().get(0);
            XSDElementDeclaration referredElement = schema.resolveElementDeclaration(headProperty.getName());            
            element.setSubstitutionGroupAffiliation(referredElement);
        }
        
        // The abstract setting comes from the class, not from its property.
        ElementUtility.setElementAbstractValue(element, srcClass.isAbstract());
        
        Stereotype elementStereotype = srcProperty.getAppliedStereotype("XSDProfile::element");
        if (elementStereotype != null) { 
            String finalValue = (String) srcProperty.getValue(elementStereotype, "final");
            String blockValue = (String) srcProperty.getValue(elementStereotype, "block");
            // An empty final or block value leaves that setting on the element untouched; only
            // non-empty strings are written.
            if (finalValue.length() != 0) {
                element.setStringLexicalFinal(finalValue);
            }
            if (blockValue.length() != 0) {
                element.setStringBlock(blockValue);
            }
        }

        return element;
    }
    
    /**
     * Precondition: the class owns at least one attribute, since get(0) on an empty list throws
     * IndexOutOfBoundsException. Only the first attribute is used and any others are ignored.
     */
    public static Property getProperty(org.eclipse.uml2.Class srcClass) {
        return (Property) srcClass.getOwnedAttributes().get(0); 
    }

    public static boolean checkGlobalConstraints(final org.eclipse.uml2.Class srcClass) {
        boolean result = true;

        // Check if the class which is an element has more than one attribute or not
        if (!GlobalElementSinglePropertyConstraint.isValid(srcClass)) {
            // The violation is logged, but result stays true, so processing continues with the
            // first property only.
            StatusUtility.logConstraintViolation(srcClass, IStatus.ERROR,
                "GlobalElementRuleImpl.GlobalElementSinglePropertyConstraint",
                "GlobalElementRuleImpl.extraPropertiesIgnored");
        }
        
        return result;
    }

    public static boolean checkGlobalElementConstraints(final org.eclipse.uml2.Class srcClass) {
        boolean result = true;

        if (!GlobalElementFinalConstraint.isValid(srcClass)) {
            // Logging does not change result; the substitution group affiliation is skipped later
            // in processGlobalElement instead.
            StatusUtility.logConstraintViolation(srcClass, IStatus.ERROR,
                "GlobalElementRuleImpl.GlobalElementFinalConstraint",
                "GlobalElementRuleImpl.substitutinGroupIgnored");
        }
        return result;
    }
}
