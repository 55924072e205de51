/*
 * Turns a type nested inside another UML type into an anonymous XSD construct placed in the given
 * container. createNestedElementFromType picks the path by kind. Model group classes become an
 * anonymous model group. UML enumerations become an anonymous simple type with one facet per
 * literal, wrapped in a local element that also receives the enumeration's comments. Any other
 * type is treated as a class whose anonymous type is resolved and wrapped in a local element named
 * after it. Both class paths must first pass the valid nested type constraint, which logs an error
 * and returns null on failure. The enumeration path does not apply that check.
 */
package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.constraints.ValidNestedTypeConstraint;
import com.ibm.xtools.transform.uml2.xsd.utils.ElementUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.StatusUtility;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Type;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * <p>
 * The NestedTypeRule creates an anonymous complex type definition, or an
 * anonymous model group, from the specified class. When creating an rule, the
 * complex type is contained by an element declaration whose name is derived
 * from the class.
 * </p>
 */
public class NestedTypeRuleImpl {

    /**
     * Prohibit new instances being created.
     */
    private NestedTypeRuleImpl() {
        super();
    }

    public static XSDComponent createNestedElementFromType(final XSDSchema schema, final XSDComponent container,
            final Type nestedType) {
        // The model group test comes first, so a model group class is never handled as an ordinary
        // nested class.
        if (QueryUtility.isModelGroup(nestedType)) {
            return createNestedModelGroupElementFromClass(schema, container, (org.eclipse.uml2.Class) nestedType);
        }
        else if (QueryUtility.isUmlEnumeration(nestedType)) {
            return createNestedEnumerationFromEnumeration(schema, container, (Enumeration) nestedType);       
        }
        else {
            // Anything that is neither a model group nor a UML enumeration is cast to Class, so
            // any other kind of Type fails here with ClassCastException.
            return createNestedElementFromClass(schema, container, (org.eclipse.uml2.Class) nestedType);
        }
    }

    /**
     * @param schema
     * @param container
     * @param nestedClass
     * @return
     */
    public static XSDTypeDefinition createNestedElementFromClass(final XSDSchema schema, final XSDComponent container,
            final org.eclipse.uml2.Class nestedClass) {

        if (!checkNestedTypeConstraints(nestedClass)) {
            return null;
        }

        // The resolved anonymous type is returned to the caller, while the element wrapping it is
        // attached to the container as a side effect.
        XSDTypeDefinition elementType = QueryUtility.resolveAnonymousType(schema, nestedClass);
        createElementFromType(elementType, container, nestedClass.getName());

        return elementType;
    }

    public static XSDTypeDefinition createNestedEnumerationFromEnumeration(final XSDSchema schema,
            final XSDComponent container, final Enumeration nestedEnum) {
        // The simple type is built before any literals are added; the cast in the loop below
        // assumes the returned definition is a simple type.
        XSDTypeDefinition elementType = UmlEnumerationRuleImpl.processUmlEnumeration(schema, nestedEnum, true);
        Iterator literals = nestedEnum.getOwnedLiterals().iterator();
        while (literals.hasNext()) {
            EnumerationLiteral literal = (EnumerationLiteral) literals.next();
            // Each owned literal becomes an enumeration facet, in the order the enumeration holds
            // them.
            UmlEnumerationLiteralRuleImpl.processUmlEnumerationLiteral(schema, (XSDSimpleTypeDefinition) elementType,
                    literal);
        }
        // The element is created only once all facets exist. Comments go onto this element, not
        // onto the type.
        XSDComponent element = createElementFromType(elementType, container, nestedEnum.getName());
        
        Iterator comments = nestedEnum.getOwnedComments().iterator();
        while (comments.hasNext()) {
            CommentRuleImpl.processComment(element, (Comment) comments.next());
        }
        
        return elementType;
    }

    /**
     * @param schema
     * @param container
     * @param nestedClass
     * @return
     */
    public static XSDComponent createNestedModelGroupElementFromClass(final XSDSchema schema,
            final XSDComponent container, final org.eclipse.uml2.Class nestedClass) {

        if (!checkNestedTypeConstraints(nestedClass)) {
            return null;
        }
        // No wrapping element is made here; the model group component itself is returned, which is
        // why the dispatcher returns XSDComponent.
        return QueryUtility.resolveAnonymousModelGroup(schema, container, nestedClass, 1, 1);
    }

    private static XSDElementDeclaration createElementFromType(final XSDTypeDefinition elementType,
            final XSDComponent container, final String elementName) {
        // Every argument other than the container, name and type is a constant, so nothing else
        // about the element comes from the UML model.
        return ElementUtility.createElement(container, elementName, elementType, true, 1, 1, false, null, null, null);
    }
    
    /**
     * Checks constraints (ValidNestedTypeConstraint)
     * 
     * @param nestedType
     * @return
     */
    private static boolean checkNestedTypeConstraints(final Type nestedType) {
        boolean result = true;
        // Check if the nested type is valid
        if (!ValidNestedTypeConstraint.isValid(nestedType)) {
            result = false;
            // The error is reported against the nested type, and callers then return null without
            // creating anything.
            StatusUtility.logConstraintViolation(nestedType, IStatus.ERROR,
                    "NestedTypeRuleImpl.ValidNestedTypeConstraint",
                    "NestedTypeRuleImpl.notGenerated");
        }

        return result;
    }
}
