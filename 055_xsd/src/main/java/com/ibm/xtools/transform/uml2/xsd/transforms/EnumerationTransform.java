/*
 * Converts classes that satisfy IsEnumerationCondition into XSD output. initialize installs that
 * condition and adds EnumerationClassRule and a comment extractor for the class. It then adds an
 * extractor that hands the class's UML Property elements to a sub-transform running
 * EnumerationPropertyRule, which turns them into the enumeration values.
 */
package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsEnumerationCondition;
import com.ibm.xtools.transform.uml2.xsd.rules.EnumerationClassRule;
import com.ibm.xtools.transform.uml2.xsd.rules.EnumerationPropertyRule;
import com.ibm.xtools.transform.uml2.xsd.utils.TransformUtility;

import org.eclipse.uml2.UML2Package;

public class EnumerationTransform extends UMLTransform {
	
	public final static String ID = "com.ibm.xtools.transform.uml2.xsd.enumeration.transform"; //$NON-NLS-1$

	/**
	 * Delegates with ID so that initialize runs once, through the String constructor.
	 */
	public EnumerationTransform() {
		this(ID);
	}

	public EnumerationTransform(String id) {
		super(id);
		initialize();
	}
	
	public EnumerationTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
		initialize();
	}
	
	private void initialize() {
		UML2Package umlPkg = UML2Package.eINSTANCE;
		Condition condition = new IsEnumerationCondition();
		setAcceptCondition(condition);

		add(new EnumerationClassRule());
		add(TransformUtility.getCommentExtractor());
		
		//Add a transform for transforming enumeration values
		Transform propertyTransform = new Transform("com.ibm.xtools.transform.uml2.xsd.enumeration.property.transform");
		// Each property reaching the sub-transform is checked again for the Property kind before
		// EnumerationPropertyRule and the comment extractor run on it.
		propertyTransform.setAcceptCondition(new IsElementKindCondition(umlPkg.getProperty()));
		propertyTransform.add(new EnumerationPropertyRule());
		propertyTransform.add(TransformUtility.getCommentExtractor());
		
		UMLElementKindExtractor propertyExtractor = new UMLElementKindExtractor(
		"com.ibm.xtools.uml2.xsd.property.extractor",
		propertyTransform, umlPkg.getProperty());
		
		add(propertyExtractor);
		
	}
	
}
