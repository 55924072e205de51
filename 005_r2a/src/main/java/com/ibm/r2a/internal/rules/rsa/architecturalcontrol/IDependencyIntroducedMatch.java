package com.ibm.r2a.internal.rules.rsa.architecturalcontrol;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch;
import com.ibm.r2a.internal.util.graph.IEdge;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>IDependen
 * cy Introduced Match</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroducedMatch#getEdge
 * <em>Edge</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage#getIDependencyIntroducedMatch()
 * @extends com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch
 */
public interface IDependencyIntroducedMatch extends IStructuralMatch {

    /**
     * Returns the value of the '<em><b>Edge</b></em>' attribute.
	* <!-- begin-user-doc --> <!-- end-user-doc -->
	* @return the value of the '<em>Edge</em>' attribute.
	* @model dataType="com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IEdge"
     * @generated
	*/
    IEdge getEdge();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroducedMatch#getEdge
     * <em>Edge</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>Edge</em>' attribute.
     * @generated
     */
    void setEdge(IEdge value);

}
