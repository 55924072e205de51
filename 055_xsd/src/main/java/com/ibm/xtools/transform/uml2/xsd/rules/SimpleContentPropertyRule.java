package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.SimpleContentPropertyRuleImpl;

import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;

/**
 * Class responsible for creating the correct XSDComponent from UML Class attributes.
 * 
 */
public class SimpleContentPropertyRule extends AbstractRule
{
    /**
     * Key other rules and extensions use to find this rule; changing it breaks those lookups.
     */
    public static final String ID = "com.ibm.xtools.transform.uml2.xsd.simpleContent.property.rule";

    /**
     * Constructs a rule the transforms UML attributes of a UML Class into XSDComponent objects.
     */
    public SimpleContentPropertyRule()
    {
        this(ID, LocalizedStrings.getIString("SimpleContentPropertyRule.name")); //$NON-NLS-1$
    }

    /**
     * Constructs a rule with the specified name that transforms attributes of a UML Class into
     * XSDComponent objects.
     * 
     * @param id - The rule's ID.
     * @param name - The rule's name.
     */
    public SimpleContentPropertyRule(String id, String name)
    {
        super(id, name);
        // Only UML Property elements reach createTarget, which depends on that for its cast.
        setAcceptCondition(new IsElementKindCondition(
                UML2Package.eINSTANCE.getProperty()));
    }
    /**
     * Returns the component built for the property, or null when there is no complex type to hold
     * it.
     */
    @Override
    protected Object createTarget(ITransformContext context) throws Exception
    {
        Property srcProperty = (Property) context.getSource();
        Object targetContainer = context.getTargetContainer();
        XSDComponent xsdComponent = null;

        // Any container other than a complex type yields null, so the property produces no XSD
        // output.
        if(targetContainer != null && targetContainer instanceof XSDComplexTypeDefinition)
        {
            Object outputSchema = context.getPropertyValue("generatedSchema"); //$NON-NLS-1$
            XSDComplexTypeDefinition enclosingType = (XSDComplexTypeDefinition) targetContainer;

            // The schema is cast without a type check, so a non-schema "generatedSchema" value
            // throws ClassCastException here; a missing value passes null on to the impl.
            xsdComponent = SimpleContentPropertyRuleImpl.processSimpleContentProperty((XSDSchema) outputSchema, enclosingType, srcProperty);
        }

        return xsdComponent;
    }
}
