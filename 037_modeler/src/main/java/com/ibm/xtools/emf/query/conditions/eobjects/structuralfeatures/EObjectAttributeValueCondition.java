package com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures;

import org.eclipse.emf.ecore.EAttribute;

import com.ibm.xtools.emf.query.conditions.Condition;

/**
 * The condition that a value of an attribute of an element satisfies a
 * condition.
 */
public class EObjectAttributeValueCondition
	extends EObjectStructuralFeatureValueCondition {

	/**
	 * @param attribute the attribute
	 * @param valueCondition the condition on its value
	 * @param getter reads the value
	 */
	public EObjectAttributeValueCondition(EAttribute attribute, Condition valueCondition,
			IEStructuralFeatureValueGetter getter) {
		// With no context condition, every element whose metaclass has the attribute is tested.
		super(null, attribute, valueCondition, getter);
	}
}
