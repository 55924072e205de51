/*
 * Maps a UML class that passes IsXsdBuiltinTypeCondition onto an existing XSD built-in simple type
 * rather than building a new one. createTarget reads the "generatedSchema" context property. When
 * that property is an XSDSchema, it resolves the source class's name against that schema's
 * schema-for-schema. In every other case it returns null.
 */
package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsXsdBuiltinTypeCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;

import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class BuiltinTypeRule extends AbstractRule
{
	public static final String ID = "com.ibm.xtools.transform.uml2.xsd.builtin.type.rule";
	
	public BuiltinTypeRule() {
		// Delegates so that both constructors set the same accept condition.
		this(ID, LocalizedStrings.getIString("BuiltinTypeRule.name"));
	}

	public BuiltinTypeRule(String id, String name) {
		super(id, name);
		setAcceptCondition(new IsXsdBuiltinTypeCondition());
	}
	
	protected Object createTarget(ITransformContext context) throws Exception
	{
		org.eclipse.uml2.Class type = (org.eclipse.uml2.Class) context.getSource();
		
		String xsdTypeName = type.getName();
		
		XSDSimpleTypeDefinition xsdType = null;
		
		// get the generated Schema
		Object outputSchema = context.getPropertyValue("generatedSchema");
		 
		//if schema is available then proceed
		if (outputSchema != null && outputSchema instanceof XSDSchema)
		{
			// resolve the built-in simple type with the source type's name
			XSDSchema schema = (XSDSchema)outputSchema;
			// The lookup uses only the class name, so a class named "string" resolves to the
			// built-in string type.
			xsdType = schema.getSchemaForSchema().resolveSimpleTypeDefinition(xsdTypeName);
		}
		
		// Null when the context holds no XSDSchema under "generatedSchema".
		return xsdType;
	}
}
