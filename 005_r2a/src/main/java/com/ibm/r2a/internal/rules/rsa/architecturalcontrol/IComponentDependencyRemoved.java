package com.ibm.r2a.internal.rules.rsa.architecturalcontrol;

import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>IComponen
 * t Dependency Removed</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved#getFrom
 * Component <em>From Component</em>}</li>
 * <li>{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved#getTo
 * Component <em>To Component</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage#getIComponentDependencyRemoved()
 * @extends com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IDependencyRemoved
 */
public interface IComponentDependencyRemoved extends
        IDependencyRemoved {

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
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved#getFromComponent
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
     * Sets the value of the '{@link com.ibm.r2a.internal.rules.rsa.architecturalcontrol.IComponentDependencyRemoved#getToComponent
     * <em>To Component</em>}' reference. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param value
     *            the new value of the '<em>To Component</em>' reference.
     * @generated
     */
    void setToComponent(IComponentTypeProxy value);

}
