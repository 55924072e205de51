package com.ibm.xtools.transform.uml2.xsd.rules;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.xsd.l10n.LocalizedStrings;
import com.ibm.xtools.transform.uml2.xsd.rules.impl.AttributeGroupPropertyRuleImpl;

import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;

public class AttributeGroupPropertyRule extends AbstractRule{
	public static final  String  ID = "com.ibm.xtools.transform.uml2.xsd.attributeGroup.property.rule";

	public AttributeGroupPropertyRule() {
		// This reuses the attribute group class rule's name key and sets the same accept
		// condition as the (id, name) constructor.
		super(ID, LocalizedStrings.getIString("AttributeGroupClassRule.name")); //$NON-NLS-1$
		setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getProperty()));
	}
	
	public AttributeGroupPropertyRule(String id, String name) {
		super(id, name);

		setAcceptCondition(new IsElementKindCondition(UML2Package.eINSTANCE.getProperty()));
	}

	/**
	 * Only properties whose target container is an attribute group are processed; otherwise null
	 * is returned and no target is made.
	 */
	protected Object createTarget(ITransformContext context) throws Exception {
		Property srcProperty = (Property) context.getSource();
		
		// make sure we have an attribute group generated for the owning class
		Object targetContainer = context.getTargetContainer();
		XSDComponent xsdComponent = null;
		
		// The schema is not checked here; a missing or non-schema value is passed on as null or
		// fails the cast.
		if(null != targetContainer  &&  targetContainer instanceof XSDAttributeGroupDefinition){

			// get the generated Schema
			Object outputSchema = context.getPropertyValue("generatedSchema");

			// the enclosing attributeGroup
			XSDAttributeGroupDefinition enclosingAttributeGroup = (XSDAttributeGroupDefinition)  targetContainer;
			
			// call to process the property
			xsdComponent = AttributeGroupPropertyRuleImpl
				.processAtributeGroupProperty(
					(XSDSchema) outputSchema,
					enclosingAttributeGroup, srcProperty);
		}
		return xsdComponent;
	}
}
