package com.ibm.xtools.transform.uml2.xsd.utils;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.Type;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;

/**
 * This class contains methods that deal with all things Namespace-related.
 * 
 * 
 */
public class NamespaceUtility {

    /**
     * Default Constructor.  It is made private so that instances of 
     * this class are not manufactured by users of this class.
     */
    private NamespaceUtility() {
    	// Do nothing
    }

    /**
     * Method to check if the schema referred by the source class is already
     * imported by the schema containing the current class. This check is done
     * by searching the importing schema's contents for an XSDImport object whose 
     * namespace and schemaLocation matches that of the imported schema.
     * 
     * @param importingSchema The schema that is importing the second schema.
     * @param importedNamespace The namespace of the schema that is being imported
     * @param importedSchemaLocation The location of the schema that is being
     *            imported
     * @return True if the importingSchema already imports the passed in
     *         namespace/location.
     */
    private static boolean isSchemaImported(
        XSDSchema importingSchema, String importedNamespace, 
        String importedSchemaLocation) {
        // Namespace and location must both match; the same namespace under another location counts
        // as not imported.
        boolean schemaImported = false;
        
        for (Iterator contents = importingSchema.eContents().iterator();
        		contents.hasNext();) {
            EObject content = (EObject) contents.next();
            // Matching the exact EClass skips subclasses of XSDImport.
            if (!content.eClass().equals(XSDPackage.eINSTANCE.getXSDImport()))
                continue;

            XSDImport xsdImport = (XSDImport) content;
            // Throws NullPointerException if an existing import has no namespace or no
            // schemaLocation.
            if (xsdImport.getNamespace()
                .equals(importedNamespace)
                && xsdImport.getSchemaLocation().equals(importedSchemaLocation)) {
                schemaImported = true;
                break;
            }
        }

        return schemaImported;
    }

    /**
     * Method that checks if a schema already includes an external schema identified by the
     * location passed in to the method.  The check is done by walking the includingSchema's contents,
     * and looking for an XSDInclude whose location matches the passed in location.
     * 
     * @param includingSchema The schema from which the containment check of
     *            schemaLocation will be done
     * @param includedSchemaLocation The location of the included schema
     * @return True if includingSchema already includes the passed in location.
     */
    private static boolean isSchemaIncluded(
        XSDSchema includingSchema, String includedSchemaLocation) {
        boolean schemaIncluded = false;
        for (Iterator contents = includingSchema.eContents().iterator(); contents.hasNext();) {
            EObject content = (EObject) contents.next();
            if (!content.eClass().equals(XSDPackage.eINSTANCE.getXSDInclude()))
                continue;

            XSDInclude xsdInclude = (XSDInclude) content;
            // Throws NullPointerException if an existing include has no schemaLocation.
            if (xsdInclude.getSchemaLocation().equals(includedSchemaLocation
                )) {
                schemaIncluded = true;
                break;
            }
        }

        return schemaIncluded;
    }

    /**
     * Method in charge of retrieving the namespace of a UML package
     * currently, from the "targetNamespace" property in the "schema" stereotype.
     * 
     * @param pkg The package element from which namespace is to be retrieved.
     * @return The namespace of the package, null if there is none, or if there is some
     * failure (no representative Namespace stereotype, and tagged value).
     */
    public static String getNamespaceOfPackage(org.eclipse.uml2.Package pkg) {
        // Returns null both when the stereotype is missing and when the property is empty.
        String namespace = null;
        
        namespace = getStereotypeStringPropertyValue(pkg,
            "XSDProfile::schema", //$NON-NLS-1$
            "targetNamespace"); //$NON-NLS-1$

        return namespace;

    }

    /**
     * Accepts a UML package (representing a schema) and attempts to retrieve 
     * the namespace prefix of the schema from the "targetNamespacePrefix"
     * property in the stereotype "schema".
     * 
     * @param pkg The package element from which namespace prefix is to be retrieved.
     * @return The namespace prefix of the package, null if there is none, or if there is some
     * failure in retrieving the value(no representative Namespace stereotype, and tagged value).
      */
    public static String getNamespacePrefixOfPackage(
            org.eclipse.uml2.Package pkg) {
        String prefix = null;

        prefix = getStereotypeStringPropertyValue(pkg,
            "XSDProfile::schema", //$NON-NLS-1$
            "targetNamespacePrefix"); //$NON-NLS-1$

        return prefix;
    }
    
