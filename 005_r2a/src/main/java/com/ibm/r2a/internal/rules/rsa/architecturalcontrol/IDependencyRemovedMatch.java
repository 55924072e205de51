package com.ibm.r2a.internal.rules.rsa.architecturalcontrol;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>IDependen
 * cy Removed Match</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch#getFrom
 * <em>From</em>}</li>
 * <li>{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch#getTo
 * <em>To</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage#getIDependencyRemovedMatch()
 * @extends com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralMatch
 */
public interface IDependencyRemovedMatch extends IStructuralMatch {

    /**
     * Returns the value of the '<em><b>From</b></em>' attribute.
	* <!-- begin-user-doc --> <!-- end-user-doc -->
	* @return the value of the '<em>From</em>' attribute.
	* @model dataType="com.ibm.r2a.internal.rules.rsa.architecturalcontrol.JavaObject"
     * @generated
	*/
    Object getFrom();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch#getFrom
     * <em>From</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>From</em>' attribute.
     * @generated
     */
    void setFrom(Object value);

	/**
     * Returns the value of the '<em><b>To</b></em>' attribute.
	* <!-- begin-user-doc --> <!-- end-user-doc -->
	* @return the value of the '<em>To</em>' attribute.
	* @model dataType="com.ibm.r2a.internal.rules.rsa.architecturalcontrol.JavaObject"
     * @generated
	*/
    Object getTo();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemovedMatch#getTo
     * <em>To</em>}' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>To</em>' attribute.
     * @generated
     */
    void setTo(Object value);

}
