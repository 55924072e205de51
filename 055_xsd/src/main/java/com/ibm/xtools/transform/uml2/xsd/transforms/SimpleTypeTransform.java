/*
 * Converts elements satisfying IsSimpleTypeCondition into XSD simple types using SimpleTypeRule
 * and a comment extractor. Each constructor runs initialize, which installs that condition and
 * adds both.
 */
package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsSimpleTypeCondition;
import com.ibm.xtools.transform.uml2.xsd.rules.SimpleTypeRule;
import com.ibm.xtools.transform.uml2.xsd.utils.TransformUtility;

public class SimpleTypeTransform extends UMLTransform {

	public final static String ID = "com.ibm.xtools.transform.uml2.xsd.simpleType.transform"; //$NON-NLS-1$

	/**
	 * Delegates with ID to the String constructor, so initialize runs once.
	 */
	public SimpleTypeTransform() {
		this(ID);
	}

	public SimpleTypeTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
		initialize();
	}

	public SimpleTypeTransform(String id) {
		super(id);
		initialize();
	}

	private void initialize(){
		Condition condition = new IsSimpleTypeCondition();
		setAcceptCondition(condition);

		add(new SimpleTypeRule());
		add(TransformUtility.getCommentExtractor());
	}

}
