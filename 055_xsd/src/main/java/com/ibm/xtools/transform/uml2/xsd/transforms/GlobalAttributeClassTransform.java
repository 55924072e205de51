/*
 * Converts UML elements satisfying IsGlobalAttributeCondition into XSD output using
 * GlobalAttributeRule plus a comment extractor, with no sub-transforms. Acceptance is decided by
 * overriding canAccept rather than by installing an accept condition.
 */
package com.ibm.xtools.transform.uml2.xsd.transforms;

import com.ibm.xtools.emf.query.conditions.Condition;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.xsd.conditions.IsGlobalAttributeCondition;
import com.ibm.xtools.transform.uml2.xsd.rules.GlobalAttributeRule;
import com.ibm.xtools.transform.uml2.xsd.utils.TransformUtility;

public class GlobalAttributeClassTransform extends UMLTransform {

	public final static String ID = "com.ibm.xtools.transform.uml2.xsd.globalAttribute.transform"; //$NON-NLS-1$

	/**
	 * Delegates with ID to the String constructor, which runs initialize.
	 */
	public GlobalAttributeClassTransform() {
		this(ID);
	}

	public GlobalAttributeClassTransform(String id) {
		super(id);
		initialize();
	}
	
	public GlobalAttributeClassTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
		initialize();
	}

	private void initialize(){
		add(new GlobalAttributeRule());
		add(TransformUtility.getCommentExtractor());
	}
	
	/**
	 * Tests only the context's source. A new condition object is created on each call, so no
	 * condition state is kept between calls.
	 */
	public boolean canAccept(ITransformContext context) {
		Object src = context.getSource();
		Condition condition = new IsGlobalAttributeCondition();
		return condition.isSatisfied(src);
	}

}
