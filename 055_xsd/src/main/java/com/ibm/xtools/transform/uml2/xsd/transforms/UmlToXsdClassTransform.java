package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.TransformationServiceUtil;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.xsd.conditions.HasSimpleBaseClassCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsAnonymousTypeCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsAttributeGroupCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsEnumerationCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsGlobalAttributeCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsGlobalElementCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsModelGroupCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsSimpleTypeCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsUMLClassCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsXsdBuiltinTypeCondition;
import com.ibm.xtools.transform.uml2.xsd.rules.BuiltinTypeRule;
import com.ibm.xtools.transform.uml2.xsd.rules.ConsumeSourceRule;

/**
 * Routes each UML class to exactly one XSD construct by trying specialized transforms in a fixed
 * order and falling back to a complexType.
 */
public class UmlToXsdClassTransform extends UMLTransform
{
	public static String ID = "com.ibm.xtools.transform.uml2.xsd.class.transform";

	public UmlToXsdClassTransform()
	{
		this(ID);
	}

	public UmlToXsdClassTransform(ITransformationDescriptor info)
	{
		super(info);
		initialize();
	}

	public UmlToXsdClassTransform(String transformId)
	{
		super(transformId);
		initialize();
	}

	private void initialize()
	{
		// The same class-kind condition is reused below, so the anonymous and simple-base consume
		// rules also apply only to classes.
		Condition testCondition = new IsUMLClassCondition();
		setAcceptCondition(testCondition);
		// Consume Anonymous Type
		add(new ConsumeSourceRule(testCondition.AND(new IsAnonymousTypeCondition())));
		// Transform a class with EAnnotation = enumeration
		add(getTransformationById("com.ibm.xtools.transform.uml2.xsd.enumeration.transform"));
		// Each specialized transform is followed by a consume rule on the same kind, so a handled
		// class is not picked up again by a later transform in this list.
		add(new ConsumeSourceRule(new IsEnumerationCondition()));
		// Transform a class with EAnnotation = model group
		add(getTransformationById("com.ibm.xtools.transform.uml2.xsd.modelGroup.transform"));
		add(new ConsumeSourceRule(new IsModelGroupCondition()));
		// Transform a class with EAnnotation = attribute group
		add(getTransformationById("com.ibm.xtools.transform.uml2.xsd.attributeGroup.transform"));
		add(new ConsumeSourceRule(new IsAttributeGroupCondition()));
		// Transform a class with EAnnotation = global element
		add(getTransformationById("com.ibm.xtools.transform.uml2.xsd.globalElement.transform"));
		add(new ConsumeSourceRule(new IsGlobalElementCondition()));
		// Transform a class with EAnnotation = global attribute
		add(getTransformationById("com.ibm.xtools.transform.uml2.xsd.globalAttribute.transform"));
		add(new ConsumeSourceRule(new IsGlobalAttributeCondition()));
		// Transform a class with EAnnotation = XSD primitive type
		add(new BuiltinTypeRule());
		add(new ConsumeSourceRule(new IsXsdBuiltinTypeCondition()));
		// Transform a class with EAnnotation = simple type
		add(getTransformationById("com.ibm.xtools.transform.uml2.xsd.simpleType.transform"));
		add(new ConsumeSourceRule(new IsSimpleTypeCondition()));
		// Transform a class with a generalization & XSD primitive type parent
		add(getTransformationById("com.ibm.xtools.transform.uml2.xsd.simple.content.class.transform"));
		add(new ConsumeSourceRule(testCondition.AND(new HasSimpleBaseClassCondition())));
		// Transform a class by default to complexType
		add(getTransformationById("com.ibm.xtools.transform.uml2.xsd.complexType.transform"));
	}

	/**
	 * Returns a transformation instance of the given ID
	 * @param transformId the ID for the transformation
	 * @return a transformation instance of the given kind
	 */
	private AbstractTransform getTransformationById(String transformId)
	{
		// A new instance is created for each registered ID, so this class holds its own copies of
		// the sub-transforms.
		ITransformationDescriptor descriptor = TransformationServiceUtil.getTransformationDescriptor(transformId);
		return TransformationServiceUtil.createTransformation(descriptor);
	}	
}
