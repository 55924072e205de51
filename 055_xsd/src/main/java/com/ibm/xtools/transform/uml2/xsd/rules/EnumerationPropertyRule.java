/*
 * Handles any UML property, accepted by element kind. It passes the property, together with its
 * target container, to EnumerationPropertyRuleImpl when that container is an
 * XSDSimpleTypeDefinition. Unlike the complex type and attribute group property rules, it reads no
 * schema from the context.
 */
package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.EnumerationPropertyRuleImpl;

import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class EnumerationPropertyRule extends AbstractRule
{
	public static String ID = "com.ibm.xtools.transform.uml2.xsd.enumerationProperty.rule";

	public EnumerationPropertyRule() {
		this(ID, LocalizedStrings.getIString("EnumerationPropertyRule.name"));
	}
	
	public EnumerationPropertyRule(String id, String name) {
		super(id, name);
		setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getProperty()));
	}

	protected Object createTarget(ITransformContext context) throws Exception
	{
		Property src = (Property) context.getSource();

		// the target container is the simple type created for the enumeration
		Object targetContainer = context.getTargetContainer();
		// The container decides the outcome: only a simple type definition leads to processing.
		if(null != targetContainer  &&  targetContainer instanceof XSDSimpleTypeDefinition){
			return EnumerationPropertyRuleImpl.processEnumerationProperty(
					(XSDSimpleTypeDefinition) targetContainer, src);
		}

		// A property under any other container, or under none, gets no target from this rule.
		return null;
	}
}
