package com.ibm.r2a.internal.rules.rsa.structuralanalysis;

import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.util.graph.IConnectedComponent;

/**
 * <!-- begin-user-doc --> A representation of the model object ' <em><b>Tangle Match</b></em>'. <!--
 * end-user-doc -->
 * <!-- begin-model-doc -->Stores the connected component it is found.
 * Implements its behaviour and initial fields setting to narrow problems found.<!-- end-model-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangleMatch#getConnectedComponent <em>Connected Component</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getITangleMatch()
 * @model
 * @generated
 */
public interface ITangleMatch extends IStructuralMatch, IMatch {
	/**
	 * Returns the value of the '<em><b>Connected Component</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Connected Component</em>' attribute.
	 * @see #setConnectedComponent(IConnectedComponent)
	 * @see com.ibm.r2a.internal.rules.rsa.structuralanalysis.StructuralanalysisPackage#getITangleMatch_ConnectedComponent()
	 * @model
	 * @generated
	 */
	IConnectedComponent getConnectedComponent();

	/**
	 * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.structuralanalysis.ITangleMatch#getConnectedComponent <em>Connected Component</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Connected Component</em>' attribute.
	 * @see #getConnectedComponent()
	 * @generated
	 */
	void setConnectedComponent(IConnectedComponent value);

}
