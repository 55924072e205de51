package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.xsd.UmlToXsdConstants;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.utils.ConfigUtility;

import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.uml2.UML2Package;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Rule to save the transformed schema to the target file name
 */
public class SaveOutputRule extends AbstractRule {
    public static final String ID = "com.ibm.xtools.transform.uml2.xsd.saveoutput.rule"; //$NON-NLS-1$

    public SaveOutputRule() {
        // override default values with constant values
        super(ID, LocalizedStrings.getIString("SaveOutputRule.name")); //$NON-NLS-1$
        // UML2 package accept condition
        setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getPackage()));
    }
    
    public SaveOutputRule(String id, String name) {
        super(id, name);
        // UML2 package accept condition
        setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getPackage()));
    }

    protected Object createTarget(ITransformContext context) throws Exception {
        // rule can perform transformation if the source is an UML2 package
        Object outputSchema = context.getPropertyValue("generatedSchema"); //$NON-NLS-1$
        if (outputSchema == null) {
            return null;
        }
        if (outputSchema instanceof XSDSchema) {
            // Get the file name and save the schema
            IFile schemaFile =
                (IFile) context.getPropertyValue(UmlToXsdConstants.SchemaFileID);
            // Without a target file, the rule returns before the config is removed.
            if (schemaFile == null) {
                return null;
            }
            // The schema is written only when the confirmation property is a Boolean true; if it
            // is missing or of another type, the file is not saved.
            boolean overwriteFile = false;
            Object vlDlgConfirmed = context.getPropertyValue(UmlToXsdConstants.ConfirmedWriteID);
            if (vlDlgConfirmed instanceof Boolean) {
                overwriteFile = (Boolean) context.getPropertyValue(UmlToXsdConstants.ConfirmedWriteID);
            }
            if (overwriteFile) {
                // Create URI from the schema file path
                URI uri = URI.createPlatformResourceURI(schemaFile.getFullPath().toString());
                ResourceSet resourceSet =
                	new ResourceSetImpl();
                // Create output resource
                Resource resource = new XSDResourceImpl(uri);
                resourceSet.getResources().add(resource);
                // Update the resource with the schema
                resource.getContents().add((XSDSchema) outputSchema);
                // Save it
                resource.save(Collections.EMPTY_MAP);

            }
            // The config is removed even when the file was not overwritten, so the per-schema
            // config never outlives this rule; with no file property, the earlier return skips it.
            ConfigUtility.removeConfig(outputSchema);
        }
        return null;
    }
}
