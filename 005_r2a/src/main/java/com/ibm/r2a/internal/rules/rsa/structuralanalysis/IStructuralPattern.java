package com.ibm.r2a.internal.rules.rsa.structuralanalysis;

import com.ibm.r2a.internal.engine.IProblem;

/**
 * <!-- begin-user-doc --> A representation of the model object ' <em><b>Pattern</b></em>'. <!-- end-user-doc -->
 * <!-- begin-model-doc --> Represents an abstract pattern. 
 * It will be applied to graphs and search for objects that matches it.
 * <!-- end-model-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern#getGraphLevel <em>Graph Level</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getIStructuralPattern()
 * @model abstract="true"
 * @generated
 */
public interface IStructuralPattern extends IProblem {
	/**
	 * Returns the value of the '<em><b>Graph Level</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Graph Level</em>' attribute.
	 * @see #setGraphLevel(String)
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getIStructuralPattern_GraphLevel()
	 * @model
	 * @generated
	 */
	String getGraphLevel();

	/**
	 * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern#getGraphLevel <em>Graph Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Graph Level</em>' attribute.
	 * @see #getGraphLevel()
	 * @generated
	 */
	void setGraphLevel(String value);

}
