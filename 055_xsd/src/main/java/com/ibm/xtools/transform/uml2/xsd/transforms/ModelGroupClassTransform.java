/*
 * Converts classes satisfying IsModelGroupCondition into XSD model groups. initialize installs
 * that condition and adds ModelGroupClassRule and a comment extractor, then three extractors. One
 * sends UML Property elements to a sub-transform running ModelGroupPropertyRule. The other two
 * send nested classes and nested enumerations to a single nested-type transform created from the
 * transformation service's registered descriptor.
 */
package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.core.TransformationServiceUtil;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsModelGroupCondition;
import com.ibm.xtools.transform.uml2.xsd.rules.ModelGroupClassRule;
import com.ibm.xtools.transform.uml2.xsd.rules.ModelGroupPropertyRule;
import com.ibm.xtools.transform.uml2.xsd.utils.TransformUtility;

import org.eclipse.uml2.UML2Package;

public class ModelGroupClassTransform extends UMLTransform {

	public final static String ID = "com.ibm.xtools.transform.uml2.xsd.modelGroup.transform";

	/**
	 * Delegates with ID to the String constructor, which runs initialize.
	 */
	public ModelGroupClassTransform() {
		this(ID);
	}

	public ModelGroupClassTransform(String id) {
		super(id);
		initialize();
	}
	
	
	public ModelGroupClassTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
		initialize();
	}

	private void initialize() {
		Condition condition = new IsModelGroupCondition();
		// Acceptance here rests on this condition alone; unlike ComplexTypeClassTransform, no
		// canAccept override consults processUnmarkedClass.
		setAcceptCondition(condition);
		
		UML2Package umlPkg = UML2Package.eINSTANCE;
		
		add(new ModelGroupClassRule());
		
		//Add a comment extractor
		add(TransformUtility.getCommentExtractor());
		
		//Add a transform for transforming property of a model group class
		Transform propertyTransform = new Transform("com.ibm.xtools.transform.uml2.xsd.modelGroup.property.transform");
		// Properties are filtered by kind here as well as by the extractor's Property argument.
		propertyTransform.setAcceptCondition(new IsElementKindCondition(umlPkg.getProperty()));
		propertyTransform.add(new ModelGroupPropertyRule());
		propertyTransform.add(TransformUtility.getCommentExtractor());

		UMLElementKindExtractor propertyExtractor = new UMLElementKindExtractor(
				"com.ibm.xtools.uml2.xsd.modelgroup.property.extractor", 
				propertyTransform, 
				umlPkg.getProperty());

		add(propertyExtractor);
		
		// Add an extractor for nested class
		ITransformationDescriptor desc = TransformationServiceUtil
		.getTransformationDescriptor("com.ibm.xtools.transform.uml2.xsd.nestedType.transform");
		// Created once per instance and shared by the class and enumeration extractors below. The
		// descriptor is looked up by the same ID string that NestedTypeTransform.ID holds.
		AbstractTransform nestedTypeTransform = TransformationServiceUtil
				.createTransformation(desc);

		UMLElementKindExtractor nestedTypeExtractor = new UMLElementKindExtractor("com.ibm.xtools.uml2.xsd.nestedType.extractor", nestedTypeTransform, UML2Package.eINSTANCE.getClass_());
		add(nestedTypeExtractor);
		
		// Add an extractor for nested enumeration
		UMLElementKindExtractor enumerationExtractor = new UMLElementKindExtractor("com.ibm.xtools.uml2.xsd.nestedEnumeration.extractor", nestedTypeTransform, UML2Package.eINSTANCE.getEnumeration());
		add(enumerationExtractor);
	}	

}
