/*
 * Builds a global XSD element declaration from a UML class that passes IsGlobalElementCondition.
 * The constructors set no accept condition; the canAccept override decides acceptance instead.
 * createTarget fetches the "generatedSchema" context property and passes that schema and the class
 * to GlobalElementRuleImpl. It returns null if no XSDSchema is there.
 */
package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsGlobalElementCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.GlobalElementRuleImpl;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class GlobalElementRule extends AbstractRule{
	public static final  String  ID = "com.ibm.xtools.transform.uml2.xsd.umlenumeration.rule";
	
	public GlobalElementRule(){
		this(ID, LocalizedStrings.getIString("GlobalElementRule.name")); //$NON-NLS-1$
	}
	
	public GlobalElementRule(String id, String name) {
		super(id, name);
	}

	protected Object createTarget(ITransformContext context) throws Exception {
		XSDElementDeclaration global = null;
		
		org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) context.getSource();
		
		// get the generated Schema
		Object outputSchema = context.getPropertyValue("generatedSchema");
		 
		//if schema is available then process the schema
		if (outputSchema != null && outputSchema instanceof XSDSchema)
		{
			XSDSchema schema = (XSDSchema)outputSchema;
			global = GlobalElementRuleImpl.processGlobalElement(schema, srcClass);
		}

		return global;
	}
	
	/**
	 * Override to provide additional conditions for global element processing of classes
	 */
    public boolean canAccept(ITransformContext context)
    {
		Object src = context.getSource();		
		// The condition is created fresh on every call, so no state carries across calls.
		Condition srcCondition = new IsGlobalElementCondition();
	
		// Only the source decides acceptance. Unlike ComplexTypeClassRule, no context property
		// such as "processUnmarkedClass" is consulted.
		return srcCondition.isSatisfied(src);
    }	
}
