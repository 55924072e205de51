package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.constraints.AllModelGroupExtensionConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.AnonymousClassExtensionConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.ComplexTypeAllContentModelOccurrenceConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.ComplexTypeFinalConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.ComplexTypeReferenceToAllModelGroupConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.NonSimpleTypeDependencyClientConstraint;
import com.ibm.xtools.transform.uml2.xsd.constraints.ReusableGroupExtensionConstraint;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.utils.ComplexTypeUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.StatusUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Stereotype;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * <p>
 * The ComplexTypeClassRule creates a Complex Type definition from the
 * specified class and adds it to the given schema.
 * </p>
 */
public class ComplexTypeClassRuleImpl {

    /**
     * Process a Class whose <<XSDProfile::complexType>> stereotype requires it
     * to be created as a Complex Type definition.
     * 
     * @param schema
     * @param srcClass
     * @return
     */
    public static XSDComplexTypeDefinition processComplexTypeClass(final XSDSchema schema, final org.eclipse.uml2.Class srcClass)
    {
        return createComplexTypeFromClass(schema, srcClass);
    }

    /**
     * Checks constraints and creates a Complex Type from the given class.
     * 
     * @param schema
     * @param srcClass
     * @return
     */
    public static XSDComplexTypeDefinition createComplexTypeFromClass(final XSDSchema schema,
            final org.eclipse.uml2.Class srcClass) {

        // A failed check stops creation before any stereotype values are read, so nothing is added
        // to the schema for a class that violates a constraint.
        if (!checkComplexTypeConstraints(srcClass)) {
            return null;
        }
        // The global check always returns true, so this only logs a warning about extra properties
        // and never blocks creation.
        if (!GlobalElementRuleImpl.checkGlobalConstraints(srcClass)) {
            return null;
        }

        XSDComplexTypeDefinition complexType = null;
        String modelGroup = null;
        // Abstract comes from the UML class itself, not from the stereotype, so it applies even
        // when no complexType stereotype is present.
        boolean isAbstract = srcClass.isAbstract();
        // These defaults apply when the stereotype is absent: not mixed, occurs exactly once, and
        // empty final and block strings, which leave those attributes unset.
        Boolean isMixed = Boolean.FALSE;
        int maxOccurs = 1;
        int minOccurs = 1;
        String blockValue = "";
        String finalValue = "";

        // Check if the source class has a ComplexType Stereotype
        Stereotype st = srcClass.getAppliedStereotype("XSDProfile::complexType");
        if (st != null) {
            // The casts assume the profile defines every tag with these types; a missing
            // modelGroup value would fail on getName.
            EnumerationLiteral mg = (EnumerationLiteral) srcClass.getValue(st, "modelGroup");
            modelGroup = mg.getName();
            isMixed = (Boolean) srcClass.getValue(st, "mixed");
            maxOccurs = ((Integer) srcClass.getValue(st, "maxOccurs")).intValue();
            minOccurs = ((Integer) srcClass.getValue(st, "minOccurs")).intValue();
            finalValue = (String) srcClass.getValue(st, "final");
            blockValue = (String) srcClass.getValue(st, "block");
        }
        else {
            // Without the stereotype the content model falls back to a sequence.
            modelGroup = "sequence";
        }

        String srcTypeName = srcClass.getName();
        org.eclipse.uml2.Class baseClass = ComplexTypeUtility.getComplexTypeBaseClass(srcClass);

        // A final-for-extension base is not extended; the type is created as if it had no base, so
        // the extension constraints are skipped.
        if (baseClass == null || QueryUtility.isFinal(baseClass, "extension")) {
            complexType = ComplexTypeUtility.createComplexType(schema, srcTypeName, modelGroup,
                    QueryUtility.isAnonymousComplexType(srcClass), maxOccurs, minOccurs);
        }
        else {
            // Extension constraints are checked only on this branch, since they concern deriving
            // from a base class.
            if (!checkExtensionBaseConstraints(srcClass)) {
                return null;
            }
            XSDTypeDefinition baseType = QueryUtility.resolveXsdTypeOfReferredType(schema, srcClass, baseClass);

            complexType = ComplexTypeUtility.createComplexContentComplexType(schema, srcTypeName, modelGroup, baseType,
                    QueryUtility.isAnonymousComplexType(srcClass), maxOccurs, minOccurs);
        }

        // The utilities may return null, and the attributes can only be set on a created type.
        if (complexType != null) {
            setComplexTypeAttributes(complexType, isMixed, isAbstract, finalValue, blockValue);
        }

        return complexType;
    }

