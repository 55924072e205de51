package com.ibm.r2a.internal.jdt.proxy.impl;

import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IFieldProxy;
import com.ibm.r2a.internal.jdt.proxy.ITypeProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyPackage;
import com.ibm.r2a.internal.util.filter.impl.AndFilter;
import com.ibm.r2a.internal.util.filter.impl.InstanceOfFilter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.JavaModelException;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>IField Proxy</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.r2a.internal.jdt.proxy.impl.IFieldProxyImpl#getName <em>
 * Name</em>}</li>
 * <li>{@link com.ibm.r2a.internal.jdt.proxy.impl.IFieldProxyImpl#getComponentProxy
 * <em>Component Proxy</em>}</li>
 * <li>{@link com.ibm.r2a.internal.jdt.proxy.impl.IFieldProxyImpl#getType <em>Type</em>}
 * </li>
 * </ul>
 * </p>
 * 
 */
public class IFieldProxyImpl extends IMemberProxyImpl implements IFieldProxy {
	// -------------------------------------------------------------------------
	/**
	 * <!-- begin-user-doc --> Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.jdt.proxy.IFieldProxy <em>IField Proxy</em>}'. <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>IField Proxy</em>'.
	 * @see com.ibm.r2a.internal.jdt.proxy.IFieldProxy
	 * @generated __NO_PATTERN__
	 */
	@Override
	protected EClass eStaticClass() {
		return ProxyPackage.eINSTANCE.getIFieldProxy();
	}

	/**
	 * <!-- begin-user-doc --> An implementation of the model object '<em><b>IField Proxy</b></em>'. <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	protected IFieldProxyImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getType() <em>Type</em>}' reference. <!--
	 * end-user-doc -->
	 * 
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected ITypeProxy type = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ITypeProxy getType() {
		return type;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetType(ITypeProxy newType, NotificationChain msgs) {
		ITypeProxy oldType = type;
		type = newType;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ProxyPackage.IFIELD_PROXY__TYPE,
					oldType, newType);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setType(ITypeProxy newType) {
		if (newType != type)
		{
			NotificationChain msgs = null;
			if (type != null)
				msgs = ((InternalEObject) type).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ProxyPackage.IFIELD_PROXY__TYPE,
						null, msgs);
			if (newType != null)
				msgs = ((InternalEObject) newType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ProxyPackage.IFIELD_PROXY__TYPE,
						null, msgs);
			msgs = basicSetType(newType, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProxyPackage.IFIELD_PROXY__TYPE, newType, newType));
	}

	// -------------------------------------------------------------------------
	/*
	 * Javadoc copied from interface.
	 */
	public IField getField()
	{
		AndFilter filter = new AndFilter(new InstanceOfFilter(IField.class), new JavaCoreUtils.JavaElementNameFilter(getName()));
		try
		{
			return (IField) JavaCoreUtils.getElement(this.getComponentProxy().getType(), filter);
		} catch (JavaModelException jmx)
		{
			R2AJdtPlugin.getDefault().error(jmx);
			return null;
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ProxyPackage.IFIELD_PROXY__COMPONENT_PROXY:
					return basicSetComponentProxy(null, msgs);
				case ProxyPackage.IFIELD_PROXY__TYPE:
					return basicSetType(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IFIELD_PROXY__NAME:
				return getName();
			case ProxyPackage.IFIELD_PROXY__COMPONENT_PROXY:
				return getComponentProxy();
			case ProxyPackage.IFIELD_PROXY__TYPE:
				return getType();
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
			case ProxyPackage.IFIELD_PROXY__NAME:
				setName((String) newValue);
				return;
			case ProxyPackage.IFIELD_PROXY__COMPONENT_PROXY:
				setComponentProxy((IComponentTypeProxy) newValue);
				return;
			case ProxyPackage.IFIELD_PROXY__TYPE:
				setType((ITypeProxy) newValue);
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
			case ProxyPackage.IFIELD_PROXY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ProxyPackage.IFIELD_PROXY__COMPONENT_PROXY:
				setComponentProxy((IComponentTypeProxy) null);
				return;
			case ProxyPackage.IFIELD_PROXY__TYPE:
				setType((ITypeProxy) null);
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
			case ProxyPackage.IFIELD_PROXY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ProxyPackage.IFIELD_PROXY__COMPONENT_PROXY:
				return componentProxy != null;
			case ProxyPackage.IFIELD_PROXY__TYPE:
				return type != null;
		}
		return eDynamicIsSet(eFeature);
	}

}
