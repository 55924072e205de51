package com.ibm.xtools.comparemerge.emf.internal.conditions;

import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Condition on a single feature.
 */
public abstract class SingleFeatureCondition extends EObjectConditionImpl {
	/**
	 * Never null after construction; equals and hashCode rely on that.
	 */
	protected EStructuralFeature feature;
	
	/**
	 * Creates a condition for the given feature on the object with the given 
	 * ID.
	 * 
	 * @param matchingId The object ID
	 * @param feature The feature
	 */
	public SingleFeatureCondition(String matchingId, EStructuralFeature feature) {
		super(matchingId);
		Assert.isNotNull(feature, "Null feature"); //$NON-NLS-1$
		this.feature = feature;
	}
	
	/**
	 * Determines if the given object is an equivalent condition.
	 * 
	 * @param obj The object to compare
	 * @return <code>true</code> if the conditions are equivalent
	 */
	public boolean equals(Object obj) {
		// The superclass checks the matching ID, and this class adds the feature.
		if (!super.equals(obj)) {
			return false;
		}
		
		if (!(obj instanceof SingleFeatureCondition)) {
			return false;
		}
		
		return feature.equals(((SingleFeatureCondition)obj).feature);
	}
	
	public int hashCode() {
		if (hash == 0) {
			// The feature's hash is folded into the ID-based hash, keeping hashCode consistent
			// with equals.
			hash = 37*super.hashCode() + feature.hashCode();
		}
		return hash;
	}  
}
