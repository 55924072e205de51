/*
 * Declares the single entry point through which mapping rules reach one another, covering UML
 * packages, package imports, classes, properties, enumerations and enumeration literals mapped to
 * XML Schema objects. processPackage is the only method that takes a configuration and no schema,
 * and the XSDSchema it returns is the kind of object that most other methods take as their first
 * argument. Each class method returns a definition whose type matches the definition parameter of
 * a property method. eINSTANCE is one shared UmlToXsdMapperImpl, created when the interface is
 * initialized.
 */
package com.ibm.xtools.transform.uml2.xsd.utils;

import com.ibm.xtools.transform.uml2.xsd.UmlToXsdConfiguration;

import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Property;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * A facade interface for use by mapping rules. Use the singleton instance
 * <code>UmlToXsdMapper.eINSTANCE</code> to access this interface.
 */
public interface UmlToXsdMapper {
    /**
     * The singleton instance.
     */
    final UmlToXsdMapper eINSTANCE = new UmlToXsdMapperImpl();

    /**
     * Returns an XSDAttributeGroupDefinition, the type that processAtributeGroupProperty accepts
     * as its attributeGroup argument.
     */
    XSDAttributeGroupDefinition processAttributeGroupClass(XSDSchema schema, org.eclipse.uml2.Class srcClass);

    void processAtributeGroupProperty(XSDSchema schema, XSDAttributeGroupDefinition attributeGroup, Property p);

    XSDComplexTypeDefinition processComplexTypeClass(XSDSchema schema, org.eclipse.uml2.Class srcClass);

    void processComplexTypeProperty(XSDSchema schema, XSDComplexTypeDefinition type, Property p);

    XSDSimpleTypeDefinition processEnumerationClass(XSDSchema schema, org.eclipse.uml2.Class srcClass);

    /**
     * Unlike the other property methods, takes no schema, only the simple type and the property.
     */
    void processEnumerationProperty(XSDSimpleTypeDefinition enumerationType, Property p);

    XSDModelGroupDefinition processModelGroupClass(XSDSchema schema, org.eclipse.uml2.Class srcClass);

    void processModelGroupProperty(XSDSchema schema, XSDModelGroupDefinition modelGroup, Property p);

    void processPackageImport(XSDSchema importingSchema, PackageImport pkgImport);

    XSDSchema processPackage(org.eclipse.uml2.Package srcPkg, UmlToXsdConfiguration config);

    XSDComplexTypeDefinition processSimpleContentComplexClass(XSDSchema schema, org.eclipse.uml2.Class srcClass);

    void processSimpleContentProperty(XSDSchema schema, XSDComplexTypeDefinition complexType, Property p);

    XSDSimpleTypeDefinition processSimpleTypeClass(XSDSchema schema, org.eclipse.uml2.Class srcClass);

    /**
     * Paired with processSimpleTypeClass; the implementation routes both to the same rule class.
     */
    XSDSimpleTypeDefinition createSimpleTypeFromClass(XSDSchema schema, org.eclipse.uml2.Class srcClass);

    XSDComplexTypeDefinition createComplexTypeFromClass(XSDSchema schema, org.eclipse.uml2.Class srcClass);

    XSDSimpleTypeDefinition createEnumerationFromClass(XSDSchema schema, org.eclipse.uml2.Class srcClass);

    /**
     * Takes a UML Enumeration rather than a Class, plus a flag passed to the rule unchanged.
     */
    XSDSimpleTypeDefinition processUmlEnumeration(XSDSchema schema, Enumeration srcEnum, boolean isAnonymous);

    /**
     * simpleType has the type returned by processUmlEnumeration, so that result can be passed here
     * with each literal.
     */
    void processUmlEnumerationLiteral(XSDSchema schema, XSDSimpleTypeDefinition simpleType,
            EnumerationLiteral srcEnumLiteral);

    /**
     * Create a named model group definition.
     */
    XSDModelGroupDefinition createNamedModelGroupFromClass(XSDSchema schema, org.eclipse.uml2.Class srcClass);
}
