package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.xsd.UmlToXsdPlugin;
import com.ibm.xtools.transform.uml2.xsd.conditions.DOMAcceptCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;

import java.util.Collection;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;

/**
 * SetupDomContainerRule stores the DOM element container, a new schema and a status
 * object in the transformation context.
 * 
 */
public class SetupDomContainerRule extends AbstractRule {

    public static final String ID = "com.ibm.xtools.transform.uml2.xsd.setupDomContainer.rule"; //$NON-NLS-1$

    public SetupDomContainerRule() {
        this(ID, LocalizedStrings.getIString("SetupDomContainerRule.name")); //$NON-NLS-1$
    }

    public SetupDomContainerRule(String id, String name) {
        super(id, name);
        setAcceptCondition(new DOMAcceptCondition());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
     */
    protected Object createTarget(ITransformContext context) throws Exception {
        // Validate

        Object targetContainer = context.getTargetContainer();
        // Only a Collection target container is recorded; otherwise SaveDomOutputRule finds no
        // container and collects nothing.
        if (targetContainer != null && targetContainer instanceof Collection) {
            context.setPropertyValue("domContainer", targetContainer); //$NON-NLS-1$
        }
      
        String namespace =
            (String) context.getPropertyValue("targetNamespace"); //$NON-NLS-1$
        String prefix =
            (String) context.getPropertyValue("targetNamespacePrefix"); //$NON-NLS-1$
        String xsdPrefix =
            (String) context.getPropertyValue("xsdNamespacePrefix"); //$NON-NLS-1$

        XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();

        // Set the xsd prefix and register all prefixes.
        xsdSchema.setSchemaForSchemaQNamePrefix(xsdPrefix);
        Map prefixToNamespaceMap = xsdSchema.getQNamePrefixToNamespaceMap();
        prefixToNamespaceMap
            .put(xsdSchema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
        // The namespace must be set before reading it back as the value for the target prefix; a
        // null namespace or prefix is put into the map as it is.
        xsdSchema.setTargetNamespace(namespace);
        prefixToNamespaceMap.put(prefix, xsdSchema.getTargetNamespace());
        // Set the target schema as a property in the transformation context
        // This will help other rules to find the destination schema to add the
        // other components to.
        context.setPropertyValue("generatedSchema", xsdSchema); //$NON-NLS-1$

        // Initialize the multistatus object to record the errors encountered during
        // transformation
        MultiStatus multiStatus =
            new MultiStatus(UmlToXsdPlugin.getDefault().getBundle().getSymbolicName(), IStatus.ERROR,
                "Error in source model", null);  //$NON-NLS-1$
        context.setPropertyValue("multiStatus", multiStatus); //$NON-NLS-1$

        return null;
    }
}
