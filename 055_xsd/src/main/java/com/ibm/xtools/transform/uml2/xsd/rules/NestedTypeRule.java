/*
 * Creates an XSD element for a UML type nested inside an enclosing XSD component, which is the
 * context's target container. It passes the schema, that container and the type to
 * NestedTypeRuleImpl.createNestedElementFromType. Both the "generatedSchema" property and an
 * XSDComponent target container must be present, or the rule returns null. Neither constructor
 * installs an accept condition.
 */
package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.NestedTypeRuleImpl;

import org.eclipse.uml2.Type;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * Rule to support transformation of a Type to an XSD Element, within a complex type
 */
public class NestedTypeRule extends AbstractRule {

    public static final String ID = "com.ibm.xtools.transform.uml2.xsd.nestedType.rule";  //$NON-NLS-1$

    public NestedTypeRule() {
        this(ID, LocalizedStrings.getIString("NestedTypeRule.name")); //$NON-NLS-1$
    }

    public NestedTypeRule(String id, String name) {
        super(id, name);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
     */
    protected Object createTarget(ITransformContext context) throws Exception {
        XSDComponent xsdType = null;
        Object outputSchema = context.getPropertyValue("generatedSchema"); //$NON-NLS-1$
        // The schema is checked first, then the container, and a failure of either leaves xsdType
        // null.
        if (outputSchema != null && outputSchema instanceof XSDSchema) {
            XSDSchema schema = (XSDSchema) outputSchema;
            Object targetContainer = context.getTargetContainer();
            if (targetContainer != null && targetContainer instanceof XSDComponent) {
                XSDComponent enclosingType = (XSDComponent) targetContainer;
                // The source is cast only after both checks pass, so a non-Type source fails only
                // when a schema and container exist.
                Type srcType = (Type) context.getSource();
                xsdType =
                    NestedTypeRuleImpl
                        .createNestedElementFromType(schema, enclosingType, srcType);
            }
        }
        return xsdType;
    }
}
