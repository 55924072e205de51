/*
 * Adds an import or an include to a schema for a UML package import. The imported namespace and
 * prefix start as the configured defaults of the importing schema. The imported package's
 * "XSDProfile::schema" stereotype can override them. A namespace that is present and differs from
 * the importing schema's yields an import; otherwise the package's schema file is included.
 */
package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.utils.ConfigUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.StatusUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.XsdUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Stereotype;
import org.eclipse.xsd.XSDSchema;

/**
 * Implementation class for import rule for Package
 */
public class PackageImportRuleImpl{

	private PackageImportRuleImpl() {
	}

	/**
	 * The schema location is always the imported package's name plus ".xsd", so package "Orders"
	 * gives "Orders.xsd" for both import and include.
	 */
	public static void processPackageImport(XSDSchema importingSchema,
			PackageImport pkgImport) {

		org.eclipse.uml2.Package importedPkg = pkgImport.getImportedPackage();

		String importingNS = importingSchema.getTargetNamespace();
		// These defaults come from the importing schema's configuration, not from the imported
		// package, and stand unless the stereotype gives a namespace.
		String importedNS = ConfigUtility.getDefaultTargetNamespace(importingSchema);
		String importedNSprefix = ConfigUtility.getDefaultTargetNamespacePrefix(importingSchema);

		Stereotype st = importedPkg.getAppliedStereotype("XSDProfile::schema"); //$NON-NLS-1$
		if (st != null) {
			String stTNS = (String) importedPkg.getValue(st, "targetNamespace"); //$NON-NLS-1$
			String stTNSPrefix = (String) importedPkg.getValue(st,
					"targetNamespacePrefix"); //$NON-NLS-1$
			// Only a non-empty stereotype namespace overrides the default. An empty stereotype
			// prefix then clears the default prefix to null rather than keeping it.
			if(stTNS.length() > 0) {
				importedNS = stTNS;
				if(stTNSPrefix.length() > 0) {
					importedNSprefix = stTNSPrefix;
				} else {
					importedNSprefix = null;
				}
			}
		}
		
		String validImportedNSPrefix = importedNSprefix;
		// A prefix of "xsd" becomes "xsd1" so it stays distinct from the "xsd" prefix the package
		// rule gives the schema-for-schema.
		if(importedNSprefix != null && importedNSprefix.equals("xsd")) { //$NON-NLS-1$
			validImportedNSPrefix = importedNSprefix + "1";   //$NON-NLS-1$
		}
		
		String importedSchemaLocation = importedPkg.getName() + ".xsd"; //$NON-NLS-1$
		
		// An import is created when the imported namespace is set and the importing schema has
		// none or a different one. A null imported namespace or an equal one gives an include.
		if(importedNS != null && (importingNS == null || !importingNS.equals(importedNS))) {
			
			// With no prefix, the package name is used, e.g. "Orders", and a warning naming the
			// package and its schema file is logged against the import.
			if(validImportedNSPrefix == null) {
				validImportedNSPrefix = importedPkg.getName();
				String wmsg = LocalizedStrings.getFormattedString("PackageImportRuleImpl.missingTargetNamespace",  //$NON-NLS-1$
						importedPkg.getQualifiedName(), importedSchemaLocation);
				StatusUtility.addStatusToLog(pkgImport, IStatus.WARNING, wmsg);
			}
			
			XsdUtility.createImport(importingSchema, importedNS, validImportedNSPrefix,
					importedSchemaLocation);
		} else {
			XsdUtility.createInclude(importingSchema, importedSchemaLocation);
		}
	}

}
