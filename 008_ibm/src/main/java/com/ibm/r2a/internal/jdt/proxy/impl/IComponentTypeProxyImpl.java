package com.ibm.r2a.internal.jdt.proxy.impl;

import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyPackage;
import com.ibm.r2a.internal.util.filter.impl.AndFilter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * This is the superclass for implementations of component types.
 */
public class IComponentTypeProxyImpl extends ITypeProxyImpl implements IComponentTypeProxy {
	// -------------------------------------------------------------------------
	/*
	 * Javadoc copied from interface.
	 */
	@Override
	public int hashCode()
	{
		return this.getPackageProxy() != null ? this.getPackageProxy().hashCode() ^ this.getName().hashCode() : this
				.getName().hashCode();
	}

	// -------------------------------------------------------------------------
	/*
	 * Javadoc copied from interface.
	 */
	@Override
	public boolean equals(Object obj)
	{
		boolean same = false;
		if (obj instanceof IComponentTypeProxy)
		{
			IComponentTypeProxy that = (IComponentTypeProxy) obj;
			same = this.getArrayDimension() == that.getArrayDimension()
					&& (this.getPackageProxy() == null ? that.getPackageProxy() == null
							: ((Object) this.getPackageProxy()).equals(that.getPackageProxy()))
					&& this.getName().equals(that.getName());
		}
		return same;
	}

	// -------------------------------------------------------------------------
	/*
	 * Javadoc copied from interface.
	 */
	@Override
	public String getFullName()
	{
		String packageName = this.getPackageProxy().getName();
		String myName = super.getFullName();
		return ("".equals(packageName)) ? myName : packageName + "." + myName;
	}

	// -------------------------------------------------------------------------
	/**
	 * <!-- begin-user-doc --> Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy <em>IComponent Type Proxy</em>}'.
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>IComponent Type Proxy</em>'.
	 * @see com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy
	 * @generated __NO_PATTERN__
	 */
	@Override
	protected EClass eStaticClass() {
		return ProxyPackage.eINSTANCE.getIComponentTypeProxy();
	}

	/**
	 * <!-- begin-user-doc --> An implementation of the model object '<em><b>IComponent Type Proxy</b></em>'. <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	protected IComponentTypeProxyImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> The cached value of the '{@link #getPackageProxy() <em>Package Proxy</em>}' reference.
	 * <!-- end-user-doc -->
	 * 
	 * @see #getPackageProxy()
	 * @generated
	 * @ordered
	 */
	protected IPackageProxy packageProxy = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public IPackageProxy getPackageProxy() {
		return packageProxy;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetPackageProxy(IPackageProxy newPackageProxy, NotificationChain msgs) {
		IPackageProxy oldPackageProxy = packageProxy;
		packageProxy = newPackageProxy;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					ProxyPackage.ICOMPONENT_TYPE_PROXY__PACKAGE_PROXY, oldPackageProxy, newPackageProxy);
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
	public void setPackageProxy(IPackageProxy newPackageProxy) {
		if (newPackageProxy != packageProxy)
		{
			NotificationChain msgs = null;
			if (packageProxy != null)
				msgs = ((InternalEObject) packageProxy).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
						- ProxyPackage.ICOMPONENT_TYPE_PROXY__PACKAGE_PROXY, null, msgs);
			if (newPackageProxy != null)
				msgs = ((InternalEObject) newPackageProxy).eInverseAdd(this, EOPPOSITE_FEATURE_BASE
						- ProxyPackage.ICOMPONENT_TYPE_PROXY__PACKAGE_PROXY, null, msgs);
			msgs = basicSetPackageProxy(newPackageProxy, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProxyPackage.ICOMPONENT_TYPE_PROXY__PACKAGE_PROXY,
					newPackageProxy, newPackageProxy));
	}

	// -------------------------------------------------------------------------
	/*
	 * Javadoc copied from interface.
	 */
	public IType getType()
	{
		AndFilter filter = new AndFilter(JavaCoreUtils.JAVA_COMPONENT_FILTER, new JavaCoreUtils.JavaElementNameFilter(getName()));
		try
		{
			return (IType) JavaCoreUtils.getElement(this.getPackageProxy().getPackage(), filter);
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
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class<?> baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case ProxyPackage.ICOMPONENT_TYPE_PROXY__PACKAGE_PROXY:
					return basicSetPackageProxy(null, msgs);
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
			case ProxyPackage.ICOMPONENT_TYPE_PROXY__NAME:
				return getName();
			case ProxyPackage.ICOMPONENT_TYPE_PROXY__ARRAY_DIMENSION:
				return new Integer(getArrayDimension());
			case ProxyPackage.ICOMPONENT_TYPE_PROXY__PACKAGE_PROXY:
				return getPackageProxy();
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
			case ProxyPackage.ICOMPONENT_TYPE_PROXY__NAME:
				setName((String) newValue);
				return;
			case ProxyPackage.ICOMPONENT_TYPE_PROXY__ARRAY_DIMENSION:
				setArrayDimension(((Integer) newValue).intValue());
				return;
			case ProxyPackage.ICOMPONENT_TYPE_PROXY__PACKAGE_PROXY:
				setPackageProxy((IPackageProxy) newValue);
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
			case ProxyPackage.ICOMPONENT_TYPE_PROXY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ProxyPackage.ICOMPONENT_TYPE_PROXY__ARRAY_DIMENSION:
				setArrayDimension(0);
				return;
			case ProxyPackage.ICOMPONENT_TYPE_PROXY__PACKAGE_PROXY:
				setPackageProxy((IPackageProxy) null);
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
			case ProxyPackage.ICOMPONENT_TYPE_PROXY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ProxyPackage.ICOMPONENT_TYPE_PROXY__ARRAY_DIMENSION:
				return arrayDimension != 0;
			case ProxyPackage.ICOMPONENT_TYPE_PROXY__PACKAGE_PROXY:
				return packageProxy != null;
		}
		return eDynamicIsSet(eFeature);
	}
}
