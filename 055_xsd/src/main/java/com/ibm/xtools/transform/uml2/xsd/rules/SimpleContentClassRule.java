/*
 * Turns a UML class that has a simple base class into an XSD complex type with simple content. It
 * delegates to SimpleContentClassRuleImpl.processSimpleContentComplexClass with the
 * "generatedSchema" schema. canAccept first requires the class and base-class conditions. It then
 * accepts the class if it is marked as a complex type or if the processUnmarkedClass setting
 * allows unmarked classes. When no schema is available, createTarget logs an error to the plugin
 * log and returns null.
 */
package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.xsd.UmlToXsdPlugin;
import com.ibm.xtools.transform.uml2.xsd.conditions.HasSimpleBaseClassCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsComplexTypeCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsUMLClassCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.SimpleContentClassRuleImpl;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.xsd.XSDSchema;

/**
 * Rule to support transformation of Class to XSD Complex Type with Simple Content
 */
public class SimpleContentClassRule extends AbstractRule {

    public static final String ID = "com.ibm.xtools.transform.uml2.xsd.simpleContent.class.rule";  //$NON-NLS-1$

    public SimpleContentClassRule() {
        this(ID, LocalizedStrings.getIString("SimpleContentClassRule.name")); //$NON-NLS-1$
    }

    /**
     * No accept condition is set here; acceptance is decided entirely by the overridden canAccept.
     */
    public SimpleContentClassRule(String id, String name) {
        super(id, name);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
     */
    protected Object createTarget(ITransformContext context) throws Exception {
        org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) context.getSource();

        // Get the schema into which this complex type will be added
        Object outputSchema = context.getPropertyValue("generatedSchema"); //$NON-NLS-1$
        if (outputSchema != null && outputSchema instanceof XSDSchema) {
            // Whatever the impl returns, including null, becomes the rule's target.
            return SimpleContentClassRuleImpl.processSimpleContentComplexClass((XSDSchema)outputSchema, srcClass);
        } else {
            // The missing schema is only logged, not thrown, so the transformation continues and
            // this rule's target stays null.
            String message = LocalizedStrings.getIString("SimpleTypeRule.missingOutput_ERROR_"); //$NON-NLS-1$
            IStatus status = new Status(IStatus.ERROR, UmlToXsdPlugin.getPluginId(), IStatus.ERROR, message, null);
            UmlToXsdPlugin.getDefault().getLog().log(status);

        }
            
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.core.AbstractRule#canAccept(com.ibm.xtools.transform.core.ITransformContext)
     */
    public boolean canAccept(ITransformContext context) {
        boolean result = false;
        // Verify whether the src object is a compatible type
        Object src = context.getSource();

        // Both checks are combined with AND, so a non-class or a class without a simple base class
        // is rejected no matter what the properties say.
        Condition srcCondition =
            new IsUMLClassCondition().AND(new HasSimpleBaseClassCondition());
        if (srcCondition.isSatisfied(src)) {
            Condition markupCondition =
                new IsComplexTypeCondition();
            Object propertyValue = context.getPropertyValue("processUnmarkedClass"); //$NON-NLS-1$
            // If the property is absent, unmarked classes are accepted by default.
            boolean processUnmarkedClass = true;
            // Only String values are read, and the match ignores case: "TRUE" gives true and "yes"
            // gives false. A Boolean value, which PackageRule.canAccept reads for its own setting,
            // leaves the default true, so Boolean.FALSE still accepts unmarked classes.
            if (propertyValue != null && propertyValue instanceof String) {
                processUnmarkedClass = ((String) propertyValue).equalsIgnoreCase("true"); //$NON-NLS-1$
            }

            // For example, an unmarked class with processUnmarkedClass "false" gives false ||
            // false, which rejects it.
            result = markupCondition.isSatisfied(src) || processUnmarkedClass;
        }
        return result;
    }
}
