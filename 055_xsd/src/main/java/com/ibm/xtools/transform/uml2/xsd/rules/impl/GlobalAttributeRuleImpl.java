package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.utils.PropertyUtility;

import org.eclipse.uml2.Property;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * <p>
 * The GlobalAttributeRule creates a Global Attribute from the specified class
 * and adds it to the given schema.
 * </p>
 */
public class GlobalAttributeRuleImpl {

    /**
     * Process a Class whose <<XSDProfile::Attribute>> stereotype requires it to
     * be created as a Global Attribute.
     * 
     * @param schema
     * @param srcClass
     * @return
     */
    public static XSDAttributeDeclaration processGlobalAttribute(final XSDSchema schema,
            final org.eclipse.uml2.Class srcClass) {

        // Only logs a warning about extra properties; the first owned attribute is still used.
        if (!GlobalElementRuleImpl.checkGlobalConstraints(srcClass)) {
            return null;
        }

        Property srcProperty = GlobalElementRuleImpl.getProperty(srcClass);
        // The schema is passed as the container, so the attribute is declared at top level.
        XSDAttributeDeclaration attribute = PropertyUtility.createAttributeFromProperty(schema, schema, srcProperty);
        CommentRuleImpl.processAllComments(attribute, srcProperty);

        return attribute;
    }
}
