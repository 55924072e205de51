/*
 * Turns a UML class that passes IsEnumerationCondition into an XSD simple type definition. It
 * delegates the building to EnumerationClassRuleImpl, passing the schema stored under
 * "generatedSchema". EnumerationPropertyRule only handles properties whose target container is an
 * XSDSimpleTypeDefinition, the kind of object this rule returns.
 */
package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsEnumerationCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.EnumerationClassRuleImpl;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class EnumerationClassRule extends AbstractRule{
	public static final  String  ID = "com.ibm.xtools.transform.uml2.xsd.enumeration.rule";
	
	public EnumerationClassRule(){
		// Delegates so that both constructors install the enumeration accept condition.
		this(ID, LocalizedStrings.getIString("EnumerationClassRule.name")); //$NON-NLS-1$
	}
	
	public EnumerationClassRule(String id, String name) {
		super(id, name);
		setAcceptCondition(new IsEnumerationCondition());
	}

	protected Object createTarget(ITransformContext context) throws Exception {
		org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) context.getSource();
		XSDSimpleTypeDefinition enumerationType = null;
		
		// get the generated Schema
		Object outputSchema = context.getPropertyValue("generatedSchema");
		 
		//if schema is available then process the schema
		if (outputSchema != null && outputSchema instanceof XSDSchema)
		{
			enumerationType = EnumerationClassRuleImpl.processEnumerationClass((XSDSchema) outputSchema, srcClass);
		}

		// Null when the schema property is missing or is not an XSDSchema, in which case no simple
		// type is built.
		return enumerationType;
	}	
}
