package com.ibm.r2a.internal.rules.rsa.architecturalcontrol;

import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>ICompo
 * nent Dependency Introduced</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced#getFrom
 * Component <em>From Component</em>}</li>
 * <li>{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced#getTo
 * Component <em>To Component</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage#getIComponentDependencyIntroduced()
 * @extends com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyIntroduced
 */
public interface IComponentDependencyIntroduced extends
        IDependencyIntroduced {

    /**
     * Returns the value of the '<em><b>From Component</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>From Component</em>' reference.
     * @model derived="false"
     * @generated
     */
    IComponentTypeProxy getFromComponent();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced#getFromComponent
     * <em>From Component</em>}' reference. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>From Component</em>' reference.
     * @generated
     */
    void setFromComponent(IComponentTypeProxy value);

	/**
     * Returns the value of the '<em><b>To Component</b></em>' reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>To Component</em>' reference.
     * @model derived="false"
     * @generated
     */
    IComponentTypeProxy getToComponent();

    /**
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyIntroduced#getToComponent
     * <em>To Component</em>}' reference. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>To Component</em>' reference.
     * @generated
     */
    void setToComponent(IComponentTypeProxy value);

}
