/*
 * Turns a UML class into a named XSD simple type, but only after the class passes the enumeration
 * generalization constraint. A failed check logs an error against the class and produces null
 * instead of a type. The type itself is built by SimpleTypeRuleImpl.createSimpleTypeFromClass, and
 * processEnumerationClass forwards straight to createEnumerationFromClass.
 */
package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.constraints.EnumerationGeneralizationConstraint;
import com.ibm.xtools.transform.uml2.xsd.utils.StatusUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * <p>
 * The EnumerationClassRule creates a named Simple Type from the given
 * enumeration.
 * <p>
 */
public class EnumerationClassRuleImpl {

    /**
     * Prohibit instance of this class being created.
     */
    private EnumerationClassRuleImpl() {
        super();
    }

    /**
     * 
     * @param schema
     * @param srcClass
     * @return
     */
    public static XSDSimpleTypeDefinition processEnumerationClass(final XSDSchema schema,
            final org.eclipse.uml2.Class srcClass) {
        return createEnumerationFromClass(schema, srcClass);
    }

    public static XSDSimpleTypeDefinition createEnumerationFromClass(final XSDSchema schema,
            final org.eclipse.uml2.Class srcClass) {
        // A null result means nothing was added to the schema; the reason has already been logged
        // by the check, so callers only need to test for null.
        return checkEnumerationConstraints(srcClass) ? SimpleTypeRuleImpl.createSimpleTypeFromClass(schema,
                srcClass) : null;
    }

    private static boolean checkEnumerationConstraints(final org.eclipse.uml2.Class src) {
        // Only one constraint is tested, so the result is false exactly when the generalization
        // constraint fails.
        boolean result = true;
        if (!EnumerationGeneralizationConstraint.isValid(src)) {
            // The violation is reported against the source class itself.
            StatusUtility.logConstraintViolation(src, IStatus.ERROR,
                    "EnumerationClassRuleImpl.EnumerationGeneralizationConstraint", //$NON-NLS-1$
                    "EnumerationClassRuleImpl.notGenerated"); //$NON-NLS-1$
            result = false;
        }
        return result;
    }
}
