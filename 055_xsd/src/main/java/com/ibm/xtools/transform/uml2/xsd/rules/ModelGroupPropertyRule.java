package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.ModelGroupPropertyRuleImpl;

import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;

/**
 * Rule to support transformation of Property to XSD Particle inside a Model Group Definition
 */
public class ModelGroupPropertyRule extends AbstractRule {

    public static final String ID = "com.ibm.xtools.transform.uml2.xsd.modelGroup.property.rule";  //$NON-NLS-1$

    public ModelGroupPropertyRule() {
        this(ID, LocalizedStrings.getIString("ModelGroupPropertyRule.name")); //$NON-NLS-1$
    }

    public ModelGroupPropertyRule(String id, String name) {
        super(id, name);
        setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getProperty()));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
     */
    protected Object createTarget(ITransformContext context) throws Exception {

        // The accept condition only checks the element kind, so a Property reaching this rule is
        // always cast without a type check.
        Property srcProperty = (Property) context.getSource();

        // Verify the target container - it should be a ModelGroup definition
        Object targetContainer = context.getTargetContainer();
        // Stays null unless the target container is a model group definition, so a property under
        // any other container produces nothing.
        XSDComponent xsdComponent = null;
        if (targetContainer != null && targetContainer instanceof XSDModelGroupDefinition) {

            // Get the schema into which this modelgroup definition is added
            Object outputSchema = context.getPropertyValue("generatedSchema"); //$NON-NLS-1$
            XSDModelGroupDefinition enclosingNamedModelGroup = (XSDModelGroupDefinition) targetContainer;

            xsdComponent = ModelGroupPropertyRuleImpl.processModelGroupProperty((XSDSchema) outputSchema,
                enclosingNamedModelGroup, srcProperty);
        }

        return xsdComponent;
    }
}
