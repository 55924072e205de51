package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.UmlEnumerationRuleImpl;

import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.UML2Package;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Class responsible for transforming UML Enumeration Definitions into xsd:facets of an enumeration
 * simpleType.
 * 
 */
public class UmlEnumerationRule extends AbstractRule
{
    /**
     * Key other rules and extensions use to find this rule; changing it breaks those lookups.
     */
    public static final String ID = "com.ibm.xtools.transform.uml2.xsd.umlenumeration.rule"; //$NON-NLS-1$

    /**
     * Constructs a rule that transforms UML Enumeration Definitions into xsd:facets ofan enumeration
     * simpleType.
     */
    public UmlEnumerationRule()
    {
        this(ID, LocalizedStrings.getIString("UmlEnumerationRule.name"));
    }

    /**
     * Constructs a rule with the specified name that transforms UML Enumeration Definitions into
     * xsd:facets of an enumeration simpleType.
     * 
     * @param id - The rule's ID.
     * @param name - The rule's name.
     */
    public UmlEnumerationRule(String id, String name)
    {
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
        XSDSimpleTypeDefinition simpleType = null;
        Enumeration srcEnum = (Enumeration) context.getSource();
        Object outputSchema = context.getPropertyValue("generatedSchema"); //$NON-NLS-1$

        // Without a schema in the context the enumeration produces no output and null is returned,
        // with nothing logged.
        if(outputSchema != null && outputSchema instanceof XSDSchema)
        {
            XSDSchema schema = (XSDSchema) outputSchema;
            // The false flag is passed unchanged to the impl; its meaning is defined there.
            simpleType = UmlEnumerationRuleImpl.processUmlEnumeration(schema, srcEnum, false);
        }
        return simpleType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.core.AbstractRule#canAccept(com.ibm.xtools.transform.core.ITransformContext)
     */
    @Override
    public boolean canAccept(ITransformContext context)
    {
        // Only Enumeration sources are accepted, so the cast in createTarget holds.
        Object src = context.getSource();
        Condition srcCondition = new IsElementKindCondition(
            UML2Package.eINSTANCE.getEnumeration());

        return srcCondition.isSatisfied(src);
    }
}
