/*
 * Adds one enumeration facet to an existing simple type for a single UML property, using the
 * property's name as the enumerated value. The simple type must already exist, for example one
 * made by the enumeration class rule.
 */
package com.ibm.xtools.transform.uml2.xsd.rules.impl;

import com.ibm.xtools.transform.uml2.xsd.utils.SimpleTypeUtility;

import org.eclipse.uml2.Property;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class EnumerationPropertyRuleImpl {

    /**
     * Prohibit instance of this class being created.
     */
    private EnumerationPropertyRuleImpl() {
        super();
    }

    /**
     * 
     * @param enumerationType
     * @param p
     * @return
     */
    public static XSDEnumerationFacet processEnumerationProperty(final XSDSimpleTypeDefinition enumerationType,
            final Property p) {

        return SimpleTypeUtility.addEnumerator(enumerationType, p.getName());
    }
}
