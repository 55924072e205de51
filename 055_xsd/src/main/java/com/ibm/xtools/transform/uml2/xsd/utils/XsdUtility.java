package com.ibm.xtools.transform.uml2.xsd.utils;

import java.util.Map;

import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Type;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * Class with utility functions for working with and creating XML Schema objects.
 */
public class XsdUtility {

    /**
     * Only static helpers; no instances.
     */
    private XsdUtility() {
    }

    /**
     * Create an XSD <code>import</code> object.
     * 
     * @param schema
     *            The schema owning the import.
     * @param importedNamespace
     *            The namespace of the schema to import.
     * @param importedNamespacePrefix
     *            The namespace prefix to use for members of the imported schema.
     * @param schemaLocation
     *            A location hint for the imported schema.
     * @return The import object.
     */
    public static XSDImport createImport(XSDSchema schema, String importedNamespace, String importedNamespacePrefix,
            String schemaLocation) {
        XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
        xsdImport.setNamespace(importedNamespace);
        xsdImport.setSchemaLocation(schemaLocation);
        // map the namespace to the prefix.
        Map prefixToNamespaceMap = schema.getQNamePrefixToNamespaceMap();
        // Registers the prefix in the schema's own map, so a prefix already bound is rebound to
        // the imported namespace.
        prefixToNamespaceMap.put(importedNamespacePrefix, importedNamespace);
        // place the import as the first content of the schema
        schema.getContents().add(0, xsdImport);
        return xsdImport;
    }

    /**
     * Create an XSD <code>include</code> object.
     * 
     * @param schema
     *            The schema owning the include.
     * @param schemaLocation
     *            The location of the schema to include.
     * @return The include object.
     */
    public static XSDInclude createInclude(XSDSchema schema, String schemaLocation) {
        XSDInclude xsdInclude = XSDFactory.eINSTANCE.createXSDInclude();
        xsdInclude.setSchemaLocation(schemaLocation);
        // place the include as the first content of the schema
        schema.getContents().add(0, xsdInclude);
        return xsdInclude;
    }

    /**
     * Create an XSD <code>model group</code>. <br>
     * Valid values:
     * <ul>
     * <li>sequence (the default)</li>
     * <li>choice</li>
     * <li>all</li>
     * </ul>
     * Any other value yields a sequence.
     * 
     * @param groupType
     *            The desired compositor.
     * @return The model group.
     */
    public static XSDModelGroup createModelGroup(String groupType) {
        XSDFactory xsdFactory = XSDFactory.eINSTANCE;
        XSDCompositor compositor = XSDCompositor.SEQUENCE_LITERAL;
        // Compared case-sensitively, so "Choice" or null falls back to sequence.
        if ("choice".equals(groupType)) {
            compositor = XSDCompositor.CHOICE_LITERAL;
        } else if ("all".equals(groupType)) {
            compositor = XSDCompositor.ALL_LITERAL;
        }
        XSDModelGroup modelGroup = xsdFactory.createXSDModelGroup();
        modelGroup.setCompositor(compositor);
        return modelGroup;
    }

    /**
     * Create an XSD <code>schema</code> object with the given namespace and prefixes.
     * 
     * @param targetNamespace
     *            The target namespace.
     * @param targetNamespacePrefix
     *            The prefix to apply to the target namespace.
     * @param xsdSchemaPrefix
     *            Optional alternative prefix to the '<code>xsd:</code>' for the Schema For Schema
     *            types and elements.
     * @return An initialized schema.
     */
    public static XSDSchema createSchema(String targetNamespace, String targetNamespacePrefix, String xsdSchemaPrefix) {
        XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
        setSchemaNamespaceAndPrefix(schema, targetNamespace, targetNamespacePrefix, xsdSchemaPrefix);
        return schema;
    }

    /**
     * Get the XML Schema type name that is equivalent to the name of the given UML primitive type.
     * 
     * @param umlType
     *            The UML {@link Type} being mapped.
     * @return The name of the equivalent XML Schema type name, or <code>null</code> if the type
     *         is not a UML {@link PrimitiveType}.
     */
    public static String getXsdTypeNameForUMLPrimitiveType(Type umlType) {
        String xsdTypeName = null;
        if (umlType instanceof PrimitiveType) {
            String umlTypeName = umlType.getName();

            // Matching ignores case; "integer" also yields "int".
            if ("Integer".equalsIgnoreCase(umlTypeName)) {
                xsdTypeName = "int";
            } else if ("String".equalsIgnoreCase(umlTypeName)) {
                xsdTypeName = "string";
            } else if ("Boolean".equalsIgnoreCase(umlTypeName)) {
                xsdTypeName = "boolean";
            } else if ("Decimal".equalsIgnoreCase(umlTypeName)) {
                xsdTypeName = "decimal";
            } else if ("UnlimitedNatural".equalsIgnoreCase(umlTypeName)) {
                // UnlimitedNatural becomes long, so its unlimited value has no direct counterpart
                // in this mapping.
                xsdTypeName = "long";
            } else {
                // Any other primitive keeps its UML name unchanged, for example "Real" stays
                // "Real".
                xsdTypeName = umlTypeName;
            }
        }
        return xsdTypeName;
    }

    /**
     * Set the target namespace and all prefixes of the given <code>schema</code> to values based
     * on the given parameters.
     * 
     * @param schema
     *            The XML Schema for which to set the target namespace and all prefixes.
     * @param targetNamespace
     *            The target namespace, or <code>null</code> for no target namespace.
     * @param targetNamespacePrefix
     *            The prefix to apply to the target namespace, or <code>null</code> for no
     *            prefix. This is ignored if <code>targetNamespace</code> is <code>null</code>,
     *            and <code>null</code> is acceptable when <code>targetNamespace</code> is not
     *            <code>null</code>.
     * @param xsdPrefix
     *            The prefix to apply to the XML Schema namespace, or <code>null</code>. If
     *            <code>null</code>, the prefix "<code>xsd</code>" is used.
     */
    public static void setSchemaNamespaceAndPrefix(XSDSchema schema, String targetNamespace,
            String targetNamespacePrefix, String xsdPrefix) {
        // The same prefix cannot name both the target and the XML Schema namespace. Only a
        // non-null target prefix is compared, so a null target prefix with a null xsdPrefix
        // passes, and the XML Schema namespace then gets "xsd".
        if (targetNamespacePrefix != null && targetNamespacePrefix.equals(xsdPrefix == null ? "xsd" : xsdPrefix)) { //$NON-NLS-1$
            throw new IllegalArgumentException();
        }
        // set the XSD prefix
        String xsdPrefixToUse = xsdPrefix;
        if (xsdPrefixToUse == null) {
            xsdPrefixToUse = "xsd"; //$NON-NLS-1$
        }
        // Set before the map entry so the lookup below reads the prefix just stored.
        schema.setSchemaForSchemaQNamePrefix(xsdPrefixToUse);
        Map prefixToNamespaceMap = schema.getQNamePrefixToNamespaceMap();
        prefixToNamespaceMap.put(schema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");

        // set the target namespace prefix and the target namespace itself.
        if (targetNamespace != null) {
            schema.setTargetNamespace(targetNamespace);
            // A null targetNamespacePrefix is stored as a null key, which binds the target
            // namespace as the default namespace. When targetNamespace is null the target
            // namespace is left as it was.
            prefixToNamespaceMap.put(targetNamespacePrefix, schema.getTargetNamespace());
        }
    }
}
