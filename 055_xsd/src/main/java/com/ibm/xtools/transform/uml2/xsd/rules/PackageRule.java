package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.xsd.UmlToXsdConfiguration;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsSchemaCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.PackageRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.utils.TransformUtility;

import org.eclipse.uml2.UML2Package;
import org.eclipse.xsd.XSDSchema;

/**
 * Rule to support transformation of UML Package to XSD Schema
 * 
 */
public class PackageRule extends AbstractRule {
    public static final String ID = "com.ibm.xtools.transform.uml2.xsd.package.rule";  //$NON-NLS-1$

    public PackageRule() {
        this(ID, LocalizedStrings.getIString("PackageRule.name")); //$NON-NLS-1$
    }

    public PackageRule(String id, String name) {
        super(id, name);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
     */
    protected Object createTarget(ITransformContext context) throws Exception {
        org.eclipse.uml2.Package srcPkg = (org.eclipse.uml2.Package) context.getSource();

        // Initialize empty schema config object
        // This will save the values derived from the transformation framework

        UmlToXsdConfiguration config = new UmlToXsdConfiguration();
        // Both defaults start as null, so they stay unset unless valid transform properties
        // replace them.
        config.setDefaultTargetNamespace(null);
        config.setDefaultTargetNamespacePrefix(null);

        String txTNS = (String) context.getPropertyValue("targetNamespace"); //$NON-NLS-1$
        String txTNSPrefix =
            (String) context.getPropertyValue("targetNamespacePrefix"); //$NON-NLS-1$
        // A namespace that is null, empty, or the literal text "null" in any case is ignored; for
        // example "NULL" leaves the default namespace unset.
        if ((txTNS != null) && (!txTNS.equalsIgnoreCase("null")) //$NON-NLS-1$
            && (txTNS.length() > 0)) {
            config.setDefaultTargetNamespace(txTNS);
            // The prefix is applied only when a namespace was accepted, so a prefix without a
            // namespace is dropped.
            if ((txTNSPrefix != null) && (!txTNSPrefix.equalsIgnoreCase("null")) //$NON-NLS-1$
                && (txTNSPrefix.length() > 0)) {
                config.setDefaultTargetNamespacePrefix(txTNSPrefix);
            }
        }

        boolean convertNestedClass =
            TransformUtility.getBooleanTransformProperty(context,
                "convertNestedClassImplicitly"); //$NON-NLS-1$
        config.setConvertNestedClassImplicitly(convertNestedClass);

        boolean processUnmarkedClass =
            TransformUtility.getBooleanTransformProperty(context,
                "processUnmarkedClass"); //$NON-NLS-1$
        config.setProcessUnmarkedClass(processUnmarkedClass);

        boolean processUnmarkedPackage =
            TransformUtility.getBooleanTransformProperty(context,
                "processUnmarkedPackage"); //$NON-NLS-1$
        config.setProcessUnmarkedPackage(processUnmarkedPackage);

        // Transform the source UML package to an output schema
        XSDSchema schema = PackageRuleImpl.processPackage(srcPkg, config);

        // Set the target schema as a property in the transformation context
        // This will help other rules to find the destination schema to add the
        // other components to.
        context.setPropertyValue("generatedSchema", schema); //$NON-NLS-1$
        return schema;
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

        Condition srcCondition = new IsElementKindCondition(UML2Package.eINSTANCE.getPackage());
        if (srcCondition.isSatisfied(src)) {
            Condition markupCondition = new IsSchemaCondition();
            Object propertyValue = context.getPropertyValue("processUnmarkedPackage"); //$NON-NLS-1$
            // A missing property means unmarked packages are processed; a String is matched
            // against "true" in any case, and other types leave the default true.
            boolean processUnmarkedPackage = true;
            if (propertyValue != null) {
                if (propertyValue instanceof String) {
                    processUnmarkedPackage = ((String) propertyValue).equalsIgnoreCase("true"); //$NON-NLS-1$
                } else if (propertyValue instanceof Boolean){
                    processUnmarkedPackage = ((Boolean) propertyValue).booleanValue();
                }
            }

            // Packages marked as schema are always accepted; unmarked ones are accepted only when
            // processUnmarkedPackage allows it.
            result =  (markupCondition.isSatisfied(src) || processUnmarkedPackage);
        }
        
        return result;
    }
}
