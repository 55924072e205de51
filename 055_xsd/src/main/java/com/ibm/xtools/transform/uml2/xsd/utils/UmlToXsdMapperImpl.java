/*
 * Implements the mapper by plain delegation: every method passes its arguments, in the same order,
 * to a static method of one rule class and returns that method's result, or nothing for void
 * methods. The class has no fields, so the single eINSTANCE object keeps no state between calls
 * and adds no call order of its own. Any required order, such as having a definition before adding
 * properties to it, lives in the rule classes. No argument is checked here, so null or unexpected
 * input reaches the rule exactly as given.
 */
package com.ibm.xtools.transform.uml2.xsd.utils;

import com.ibm.xtools.transform.uml2.xsd.UmlToXsdConfiguration;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.AttributeGroupClassRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.AttributeGroupPropertyRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.ComplexTypeClassRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.ComplexTypePropertyRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.EnumerationClassRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.EnumerationPropertyRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.ModelGroupClassRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.ModelGroupPropertyRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.PackageImportRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.PackageRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.SimpleContentClassRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.SimpleContentPropertyRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.SimpleTypeRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.UmlEnumerationLiteralRuleImpl;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.UmlEnumerationRuleImpl;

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
 * The constructor is package-private, so instances can only be made inside this package, as the
 * interface's eINSTANCE field does. Because every rule called here is static, two instances would
 * behave identically.
 */
public class UmlToXsdMapperImpl implements UmlToXsdMapper {

