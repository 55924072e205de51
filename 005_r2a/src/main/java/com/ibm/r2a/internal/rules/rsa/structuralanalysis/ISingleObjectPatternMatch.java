package com.ibm.r2a.internal.rules.rsa.structuralanalysis;

/**
 * <!-- begin-user-doc --> A representation of the model object ' <em><b>Local Pattern Match</b></em>'. <!--
 * end-user-doc -->
 * <!-- begin-model-doc --> A match for a local pattern. 
 * Stores the package matching the pattern.<!-- end-model-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch#getMatchingObject <em>Matching Object</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getISingleObjectPatternMatch()
 * @model
 * @generated
 */
public interface ISingleObjectPatternMatch extends IStructuralMatch {
	/**
	 * Returns the value of the '<em><b>Matching Object</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Matching Object</em>' attribute.
	 * @see #setMatchingObject(Object)
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getISingleObjectPatternMatch_MatchingObject()
	 * @model
	 * @generated
	 */
	Object getMatchingObject();

	/**
	 * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPatternMatch#getMatchingObject <em>Matching Object</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Matching Object</em>' attribute.
	 * @see #getMatchingObject()
	 * @generated
	 */
	void setMatchingObject(Object value);

}
