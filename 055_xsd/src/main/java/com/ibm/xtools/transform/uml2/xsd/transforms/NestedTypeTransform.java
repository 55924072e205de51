/*
 * Converts classes and enumerations nested inside other classes into XSD types within an enclosing
 * complex type or model group. initialize adds NestedTypeRule and two extractors that pass nested
 * classes and nested enumerations back to this same transform, so nesting of any depth is handled
 * recursively. canAccept gates each element on the convertNestedClassImplicitly property and on
 * the type of the target container. It then requires either ValidNestedTypeCondition or the
 * processUnmarkedClass property.
 */
package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsComplexTypeCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsEnumerationCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsModelGroupCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsSimpleTypeCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsUmlEnumerationCondition;
import com.ibm.xtools.transform.uml2.xsd.rules.NestedTypeRule;
import com.ibm.xtools.transform.uml2.xsd.utils.TransformUtility;

import org.eclipse.uml2.UML2Package;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;

public class NestedTypeTransform extends UMLTransform
{

	public static String ID = "com.ibm.xtools.transform.uml2.xsd.nestedType.transform";
	
	/**
	 * Satisfied when any one of the five marking conditions holds for the source.
	 */
	public static Condition ValidNestedTypeCondition = (
			new IsSimpleTypeCondition()).OR(
			new IsComplexTypeCondition() ).OR( 
			new IsModelGroupCondition() ).OR( 
			new IsEnumerationCondition() ).OR(
			new IsUmlEnumerationCondition() );
	
	public NestedTypeTransform() {
		this(ID);
	}

	public NestedTypeTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
		initialize();
	}
	
	public NestedTypeTransform(String id) {
		super(id);
		initialize();
	}

	private void initialize(){
		// Add a transform for transforming nested type
		add (new NestedTypeRule());

		// Add transform for handling nested types of nested type
		UMLElementKindExtractor nestedTypeExtractor = new UMLElementKindExtractor(
				"com.ibm.xtools.uml2.xsd.nestedNestedType.extractor",
				this, UML2Package.eINSTANCE.getClass_());
		add(nestedTypeExtractor);
		
		// Add an extractor for nested enumeration
		UMLElementKindExtractor enumerationExtractor = new UMLElementKindExtractor("com.ibm.xtools.uml2.xsd.nestedEnumeration.extractor", this, UML2Package.eINSTANCE.getEnumeration());
		add(enumerationExtractor);
	}
	
	public boolean canAccept(ITransformContext context)
	{
		// When this property is not true, nothing is accepted, whatever the source or target.
		boolean proceed = TransformUtility.getBooleanTransformProperty
			( context, "convertNestedClassImplicitly");
		if (!proceed)
			return false;
		
		boolean inScope = false;
		final Object src = context.getSource();
		
		// check if the target container is of correct type
		final Object targetContainer = context.getTargetContainer();
		// For example, an XSDComplexTypeDefinition container sets inScope. Any other container
		// type, including null, leaves it false, and the method then returns false.
		if (targetContainer instanceof XSDComponent){
			XSDComponent container = (XSDComponent)targetContainer;
			if (container instanceof XSDComplexTypeDefinition ||
				container instanceof XSDModelGroupDefinition ||
				container instanceof XSDModelGroup){
				inScope = true;
			}
		}

		// see if unmarked classes should be processed
		Object value = context
		.getPropertyValue("processUnmarkedClass");
		// Absent or non-String values mean true, so every in-scope source is accepted; a value
		// such as "False" accepts only sources meeting ValidNestedTypeCondition.
		boolean doUnmarkedClass = true;
		if (value != null && value instanceof String)
		{
			doUnmarkedClass = (((String)value).equalsIgnoreCase("true"));
		}
		if (inScope && (ValidNestedTypeCondition.isSatisfied(src) || doUnmarkedClass))
			return true;
		return false;
	}
}
