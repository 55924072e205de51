/*
 * Builds a UML-to-XSD transform for classes that satisfy IsAttributeGroupCondition. Each
 * constructor ends in initialize, which installs that condition and adds AttributeGroupClassRule
 * and a comment extractor for the class itself. It then adds an extractor that feeds the class's
 * UML Property elements to a separate sub-transform running AttributeGroupPropertyRule and its own
 * comment extractor.
 */
package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsAttributeGroupCondition;
import com.ibm.xtools.transform.uml2.xsd.rules.AttributeGroupClassRule;
import com.ibm.xtools.transform.uml2.xsd.rules.AttributeGroupPropertyRule;
import com.ibm.xtools.transform.uml2.xsd.utils.TransformUtility;

import org.eclipse.uml2.UML2Package;

public class AttributeGroupClassTransform extends UMLTransform {

	public final static String ID = "com.ibm.xtools.transform.uml2.xsd.attributeGroup.transform";

	/**
	 * Delegates to the String constructor with ID, so a default instance still runs initialize
	 * once.
	 */
	public AttributeGroupClassTransform() {
		this(ID);
	}

	public AttributeGroupClassTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
		initialize();
	}
	
	public AttributeGroupClassTransform(String id) {
		super(id);
		initialize();
	}


	private void initialize(){
		Condition condition = new IsAttributeGroupCondition();
		setAcceptCondition(condition);
		
		UML2Package umlPkg = UML2Package.eINSTANCE;
		
		add(new AttributeGroupClassRule());
		add(TransformUtility.getCommentExtractor());
		
		// Transformation for properties
		Transform transform = new Transform("com.ibm.xtools.transform.uml2.xsd.ATTRIBUTEGroup.property.transform");
		// The sub-transform accepts only Property elements, and the extractor below is given the
		// same Property kind, so both filters agree on what reaches AttributeGroupPropertyRule.
		transform.setAcceptCondition(new IsElementKindCondition(umlPkg.getProperty()));
		transform.add(new AttributeGroupPropertyRule());
		transform.add(TransformUtility.getCommentExtractor());
		UMLElementKindExtractor extractor = new UMLElementKindExtractor(
				"com.ibm.xtools.uml2.xsd.modelgroup.property.extractor",
				transform, umlPkg.getProperty());

		add(extractor);
	}	

}
