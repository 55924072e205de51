package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.constraints.NonSimpleTypeDependencyClientConstraint;
import com.ibm.xtools.transform.uml2.xsd.utils.ModelGroupUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.QueryUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.StatusUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Stereotype;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;

/**
 * <p>
 * The ModelGroupClassRule creates a named Model Group from the specified class.
 * </p>
 */
public class ModelGroupClassRuleImpl {

    /**
     * @param schema
     * @param srcClass
     * @return
     */
    public static XSDModelGroupDefinition processModelGroupClass(final XSDSchema schema, org.eclipse.uml2.Class srcClass) {
        return createNamedModelGroupFromClass(schema, srcClass);
    }

    public static XSDModelGroupDefinition createNamedModelGroupFromClass(final XSDSchema schema,
            org.eclipse.uml2.Class srcClass) {
        // Always passes; a dependency violation is only logged.
        if (!checkModelGroupConstraints(srcClass)) {
            return null; 
        }
        XSDModelGroupDefinition namedModelGroup = null;
        String groupType = null;

        // check if the source class has a ModelGroup Stereotype
        Stereotype st = srcClass.getAppliedStereotype("XSDProfile::modelGroup");
        if (st != null) {
            EnumerationLiteral mg = (EnumerationLiteral) srcClass.getValue(st, "modelGroup");
            groupType = mg.getName();

        }
        else {
            // Without the stereotype the group defaults to a sequence, the same default used for
            // complex types.
            groupType = "sequence";
        }
        namedModelGroup = ModelGroupUtility.createNamedModelGroup(schema, srcClass.getName(), groupType,
                QueryUtility.isAnonymousModelGroup(srcClass));

        return namedModelGroup;
    }
    
    /**
     * Checks constraints (NonSimpleTypeDependencyClientConstraint)
     * @param srcClass
     * @return
     */
    private static boolean checkModelGroupConstraints(final org.eclipse.uml2.Class srcClass) {
        // The result is never set to false, so a bad dependency is reported but the group is still
        // created.
        boolean result = true;
        // Check if the class, which is a modelGroup, has a dependency to a non-simple type
        if (!NonSimpleTypeDependencyClientConstraint.isValid(srcClass)) {
            StatusUtility.logConstraintViolation(srcClass, IStatus.ERROR,
                    "AGCTMGClassRuleImpl.DependencyClientConstraint",
                    "AGCTMGClassRuleImpl.dependencyIgnored");
        }
        
        return result;
    }
}
