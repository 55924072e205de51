/*
 * Converts UML classes into XSD complex types. initialize adds ComplexTypeClassRule and a comment
 * extractor, then a property sub-transform driven by ComplexTypePropertyRule. It also adds two
 * extractors that route nested classes and nested enumerations to one nested-type transform
 * obtained from the transformation service. canAccept replaces a fixed accept condition and reads
 * the processUnmarkedClass context property on every call to decide whether classes lacking
 * complex-type marking are also taken.
 */
package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.core.TransformationServiceUtil;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsComplexTypeCondition;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsUMLClassCondition;
import com.ibm.xtools.transform.uml2.xsd.rules.ComplexTypeClassRule;
import com.ibm.xtools.transform.uml2.xsd.rules.ComplexTypePropertyRule;
import com.ibm.xtools.transform.uml2.xsd.utils.TransformUtility;

import org.eclipse.uml2.UML2Package;

public class ComplexTypeClassTransform extends UMLTransform {

	public final static String ID = "com.ibm.xtools.transform.uml2.xsd.complexType.transform"; //$NON-NLS-1$

	/**
	 * Delegates with ID to the String constructor, which runs initialize.
	 */
	public ComplexTypeClassTransform() {
		this(ID);
	}

	public ComplexTypeClassTransform(String id) {
		super(id);
		initialize();
	}
	
	public ComplexTypeClassTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
		initialize();
	}

	private void initialize(){
		UML2Package umlPkg = UML2Package.eINSTANCE;

		add(new ComplexTypeClassRule());
		
		add(TransformUtility.getCommentExtractor());
		
		// Transformation for properties
		Transform transform = new Transform("com.ibm.xtools.transform.uml2.xsd.property.transform");
		transform.setAcceptCondition(new IsElementKindCondition(umlPkg.getProperty()));
		transform.add(new ComplexTypePropertyRule());
		transform.add(TransformUtility.getCommentExtractor());

		UMLElementKindExtractor extractor = new UMLElementKindExtractor(
				"com.ibm.xtools.uml2.xsd.property.extractor",
				transform, umlPkg.getProperty());

		add(extractor);
		
		// Add an extractor for nested class
		ITransformationDescriptor desc = TransformationServiceUtil
		.getTransformationDescriptor("com.ibm.xtools.transform.uml2.xsd.nestedType.transform");
		// One transform instance, built from the registered descriptor for the nested-type ID, is
		// shared by both the class and enumeration extractors below.
		AbstractTransform at = TransformationServiceUtil
				.createTransformation(desc);

		extractor = new UMLElementKindExtractor("com.ibm.xtools.uml2.xsd.nestedTypeClass.extractor", at, UML2Package.eINSTANCE.getClass_());
		add(extractor);
		
		// Add an extractor for nested enumeration
		extractor = new UMLElementKindExtractor("com.ibm.xtools.uml2.xsd.nestedEnumeration.extractor", at, UML2Package.eINSTANCE.getEnumeration());
		add(extractor);
		
	}
	
	/**
	 * Only UML classes can pass; among them, a class is accepted if IsComplexTypeCondition holds
	 * or if unmarked classes are allowed.
	 */
	public boolean canAccept(ITransformContext context) {
		
		boolean result = false;
		Object src = context.getSource();
		Condition baseCondition = new IsUMLClassCondition();
		if (baseCondition.isSatisfied(src)){
			Condition condition = new IsComplexTypeCondition();
			Object value = context
					.getPropertyValue("processUnmarkedClass");
			// Defaults to true when the property is absent or not a String, so in that case every
			// UML class is accepted. The comparison ignores case: "TRUE" gives true, while "false"
			// or "yes" give false and restrict acceptance to classes satisfying
			// IsComplexTypeCondition.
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