    /**
     * Checks the constraints of Complex Type Class Rule. ComplexTypeClassRule
     * Constraints checked are: ComplexTypeAllContentModelOccurrenceConstraint,
     * ComplexTypeReferenceToAllModelGroupConstraint,
     * NonSimpleTypeDependencyClientConstraint and
     * ComplexTypeFinalConstraint.
     * 
     * @param srcClass
     * @return
     */
    private static boolean checkComplexTypeConstraints(final org.eclipse.uml2.Class srcClass) {
        // The dependency and final checks below log errors but leave the result unchanged, so only
        // the two "all" model group checks stop creation.
        boolean result = true;
        // Check the occurrence of the "all" content model
        if (!ComplexTypeAllContentModelOccurrenceConstraint.isValid(srcClass)) {
            result = false;
            StatusUtility.logConstraintViolation(srcClass, IStatus.ERROR,
                    "ComplexTypeClassRuleImpl.ComplexTypeAllContentModelOccurrenceConstraint",
                    "ComplexTypeClassRuleImpl.notGenerated");
        }
        // Check the references of the complex type to an all model group
        if (!ComplexTypeReferenceToAllModelGroupConstraint.isValid(srcClass)) {
            result = false;
            StatusUtility.logConstraintViolation(srcClass, IStatus.ERROR,
                    "ComplexTypeClassRuleImpl.ComplexTypeReferenceToAllModelGroupConstraint",
                    "ComplexTypeClassRuleImpl.notGenerated");
        }
        // Check if the class, which is a complexType, has a dependency to a non-simple type
        if (!NonSimpleTypeDependencyClientConstraint.isValid(srcClass)) {
            // This violation is logged but does not fail the check; the dependency is ignored.
            StatusUtility.logConstraintViolation(srcClass, IStatus.ERROR,
                    "AGCTMGClassRuleImpl.DependencyClientConstraint",
                    "AGCTMGClassRuleImpl.dependencyIgnored");
        }
        // Check if an element or type with the same name has already been processed
        if (!ComplexTypeFinalConstraint.isValid(srcClass)) {
            // This error is logged but creation still goes ahead.
            String errMsg = LocalizedStrings.getFormattedString("ComplexTypeClassRuleImpl.ComplexTypeFinalConstraint", //$NON-NLS-1$
                    srcClass.getQualifiedName());
            StatusUtility.addStatusToLog(srcClass, IStatus.ERROR, errMsg);
        }
        return result;
    }

    /**
     * Checks the constraints of Complex Type Extension Rule.
     * ComplexTypeExtensionRule Constraints checked are:
     * AnonymousClassExtensionConstraint,
     * ReusableGroupExtensionConstraint and AllModelGroupExtensionConstraint
     * 
     * @param srcClass
     * @return
     */
    private static boolean checkExtensionBaseConstraints(final org.eclipse.uml2.Class srcClass) {
        // Each check runs even after an earlier one fails, so every violation is logged in one
        // pass.
        boolean result = true;

        // Check if the complexType arises from an Anonymous class or not
        if (!AnonymousClassExtensionConstraint.isValid(srcClass)) {
            result = false;
            StatusUtility.logConstraintViolation(srcClass, IStatus.ERROR,
                    "ComplexTypeClassRuleImpl.AnonymousClassExtensionConstraint",
                    "ComplexTypeClassRuleImpl.notGenerated");
        }

        // Check if the complexType and its base class has reusable model group
        // element.
        if (!ReusableGroupExtensionConstraint.isValid(srcClass)) {
            result = false;
            StatusUtility.logConstraintViolation(srcClass, IStatus.ERROR,
                    "ComplexTypeClassRuleImpl.ReusableGroupExtensionConstraint",
                    "ComplexTypeClassRuleImpl.notGenerated");
        }

        // Check if the complexType content refers to All Model Group,
        // or if the complexType refers to a base class which is mapped to
        // All Model Group.
        if (!AllModelGroupExtensionConstraint.isValid(srcClass)) {
            result = false;
            StatusUtility.logConstraintViolation(srcClass, IStatus.ERROR,
                    "ComplexTypeClassRuleImpl.AllModelGroupExtensionConstraint",
                    "ComplexTypeClassRuleImpl.notGenerated");
        }
        return result;
    }

    /**
     * Set attributes mixed, abstract, final and block to the given Complex
     * type.
     * 
     * @param complexType
     * @param isMixed
     * @param isAbstract
     * @param finalValue
     * @param blockValue
     */
    private static void setComplexTypeAttributes(final XSDComplexTypeDefinition complexType, final boolean isMixed,
            final boolean isAbstract, final String finalValue, final String blockValue) {
        // Callers already test for null, so this throws only when the method is misused.
        if (complexType == null) {
            throw new IllegalArgumentException(String.valueOf(complexType));
        }
        // Only non-default values are written, so the generated type keeps the XSD defaults for
        // false flags and empty strings.
        if (isMixed) {
            complexType.setMixed(isMixed);
        }
        if (isAbstract) {
            complexType.setAbstract(isAbstract);
        }
        // Empty strings mean no value; a null final or block value would throw here.
        if (finalValue.length() != 0) {
            complexType.setStringLexicalFinal(finalValue);
        }
        if (blockValue.length() != 0) {
            complexType.setStringBlock(blockValue);
        }
    }
}
