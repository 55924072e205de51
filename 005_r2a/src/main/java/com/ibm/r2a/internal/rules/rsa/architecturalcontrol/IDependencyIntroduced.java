package com.ibm.r2a.internal.rules.rsa.architecturalcontrol;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>IDependen
 * cy Introduced</b></em>'. <!-- end-user-doc --> <p>
 * </p>
 * 
 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage#getIDependencyIntroduced()
 * @extends com.ibm.r2a.internal.rules.rsa.structuralanalysis.IStructuralPattern
 */
public interface IDependencyIntroduced extends IStructuralPattern {

    /**
     * Returns the value of the '<em><b>From</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>From</em>' attribute.
     * @model dataType="com.ibm.r2a.internal.rules.rsa.architecturalcontrol.JavaObject"
     *        derived="false"
     * @generated
     */
    Object getFrom();

    /**
     * Returns the value of the '<em><b>To</b></em>' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>To</em>' attribute.
     * @model dataType="com.ibm.r2a.internal.rules.rsa.architecturalcontrol.JavaObject"
     *        derived="false"
     * @generated
     */
    Object getTo();

}
