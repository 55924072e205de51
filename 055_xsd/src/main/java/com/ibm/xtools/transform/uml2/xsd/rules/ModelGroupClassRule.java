/*
 * Turns a UML class accepted by IsModelGroupCondition into an XSD model group definition, and
 * hands the real construction to ModelGroupClassRuleImpl.processModelGroupClass. The target schema
 * is read from the "generatedSchema" context property, which PackageRule or SetupDomContainerRule
 * store. This rule therefore yields a definition only after one of them has run for the context.
 */
package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsModelGroupCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.ModelGroupClassRuleImpl;

import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;

/**
 * Rule to support transformation of Class to XSD Model Group Definition
 */
public class ModelGroupClassRule extends AbstractRule {

    public static final String ID = "com.ibm.xtools.transform.uml2.xsd.modelGroup.rule";  //$NON-NLS-1$

    public ModelGroupClassRule() {
        this(ID, LocalizedStrings.getIString("ModelGroupClassRule.name")); //$NON-NLS-1$
    }

    public ModelGroupClassRule(String id, String name) {
        super(id, name);
        // The no-argument constructor delegates here, so the model-group accept condition is
        // installed on every instance.
        setAcceptCondition(new IsModelGroupCondition());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
     */
    protected Object createTarget(ITransformContext context) throws Exception {
        XSDModelGroupDefinition namedModelGroup = null;
        // A source that is not a UML class would throw ClassCastException at this cast.
        org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) context.getSource();

        // Get the schema into which this modelgroup definition will be added
        Object outputSchema = context.getPropertyValue("generatedSchema"); //$NON-NLS-1$
        // A missing or non-schema property yields null without any logged error.
        if (outputSchema != null && outputSchema instanceof XSDSchema) {
            XSDSchema schema = (XSDSchema) outputSchema;
            namedModelGroup = ModelGroupClassRuleImpl.processModelGroupClass(schema, srcClass);
        }
        return namedModelGroup;
    }
}
