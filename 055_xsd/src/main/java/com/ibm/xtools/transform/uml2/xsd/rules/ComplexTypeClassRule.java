package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsComplexTypeCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsUMLClassCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.ComplexTypeClassRuleImpl;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSchema;

public class ComplexTypeClassRule extends AbstractRule{
	public static final  String  ID = "com.ibm.xtools.transform.uml2.xsd.complexType.rule";
	
	public ComplexTypeClassRule(){
		this(ID, LocalizedStrings.getIString("ComplexTypeClassRule.name")); //$NON-NLS-1$
	}
	
	public ComplexTypeClassRule(String id, String name) {
		// No accept condition is set; acceptance is decided entirely by the canAccept override
		// below.
		super(id, name);
	}

	protected Object createTarget(ITransformContext context) throws Exception {
		XSDComplexTypeDefinition complexType = null;
		
		org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) context.getSource();
		
		// get the generated Schema
		Object outputSchema = context.getPropertyValue("generatedSchema");
		 
		//if schema is available then process the schema
		if (outputSchema != null && outputSchema instanceof XSDSchema)
		{
			XSDSchema schema = (XSDSchema)outputSchema;
			complexType = ComplexTypeClassRuleImpl.processComplexTypeClass(schema, srcClass);
		}

		return complexType;
	}
	
	/**
	 * Override to provide additional conditions for complex type processing of classes
	 */
    public boolean canAccept(ITransformContext context)
    {
		boolean result = false;
		
		Object src = context.getSource();		
		Condition srcCondition = new IsUMLClassCondition();
		// is the source a UML class
		if (srcCondition.isSatisfied(src))
		{
			// is the source marked as a complex type
			Condition markupCondition = new IsComplexTypeCondition();
			
			// check whether unmarked classes are processed, default is to process them
			Object propertyValue = context.getPropertyValue("processUnmarkedClass");
			// Defaults to true when the property is absent or is neither a String nor a Boolean.
			boolean processUnmarkedClass = true;
			if (propertyValue != null)
			{
				// A String is true only for "true" in any letter case; any other text, such as
				// "yes", turns processing off.
				if (propertyValue instanceof String)
					processUnmarkedClass = ((String)propertyValue).equalsIgnoreCase("true");
				else if(propertyValue instanceof Boolean)
					processUnmarkedClass = (Boolean) propertyValue;
			}
			
			// The markup check runs first, so marked classes are accepted whatever the property
			// says.
			result = markupCondition.isSatisfied(src) || processUnmarkedClass;
		}
		
		return result;
    }
}
