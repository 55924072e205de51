/*
 * Converts one UML enumeration literal into content of the enclosing XSD simple type, with
 * UmlEnumerationLiteralRuleImpl doing the construction. canAccept limits the rule to enumeration
 * literals. createTarget reads the source, the schema stored under the "generatedSchema" context
 * property and the target container, and delegates only when both of the last two have the
 * expected XSD types.
 */
package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.UmlEnumerationLiteralRuleImpl;

import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.UML2Package;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class UmlEnumerationLiteralRule extends AbstractRule
{
    /**
     * Identifier used by the no-argument constructor; the two-argument constructor accepts any
     * other id.
     */
    public static final String ID = "com.ibm.xtools.transform.uml2.xsd.umlenumerationliteral.rule"; //$NON-NLS-1$

    /**
     * Constructs a rule that transforms UML Enumeration Definitions into xsd:facets ofan enumeration
     * simpleType.
     */
    public UmlEnumerationLiteralRule()
    {
        this(ID, LocalizedStrings.getIString("UmlEnumerationLiteralRule.name"));
    }

    /**
     * Constructs a rule with the specified name that transforms UML Enumeration Definitions into
     * xsd:facets of an enumeration simpleType.
     * 
     * @param id - The rule's ID.
     * @param name - The rule's name.
     */
    public UmlEnumerationLiteralRule(String id, String name)
    {
        // No accept condition is set here; the overridden canAccept does the source filtering
        // instead.
        super(id, name);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
     */
    @Override
    protected Object createTarget(ITransformContext context) throws Exception
    {

        // The cast assumes the source is an enumeration literal, the only kind canAccept admits.
        EnumerationLiteral srcEnumLiteral = (EnumerationLiteral) context.getSource();
        Object outputSchema = context.getPropertyValue("generatedSchema"); //$NON-NLS-1$
        Object targetContainer = context.getTargetContainer();

        // Both tests must pass. A literal whose container is not a simple type, or a run with no
        // generated schema in the context, yields null and adds nothing.
        if(targetContainer != null && targetContainer instanceof XSDSimpleTypeDefinition
            && outputSchema != null && outputSchema instanceof XSDSchema)
        {
            XSDSimpleTypeDefinition enclosingType = (XSDSimpleTypeDefinition) targetContainer;
            XSDSchema schema = (XSDSchema) outputSchema;
            return UmlEnumerationLiteralRuleImpl.processUmlEnumerationLiteral(schema,
                enclosingType, srcEnumLiteral);
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.core.AbstractRule#canAccept(com.ibm.xtools.transform.core.ITransformContext)
     */
    @Override
    public boolean canAccept(ITransformContext context)
    {
        Object src = context.getSource();
        // A new condition is built on each call and checked against the UML2 EnumerationLiteral
        // metaclass.
        Condition srcCondition = new IsElementKindCondition(
            UML2Package.eINSTANCE.getEnumerationLiteral());

        return srcCondition.isSatisfied(src);
    }
}
