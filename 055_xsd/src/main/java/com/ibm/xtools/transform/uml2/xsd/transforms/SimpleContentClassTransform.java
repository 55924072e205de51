/*
 * Converts UML classes that have a simple base class into XSD complex types with simple content.
 * initialize adds SimpleContentClassRule and an extractor that routes the class's UML Property
 * elements to a sub-transform. That sub-transform runs SimpleContentPropertyRule and a comment
 * extractor. canAccept combines the class-kind and base-class checks with the same
 * processUnmarkedClass switch used by ComplexTypeClassTransform.
 */
package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.xsd.conditions.HasSimpleBaseClassCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsComplexTypeCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsUMLClassCondition;
import com.ibm.xtools.transform.uml2.xsd.rules.SimpleContentClassRule;
import com.ibm.xtools.transform.uml2.xsd.rules.SimpleContentPropertyRule;
import com.ibm.xtools.transform.uml2.xsd.utils.TransformUtility;

import org.eclipse.uml2.UML2Package;

public class SimpleContentClassTransform extends UMLTransform {

	public static String ID = "com.ibm.xtools.transform.uml2.xsd.simple.content.class.transform";

	/**
	 * Delegates with ID to the String constructor, which runs initialize.
	 */
	public SimpleContentClassTransform() {
		this(ID);
	}

	public SimpleContentClassTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
		initialize();
	}

	public SimpleContentClassTransform(String id) {
		super(id);
		initialize();
	}

	private void initialize(){
		UML2Package umlPkg = UML2Package.eINSTANCE;

		add(new SimpleContentClassRule());
		
		// Transformation for properties
		Transform transform = new Transform("com.ibm.xtools.transform.uml2.xsd.simple.content.property.transform");
		transform.setAcceptCondition(new IsElementKindCondition(umlPkg.getProperty()));
		transform.add(new SimpleContentPropertyRule());
		transform.add(TransformUtility.getCommentExtractor());

		UMLElementKindExtractor extractor = new UMLElementKindExtractor(
				"com.ibm.xtools.uml2.xsd.property.extractor",
				transform, umlPkg.getProperty());

		add(extractor);
	}

	public boolean canAccept(ITransformContext context) {
		boolean result = false;
		Object src = context.getSource();
		// Both conditions must hold, so a UML class without a simple base class is rejected before
		// the property is read.
		Condition baseCondition = (new IsUMLClassCondition()).AND(new HasSimpleBaseClassCondition());
		if (baseCondition.isSatisfied(src)){
			Condition condition = new IsComplexTypeCondition();
			Object value = context
					.getPropertyValue("processUnmarkedClass");
			// Absent or non-String values mean true; with "false", only a class that also
			// satisfies IsComplexTypeCondition is accepted. For example, a class with a simple
			// base, no complex-type marking and processUnmarkedClass set to "TRUE" is accepted.
			boolean doUnmarkedClass = true;
			if (value != null && value instanceof String)
			{
				doUnmarkedClass = (((String)value).equalsIgnoreCase("true"));
			}
			result = condition.isSatisfied(src) || doUnmarkedClass;
		}
		return result;
	}

}
