package com.ibm.r2a.internal.rules.rsa.architecturalcontrol;

import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>IPackage
 * Dependency Introduced</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced#getFrom
 * Package <em>From Package</em>}</li>
 * <li>{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced#getTo
 * Package <em>To Package</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage#getIPackageDependencyIntroduced()
 * @extends com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroduced
 */
public interface IPackageDependencyIntroduced extends
        IDependencyIntroduced {

    /**
     * Returns the value of the '<em><b>From Package</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>From Package</em>' reference.
     * @model derived="false"
     * @generated
     */
    IPackageProxy getFromPackage();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced#getFromPackage
     * <em>From Package</em>}' reference. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>From Package</em>' reference.
     * @generated
     */
    void setFromPackage(IPackageProxy value);

	/**
     * Returns the value of the '<em><b>To Package</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>To Package</em>' reference.
     * @model derived="false"
     * @generated
     */
    IPackageProxy getToPackage();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IPackageDependencyIntroduced#getToPackage
     * <em>To Package</em>}' reference. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>To Package</em>' reference.
     * @generated
     */
    void setToPackage(IPackageProxy value);

}