    /**
     * This method looks up the applied stereotype of the passed in Element
     * whose name matches the name passed into the method.
     * It then looks up the property of the applied stereotype whose name matches the one passed
     * into the method.  If the property value is a non-empty String, it is returned.
     * 
     * @param element The element, Stereotype of which is searched.
     * @param stereotypeName The name of the stereotype to be searched for in the applied 
     *                       stereotypes of the element.
     * @param propertyName The property whose value is to be retrieved.
     * @return Value of the defined property represented as a String.
     */
    private static String getStereotypeStringPropertyValue(
        Element element, String stereotypeName, String propertyName) {
        
        // Arguments are checked for null up front so a bad call fails immediately rather than deep
        // inside the UML lookup.
        if (element == null)
            throw new IllegalArgumentException(String.valueOf(element));
        if (stereotypeName == null)
            throw new IllegalArgumentException(String
                .valueOf(stereotypeName));
        if (propertyName == null)
            throw new IllegalArgumentException(String.valueOf(propertyName));
        Stereotype st = element.getAppliedStereotype(stereotypeName);
        if (st == null)
            return null;
        String returnValue = null;
        Object value = element.getValue(st, propertyName);
        // Non-string values and empty strings are both reported as null, so callers need only
        // check for null.
        if (value != null && value instanceof String) {
            String propertyValue = (String) value;
            if (propertyValue.length() > 0)
                returnValue = propertyValue.toString(); 
        }

        return (returnValue);
    }

    /**
     * Based on a source and target type, method decides:
     * 1) What is the referring schema? (The schema that needs a reference to the Type in another namespace)
     * 2) What is the referred schema?  (The schema that contains the definition of the referred type).  
     * 3) An import is set up between the referring schema and referred schema if the target and referred namespaces
     *      are different, or <include> if they are the same.
     * 4) The namespace of the referred schema is returned.
     * 
     * @param referringSchema The source XSD Schema
     * @param referringType The source UML type referring to(aggregating/composing) the other schema/namespace. 
     * @param referredType The target UML type being referred into across a schema reference.
     * @return The namespace of the referred schema.
     */
    public static String getNamespaceOfReferredType(
            XSDSchema referringSchema,
            Type referringType,
            Type referredType) {
        // Throws NullPointerException if either type has no enclosing package.
        org.eclipse.uml2.Package uml2ReferringPackage = referringType.getNearestPackage();
        org.eclipse.uml2.Package uml2ReferredPackage = referredType.getNearestPackage();

        // Namespace of the referring Schema (also current Schema)
        String referringNamespace = referringSchema.getTargetNamespace();
        String referredNamespace = null;
        String referredNamespacePrefix = null;
        
        // If the referred class and referring class are in the same package,
        // the referred class is being created in the current schema and no import is done.
        // Otherwise we find the package of the referred class, and see if
        // the required namespace/namespacePrefix are defined.
        if (uml2ReferringPackage.getQualifiedName().equals(uml2ReferredPackage.getQualifiedName())) {
            // Types in packages with equal qualified names share the current schema, so neither
            // import nor include is created and no prefix is needed.
            referredNamespace = referringSchema.getTargetNamespace();
        } else {
            // Retrieve the namespace and prefix set in the model.
            referredNamespace = NamespaceUtility.getNamespaceOfPackage(uml2ReferredPackage);
            referredNamespacePrefix = NamespaceUtility.getNamespacePrefixOfPackage(uml2ReferredPackage);

            // No namespace set in the model.  Fall back to the default
            // namespace from the configuration.
            if (referredNamespace == null) {
                // The configured default replaces the prefix too, even if the model set a prefix
                // without a namespace.
                referredNamespace = ConfigUtility.getDefaultTargetNamespace(referringSchema);
                referredNamespacePrefix = ConfigUtility.getDefaultTargetNamespacePrefix(referringSchema);
            }
            String validReferredNamespacePrefix = referredNamespacePrefix;
            // A prefix of exactly "xsd" is renamed, for example to "xsd1", so it cannot collide
            // with the schema's own xsd prefix; comparison is case-sensitive.
            if (referredNamespacePrefix != null && referredNamespacePrefix.equals("xsd")) //$NON-NLS-1$
                validReferredNamespacePrefix = new StringBuffer(String.valueOf(
                referredNamespacePrefix)).append("1").toString();  //$NON-NLS-1$

            // The location is derived from the package name, for example package "Orders" gives
            // "Orders.xsd", so two packages with the same simple name share a location.
            String referredSchemaLocation =
                new StringBuffer(String.valueOf(uml2ReferredPackage.getName())).append(".xsd").toString(); //$NON-NLS-1$
            
            // A differing or absent referring namespace means an import; an equal namespace, or no
            // referred namespace at all, means an include.
            if (referredNamespace != null && (referringNamespace == null || !referringNamespace
                    .equals(referredNamespace))) {
                if (!isSchemaImported(
                    referringSchema, referredNamespace, referredSchemaLocation)) {
                    // With no prefix from model or configuration, the package name becomes the
                    // prefix.
                    if (validReferredNamespacePrefix == null)
                        validReferredNamespacePrefix = uml2ReferredPackage.getName();                     
                    XsdUtility.createImport(
                        referringSchema, referredNamespace, 
                        validReferredNamespacePrefix, referredSchemaLocation);
                }
            } else if (!isSchemaIncluded(
                referringSchema, referredSchemaLocation))
                XsdUtility.createInclude(
                    referringSchema, referredSchemaLocation);
        }

        // May be null when neither the model nor the configuration supplies a namespace.
        return referredNamespace;
    }
}