    /**
     * Construct an instance.
     */
    UmlToXsdMapperImpl() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#processAttributeGroupClass(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.uml2.Class)
     */
    public XSDAttributeGroupDefinition processAttributeGroupClass(XSDSchema schema, org.eclipse.uml2.Class srcClass) {
        // Returns AttributeGroupClassRuleImpl's result unchanged, including null if the rule
        // yields null.
        return AttributeGroupClassRuleImpl.processAttributeGroupClass(schema, srcClass);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#processAtributeGroupProperty(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.xsd.XSDAttributeGroupDefinition, org.eclipse.uml2.Property)
     */
    public void processAtributeGroupProperty(XSDSchema schema, XSDAttributeGroupDefinition attributeGroup, Property p) {
        // Void call to AttributeGroupPropertyRuleImpl; any result of the mapping is seen only
        // through the objects the rule changes, not through a return value.
        AttributeGroupPropertyRuleImpl.processAtributeGroupProperty(schema, attributeGroup, p);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#processComplexTypeClass(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.uml2.Class)
     */
    public XSDComplexTypeDefinition processComplexTypeClass(XSDSchema schema, org.eclipse.uml2.Class srcClass) {
        // Shares ComplexTypeClassRuleImpl with createComplexTypeFromClass, so a change to that
        // rule class affects both entry points.
        return ComplexTypeClassRuleImpl.processComplexTypeClass(schema, srcClass);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#processComplexTypeProperty(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.xsd.XSDComplexTypeDefinition, org.eclipse.uml2.Property)
     */
    public void processComplexTypeProperty(XSDSchema schema, XSDComplexTypeDefinition type, Property p) {
        // Arguments keep their order: schema, then the complex type, then the property, matching
        // ComplexTypePropertyRuleImpl's signature.
        ComplexTypePropertyRuleImpl.processComplexTypeProperty(schema, type, p);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#processEnumerationClass(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.uml2.Class)
     */
    public XSDSimpleTypeDefinition processEnumerationClass(XSDSchema schema, org.eclipse.uml2.Class srcClass) {
        // EnumerationClassRuleImpl also serves createEnumerationFromClass; this is the process
        // variant of the two.
        return EnumerationClassRuleImpl.processEnumerationClass(schema, srcClass);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#processEnumerationProperty(org.eclipse.xsd.XSDSimpleTypeDefinition,
     *      org.eclipse.uml2.Property)
     */
    public void processEnumerationProperty(XSDSimpleTypeDefinition enumerationType, Property p) {
        // Only the enumeration type and property are forwarded; no schema is available to
        // EnumerationPropertyRuleImpl through this path.
        EnumerationPropertyRuleImpl.processEnumerationProperty(enumerationType, p);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#processModelGroupClass(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.uml2.Class)
     */
    public XSDModelGroupDefinition processModelGroupClass(XSDSchema schema, org.eclipse.uml2.Class srcClass) {
        // ModelGroupClassRuleImpl is also the target of createNamedModelGroupFromClass, so both
        // model-group entry points depend on one class.
        return ModelGroupClassRuleImpl.processModelGroupClass(schema, srcClass);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#processModelGroupProperty(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.xsd.XSDModelGroupDefinition, org.eclipse.uml2.Property)
     */
    public void processModelGroupProperty(XSDSchema schema, XSDModelGroupDefinition modelGroup, Property p) {
        // Forwards to ModelGroupPropertyRuleImpl; the model group argument is passed as received,
        // without checking that it belongs to schema.
        ModelGroupPropertyRuleImpl.processModelGroupProperty(schema, modelGroup, p);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#processPackageImport(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.uml2.PackageImport)
     */
    public void processPackageImport(XSDSchema importingSchema, PackageImport pkgImport) {
        // importingSchema is passed first, as PackageImportRuleImpl expects; the import itself is
        // not inspected here.
        PackageImportRuleImpl.processPackageImport(importingSchema, pkgImport);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#processPackage(org.eclipse.uml2.Package,
     *      com.ibm.xtools.transform.uml2.xsd.UmlToXsdConfiguration)
     */
    public XSDSchema processPackage(org.eclipse.uml2.Package srcPkg, UmlToXsdConfiguration config) {
        // The configuration object reaches PackageRuleImpl only through this call; no other method
        // of this class accepts or stores it.
        return PackageRuleImpl.processPackage(srcPkg, config);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#processSimpleContentComplexClass(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.uml2.Class)
     */
    public XSDComplexTypeDefinition processSimpleContentComplexClass(XSDSchema schema, org.eclipse.uml2.Class srcClass) {
        // Although the result is a complex type, this goes to SimpleContentClassRuleImpl rather
        // than ComplexTypeClassRuleImpl.
        return SimpleContentClassRuleImpl.processSimpleContentComplexClass(schema, srcClass);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#processSimpleContentProperty(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.xsd.XSDComplexTypeDefinition, org.eclipse.uml2.Property)
     */
    public void processSimpleContentProperty(XSDSchema schema, XSDComplexTypeDefinition complexType, Property p) {
        // The complex type is forwarded to SimpleContentPropertyRuleImpl, separate from
        // processComplexTypeProperty's rule.
        SimpleContentPropertyRuleImpl.processSimpleContentProperty(schema, complexType, p);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#processSimpleTypeClass(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.uml2.Class)
     */
    public XSDSimpleTypeDefinition processSimpleTypeClass(XSDSchema schema, org.eclipse.uml2.Class srcClass) {
        // SimpleTypeRuleImpl serves both this method and createSimpleTypeFromClass; this is the
        // process variant.
        return SimpleTypeRuleImpl.processSimpleTypeClass(schema, srcClass);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#createSimpleTypeFromClass(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.uml2.Class)
     */
    public XSDSimpleTypeDefinition createSimpleTypeFromClass(XSDSchema schema, org.eclipse.uml2.Class srcClass) {
        // Same rule class and arguments as processSimpleTypeClass, but calls the rule's create
        // method instead.
        return SimpleTypeRuleImpl.createSimpleTypeFromClass(schema, srcClass);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#createComplexTypeFromClass(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.uml2.Class)
     */
    public XSDComplexTypeDefinition createComplexTypeFromClass(XSDSchema schema, org.eclipse.uml2.Class srcClass) {
        // Calls the create method of ComplexTypeClassRuleImpl rather than its process method.
        return ComplexTypeClassRuleImpl.createComplexTypeFromClass(schema, srcClass);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#createEnumerationFromClass(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.uml2.Class)
     */
    public XSDSimpleTypeDefinition createEnumerationFromClass(XSDSchema schema, org.eclipse.uml2.Class srcClass) {
        // Calls EnumerationClassRuleImpl's create method, the counterpart of
        // processEnumerationClass.
        return EnumerationClassRuleImpl.createEnumerationFromClass(schema, srcClass);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#createNamedModelGroupFromClass(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.uml2.Class)
     */
    public XSDModelGroupDefinition createNamedModelGroupFromClass(XSDSchema schema, org.eclipse.uml2.Class srcClass) {
        // Calls ModelGroupClassRuleImpl's create method rather than its process method.
        return ModelGroupClassRuleImpl.createNamedModelGroupFromClass(schema, srcClass);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#processUmlEnumeration(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.uml2.Enumeration, boolean)
     */
    public XSDSimpleTypeDefinition processUmlEnumeration(XSDSchema schema, Enumeration srcEnum, boolean isAnonymous) {
        // isAnonymous is forwarded untouched; how it changes the returned simple type is decided
        // by UmlEnumerationRuleImpl.
        return UmlEnumerationRuleImpl.processUmlEnumeration(schema, srcEnum, isAnonymous);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.transform.uml2.xsd.utils.UmlToXsdMapper#processUmlEnumerationLiteral(org.eclipse.xsd.XSDSchema,
     *      org.eclipse.xsd.XSDSimpleTypeDefinition, org.eclipse.uml2.EnumerationLiteral)
     */
    public void processUmlEnumerationLiteral(XSDSchema schema, XSDSimpleTypeDefinition simpleType,
            EnumerationLiteral srcEnumLiteral) {
        // Hands schema, simple type and literal to UmlEnumerationLiteralRuleImpl in that order and
        // returns nothing.
        UmlEnumerationLiteralRuleImpl.processUmlEnumerationLiteral(schema, simpleType, srcEnumLiteral);
    }
}
