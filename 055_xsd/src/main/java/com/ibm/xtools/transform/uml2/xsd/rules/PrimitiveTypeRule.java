/*
 * Maps a UML primitive type to an XSD simple type definition. It takes the type name from
 * XsdUtility.getXsdTypeNameForUMLPrimitiveType and resolves that name against the
 * schema-for-schema of the generated schema. The code itself adds nothing to the output schema and
 * just returns the resolved definition. It returns null when "generatedSchema" is absent or is not
 * an XSDSchema.
 */
package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.utils.XsdUtility;

import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.UML2Package;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Rule to support transformation of PrimitiveType
 */
public class PrimitiveTypeRule extends AbstractRule {

    public static final String ID = "com.ibm.xtools.transform.uml2.xsd.primitive.type.rule";  //$NON-NLS-1$

    public PrimitiveTypeRule() {
        this(ID, LocalizedStrings.getIString("PrimitiveTypeRule.name")); //$NON-NLS-1$
    }

    public PrimitiveTypeRule(String id, String name) {
        super(id, name);
        // Only elements of the UML PrimitiveType kind are accepted, which makes the cast in
        // createTarget hold.
        setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getPrimitiveType()));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
     */
    protected Object createTarget(ITransformContext context) throws Exception {
        PrimitiveType type = (PrimitiveType) context.getSource();

        Object outputSchema = context.getPropertyValue("generatedSchema"); //$NON-NLS-1$

        // The name is computed before the schema check, so the lookup runs even when the method
        // ends up returning null.
        String xsdTypeName = XsdUtility.getXsdTypeNameForUMLPrimitiveType(type);
        XSDSimpleTypeDefinition xsdType = null;
        // Resolution uses getSchemaForSchema, the XML Schema namespace's own schema, rather than
        // the output schema. This means names are looked up among the predefined XSD types.
        if (outputSchema != null && outputSchema instanceof XSDSchema) {
            XSDSchema schema = (XSDSchema) outputSchema;

            // Resolve the corresponding XSD type in the schema for schema.

            xsdType =
                schema.getSchemaForSchema()
                    .resolveSimpleTypeDefinition(xsdTypeName);
        }

        return xsdType;
    }
}
