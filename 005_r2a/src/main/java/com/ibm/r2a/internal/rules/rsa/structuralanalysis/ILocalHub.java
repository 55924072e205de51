package com.ibm.r2a.internal.rules.rsa.structuralanalysis;

/**
 * <!-- begin-user-doc --> A representation of the model object ' <em><b>Local Hub</b></em>'. <!-- end-user-doc
 * -->
 * <!-- begin-model-doc --> A hub means that there are many objects that depend on it and it depends on many others.
 * <!-- end-model-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalHub#getDependenciesThreshold <em>Dependencies Threshold</em>}</li>
 *   <li>{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalHub#getDependentsThreshold <em>Dependents Threshold</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getILocalHub()
 * @model
 * @generated
 */
public interface ILocalHub extends ISingleObjectPattern {
	/**
	 * Returns the value of the '<em><b>Dependencies Threshold</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Dependencies Threshold</em>' attribute.
	 * @see #setDependenciesThreshold(int)
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getILocalHub_DependenciesThreshold()
	 * @model
	 * @generated
	 */
	int getDependenciesThreshold();

	/**
	 * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalHub#getDependenciesThreshold <em>Dependencies Threshold</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Dependencies Threshold</em>' attribute.
	 * @see #getDependenciesThreshold()
	 * @generated
	 */
	void setDependenciesThreshold(int value);

	/**
	 * Returns the value of the '<em><b>Dependents Threshold</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Dependents Threshold</em>' attribute.
	 * @see #setDependentsThreshold(int)
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getILocalHub_DependentsThreshold()
	 * @model
	 * @generated
	 */
	int getDependentsThreshold();

	/**
	 * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ILocalHub#getDependentsThreshold <em>Dependents Threshold</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Dependents Threshold</em>' attribute.
	 * @see #getDependentsThreshold()
	 * @generated
	 */
	void setDependentsThreshold(int value);

}
