package com.ibm.r2a.internal.rules.rsa.structuralanalysis;

/**
 * <!-- begin-user-doc --> A representation of the model object ' <em><b>Local Breakable</b></em>'. <!--
 * end-user-doc -->
 * <!-- begin-model-doc --> A breakable means that an object depends on many others objects.<!-- end-model-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalBreakable#getDependenciesThreshold <em>Dependencies Threshold</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getILocalBreakable()
 * @model
 * @generated
 */
public interface ILocalBreakable extends ISingleObjectPattern {
	/**
	 * Returns the value of the '<em><b>Dependencies Threshold</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Dependencies Threshold</em>' attribute.
	 * @see #setDependenciesThreshold(int)
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getILocalBreakable_DependenciesThreshold()
	 * @model
	 * @generated
	 */
	int getDependenciesThreshold();

	/**
	 * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalBreakable#getDependenciesThreshold <em>Dependencies Threshold</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Dependencies Threshold</em>' attribute.
	 * @see #getDependenciesThreshold()
	 * @generated
	 */
	void setDependenciesThreshold(int value);

}
