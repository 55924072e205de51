/*
 * Builds a global XSD attribute declaration from a UML class that passes
 * IsGlobalAttributeCondition. The constructors set no accept condition; the canAccept override
 * decides acceptance instead. createTarget reads the "generatedSchema" context property and hands
 * that schema and the class to GlobalAttributeRuleImpl. It returns null when no XSDSchema is
 * present.
 */
package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsGlobalAttributeCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.GlobalAttributeRuleImpl;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDSchema;

public class GlobalAttributeRule extends AbstractRule{
	public static final  String  ID = "com.ibm.xtools.transform.uml2.xsd.umlenumeration.rule";
	
	public GlobalAttributeRule(){
		this(ID, LocalizedStrings.getIString("GlobalAttributeRule.name")); //$NON-NLS-1$
	}
	
	public GlobalAttributeRule(String id, String name) {
		super(id, name);
	}

	protected Object createTarget(ITransformContext context) throws Exception {
		XSDAttributeDeclaration global = null;
		
		org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) context.getSource();
		
		// get the generated Schema
		Object outputSchema = context.getPropertyValue("generatedSchema");
		 
		//if schema is available then process the schema
		if (outputSchema != null && outputSchema instanceof XSDSchema)
		{
			XSDSchema schema = (XSDSchema)outputSchema;
			global = GlobalAttributeRuleImpl.processGlobalAttribute(schema, srcClass);
		}

		return global;
	}
	
	/**
	 * Override to provide additional conditions for global attribute processing of classes
	 */
    public boolean canAccept(ITransformContext context)
    {
		Object src = context.getSource();		
		// A new condition is built on each call, so the calls share no state.
		Condition srcCondition = new IsGlobalAttributeCondition();
	
		// Acceptance depends only on the source. Unlike ComplexTypeClassRule, no context property
		// such as "processUnmarkedClass" can widen it.
		return srcCondition.isSatisfied(src);
    }	
}
