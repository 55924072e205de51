package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsAttributeGroupCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.AttributeGroupClassRuleImpl;

import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDSchema;

public class AttributeGroupClassRule extends AbstractRule{
	public static final  String  ID = "com.ibm.xtools.transform.uml2.xsd.attributeGroup.rule";

	public AttributeGroupClassRule() {
		// This constructor calls super directly and sets the same accept condition as the
		// (id, name) constructor.
		super(ID, LocalizedStrings.getIString("AttributeGroupClassRule.name")); //$NON-NLS-1$
		setAcceptCondition(new IsAttributeGroupCondition());
	}
	
	public AttributeGroupClassRule(String id, String name) {
		super(id, name);
		setAcceptCondition(new IsAttributeGroupCondition());
	}

	/**
	 * Returns null when no generated schema is in the context, so no attribute group is created
	 * for the class.
	 */
	protected Object createTarget(ITransformContext context) throws Exception {
		XSDAttributeGroupDefinition attributeGroup = null;
		
		// The cast assumes the accept condition admitted only UML classes; any other source throws
		// ClassCastException.
		org.eclipse.uml2.Class srcClass = (org.eclipse.uml2.Class) context.getSource();
		
		// get the generated Schema
		Object outputSchema = context.getPropertyValue("generatedSchema");
		
		//if schema is available then process the attribute group
		if(null != outputSchema && outputSchema instanceof  XSDSchema){
			attributeGroup = AttributeGroupClassRuleImpl
			.processAttributeGroupClass(
					(XSDSchema) outputSchema, srcClass);
		}
		
		return attributeGroup;
	}
}
