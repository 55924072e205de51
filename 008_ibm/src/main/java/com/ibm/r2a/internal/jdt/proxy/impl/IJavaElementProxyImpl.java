package com.ibm.r2a.internal.jdt.proxy.impl;

import com.ibm.r2a.internal.jdt.proxy.IJavaElementProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>IJava Element Proxy</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.r2a.internal.jdt.proxy.impl.IJavaElementProxyImpl#getName <em>
 * Name</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class IJavaElementProxyImpl extends EObjectImpl implements IJavaElementProxy {
	// -------------------------------------------------------------------------
	/**
	 * <!-- begin-user-doc --> Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.jdt.proxy.IJavaElementProxy <em>IJava Element Proxy
	 * </em>}'. <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>IJava Element Proxy</em>'.
	 * @see com.ibm.r2a.internal.jdt.proxy.IJavaElementProxy
	 * @generated __NO_PATTERN__
	 */
	@Override
	protected EClass eStaticClass() {
		return ProxyPackage.eINSTANCE.getIJavaElementProxy();
	}

	/**
	 * <!-- begin-user-doc --> The default value of the '{@link #getName() <em>Name</em>}' attribute. <!--
	 * end-user-doc -->
	 * 
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getName() <em>Name</em>}' attribute. <!--
	 * end-user-doc -->
	 * 
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> An implementation of the model object '<em><b>IJava Element Proxy</b></em>'. <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	protected IJavaElementProxyImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProxyPackage.IJAVA_ELEMENT_PROXY__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IJAVA_ELEMENT_PROXY__NAME:
				return getName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IJAVA_ELEMENT_PROXY__NAME:
				setName((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IJAVA_ELEMENT_PROXY__NAME:
				setName(NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IJAVA_ELEMENT_PROXY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

}
