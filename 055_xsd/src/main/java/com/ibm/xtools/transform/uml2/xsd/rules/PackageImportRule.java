package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.PackageImportRuleImpl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.UML2Package;
import org.eclipse.xsd.XSDSchema;

/**
 * Rule to support transformation of UML Import to XSD Import.
 * 
 */
public class PackageImportRule extends AbstractRule {

    public static final String ID = "com.ibm.xtools.transform.uml2.xsd.package.import.rule"; //$NON-NLS-1$

    public PackageImportRule() {
        this(ID, LocalizedStrings.getIString("PackageImportRule.name")); //$NON-NLS-1$
    }

    public PackageImportRule(String id, String name) {
        super(id, name);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.core.AbstractRule#createTarget(com.ibm.xtools.transform.core.ITransformContext)
     */
    protected Object createTarget(ITransformContext context) throws Exception {

        PackageImport pkgImport = (PackageImport) context.getSource();

        // Get the schema into which this import will be added
        XSDSchema importingSchema = (XSDSchema) context.getPropertyValue("generatedSchema"); //$NON-NLS-1$
        if (importingSchema == null) { 
            return null;
        }

        // Add the import to importing schema
        PackageImportRuleImpl.processPackageImport(importingSchema, pkgImport);

        // The import is added to the schema as a side effect, and the rule returns no target
        // object of its own.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.core.AbstractRule#canAccept(com.ibm.xtools.transform.core.ITransformContext)
     */
    public boolean canAccept(ITransformContext context) {

        // Accepts only an exact PackageImport eClass, not subclasses, and only when the imported
        // package carries the schema stereotype or the "schema" keyword.
        boolean accepted = false;
        Object src = context.getSource();
        if (src instanceof EObject) {
            EObject element = (EObject) src;
            if (element.eClass() == UML2Package.eINSTANCE.getPackageImport()) {
                // compatible type
                // check for stereotype
                org.eclipse.uml2.Package importedPkg = ((PackageImport) element).getImportedPackage();
                if (importedPkg.getAppliedStereotype("XSDProfile::schema") != null || //$NON-NLS-1$
                    importedPkg.hasKeyword("schema")) { //$NON-NLS-1$            
                    // The imported package is marked as schema, so accept the import
                    accepted = true;
                }
            }
        }
        return accepted;
    }
}
