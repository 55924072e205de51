package com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures;

import org.eclipse.emf.ecore.EReference;

import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;

/**
 * The condition that an element referenced by a reference of an element
 * satisfies a condition.
 */
public class EObjectReferenceValueCondition
	extends EObjectStructuralFeatureValueCondition {

	/**
	 * @param reference the reference
	 * @param valueCondition the condition on the referenced elements
	 * @param getter reads the reference
	 */
	public EObjectReferenceValueCondition(EReference reference, EObjectCondition valueCondition,
			IEStructuralFeatureValueGetter getter) {
		// With no context condition, every element whose metaclass has the reference is tested.
		super(null, reference, valueCondition, getter);
	}

	/**
	 * @param contextCondition the condition the element itself is to satisfy
	 * @param reference the reference
	 * @param valueCondition the condition on the referenced elements
	 * @param getter reads the reference
	 */
	public EObjectReferenceValueCondition(EObjectCondition contextCondition, EReference reference,
			EObjectCondition valueCondition, IEStructuralFeatureValueGetter getter) {
		// Elements that fail the context condition are rejected before the reference is read.
		super(contextCondition, reference, valueCondition, getter);
	}
}
