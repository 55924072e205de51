/*
 * Turns a UML class into a named XSD attribute group in the given schema, after checking the class
 * against the dependency-client constraint and logging any violation through StatusUtility.
 */
package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.constraints.NonSimpleTypeDependencyClientConstraint;
import com.ibm.xtools.transform.uml2.xsd.utils.AttributeGroupUtility;
import com.ibm.xtools.transform.uml2.xsd.utils.StatusUtility;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDSchema;

public class AttributeGroupClassRuleImpl
{
    public static XSDAttributeGroupDefinition processAttributeGroupClass(XSDSchema schema, org.eclipse.uml2.Class srcClass)
    {
        // The check returns true in every case, so the group is always created; a violation only
        // adds an error entry to the status log.
        if(!checkAttributeGroupConstraints(srcClass))
        {
            return null;
        }
        // The attribute group takes the UML class name as its name.
        return AttributeGroupUtility.createAttributeGroup(schema, srcClass.getName());
    }
    
    private static boolean checkAttributeGroupConstraints(org.eclipse.uml2.Class srcClass)
    {
        boolean result = true;
        //log a violation of this constraint, but continue to transform the class.
        if(!NonSimpleTypeDependencyClientConstraint.isValid(srcClass))
        {
            StatusUtility.logConstraintViolation(srcClass, IStatus.ERROR, "AGCTMGClassRuleImpl.DependencyClientConstraint", "AGCTMGClassRuleImpl.dependencyIgnored");
        }
        return result;
    }
}
