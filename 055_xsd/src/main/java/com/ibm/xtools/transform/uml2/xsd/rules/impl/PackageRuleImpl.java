/*
 * Builds a new XSD schema for a UML package. Status logging is set up first, then the
 * configuration is attached to the schema and its default namespace and prefix are read back. The
 * package's "XSDProfile::schema" stereotype can override the namespace, prefix, form defaults,
 * final and block defaults, language and version. The values are then written to the schema, and
 * empty strings or non-"qualified" forms leave the attribute unset.
 */
package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.UmlToXsdConfiguration;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.utils.ConfigUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.StatusUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.XsdUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Stereotype;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDSchema;

/**
 * The PackageRule rule implemetation 
 * Recieves the source UML Package and outputs XSDSchema with appropriate 
 * targetnamespace and namespaces
 *
 */
public class PackageRuleImpl {

	private PackageRuleImpl() {
	}

	public static XSDSchema processPackage(org.eclipse.uml2.Package srcPkg, 
			UmlToXsdConfiguration config) {
	    // Logging must be set up for the package before the missing-namespace warning below can be
	    // logged against it.
	    StatusUtility.setupStatusLogging(srcPkg);
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		// The default namespace and prefix are read from the schema, so the configuration must be
		// attached first.
		ConfigUtility.setupConfig(schema, config);

		String tns = ConfigUtility.getDefaultTargetNamespace(schema);
		String tnsPrefix = ConfigUtility.getDefaultTargetNamespacePrefix(schema);

		// Set default Schema properties
		String attributeFormDefault = "unqualified";  //$NON-NLS-1$
		// These defaults apply when no stereotype is applied. Empty strings mean that the matching
		// schema attribute is not written.
		String elementFormDefault = "unqualified";  //$NON-NLS-1$
		String finalDefault = ""; //$NON-NLS-1$
		String blockDefault = ""; //$NON-NLS-1$
		String language = ""; //$NON-NLS-1$
		String version = ""; //$NON-NLS-1$

		Stereotype st = srcPkg.getAppliedStereotype("XSDProfile::schema"); //$NON-NLS-1$
		if (st != null) {
			String stTNS = (String) srcPkg.getValue(st, "targetNamespace"); //$NON-NLS-1$
			String stTNSPrefix = (String) srcPkg.getValue(st,
					"targetNamespacePrefix"); //$NON-NLS-1$
			// Same rule as for imports: only a non-empty namespace overrides, and with it an empty
			// prefix becomes null.
			if(stTNS.length() > 0) {
				tns = stTNS;
				if(stTNSPrefix.length() > 0) {
					tnsPrefix = stTNSPrefix;
				} else {
					tnsPrefix = null;
				}
			}
			EnumerationLiteral afd = (EnumerationLiteral) srcPkg.getValue(st, "attributeFormDefault"); //$NON-NLS-1$
			EnumerationLiteral efd = (EnumerationLiteral) srcPkg.getValue(st, "elementFormDefault"); //$NON-NLS-1$
			// Only the literal's name is kept. It is matched against "qualified" further down.
			attributeFormDefault = afd.getName();
			elementFormDefault = efd.getName();

			finalDefault = (String) srcPkg.getValue(st, "finalDefault"); //$NON-NLS-1$
			blockDefault = (String) srcPkg.getValue(st, "blockDefault"); //$NON-NLS-1$
			language = (String) srcPkg.getValue(st, "language"); //$NON-NLS-1$
			version = (String) srcPkg.getValue(st, "version"); //$NON-NLS-1$
		}
		
		// A null namespace here means neither the configuration nor the stereotype gave one. It is
		// logged only as a warning, and the schema is still built and returned.
		if(tns == null) {
			String wmsg = LocalizedStrings.getFormattedString("PackageRuleImpl.missingTargetNamespace",  //$NON-NLS-1$
					srcPkg.getQualifiedName());
			StatusUtility.addStatusToLog(srcPkg, IStatus.WARNING, wmsg);
		}
		
		String validTnsPrefix = tnsPrefix;
		// "xsd" is also passed as the second prefix in the next call, so a target prefix of "xsd"
		// is renamed "xsd1" to keep the two apart.
		if(tnsPrefix != null && tnsPrefix.equals("xsd")) { //$NON-NLS-1$
			validTnsPrefix = tnsPrefix + "1";   //$NON-NLS-1$
		}
		
		XsdUtility.setSchemaNamespaceAndPrefix(schema, tns, validTnsPrefix,
				"xsd"); //$NON-NLS-1$

		// Any value other than "qualified", such as "unqualified", leaves the schema's form
		// default untouched.
		if ("qualified".equals(attributeFormDefault)) //$NON-NLS-1$
			schema.setAttributeFormDefault(XSDForm.QUALIFIED_LITERAL);
		if ("qualified".equals(elementFormDefault)) //$NON-NLS-1$
			schema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);

		if (finalDefault.length() != 0)
			schema.setStringFinalDefault(finalDefault);
		if (blockDefault.length() != 0)
			schema.setStringBlockDefault(blockDefault);
		if (version.length() != 0)
			schema.setVersion(version);
		if (language.length() != 0) {
			// The DOM element is updated first so that xml:lang, in the XML namespace, can be set
			// directly on the schema element.
			schema.updateElement();
			schema.getElement().setAttributeNS(
					"http://www.w3.org/XML/1998/namespace", "xml:lang", language); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return schema;
	}

}
