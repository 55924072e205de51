package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.xsd.UmlToXsdPlugin;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsSimpleTypeCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.SimpleTypeRuleImpl;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.xsd.XSDSchema;

/**
 * Class responsible for creating the correct XSDComponent from a SimpleType Class.
 * 
 */
public class SimpleTypeRule extends AbstractRule
{
    /**
     * Key other rules and extensions use to find this rule; changing it breaks those lookups.
     */
    public static final String ID = "com.ibm.xtools.transform.uml2.xsd.simpleType.rule"; //$NON-NLS-1$

    /**
     * Constructs a rule the transforms a SimpleType Class into XSDComponent objects.
     */
    public SimpleTypeRule()
    {
        this(ID, LocalizedStrings.getIString("SimpleTypeRule.name")); //$NON-NLS-1$
    }

    /**
     * Constructs a rule with the specified name that transforms a SimpleType Class into
     * XSDComponent objects.
     * 
     * @param id - The rule's ID.
     * @param name - The rule's name.
     */
    public SimpleTypeRule(String id, String name)
    {
        super(id, name);
        // Acceptance is delegated to IsSimpleTypeCondition, so this rule sees only classes that
        // condition marks as simple types.
        setAcceptCondition(new IsSimpleTypeCondition());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
     */
    @Override
    protected Object createTarget(ITransformContext context) throws Exception
    {
        // The accept condition is expected to let only UML Classes through; any other source
        // throws ClassCastException here.
        org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) context.getSource();

        Object outputSchema = context.getPropertyValue("generatedSchema"); //$NON-NLS-1$

        // Without a schema on the context nothing can be built, so the rule logs an error and
        // returns null rather than throwing.
        if(outputSchema != null && outputSchema instanceof XSDSchema)
        {
            return SimpleTypeRuleImpl.processSimpleTypeClass(
                (XSDSchema) outputSchema, srcClass);
        }
        UmlToXsdPlugin
            .getDefault()
            .getLog()
            .log(
                new Status(IStatus.ERROR, UmlToXsdPlugin.getPluginId(), IStatus.ERROR,
                    LocalizedStrings.getIString("SimpleTypeRule.missingOutputErr"), //$NON-NLS-1$
                    null));
        return null;
    }

}
