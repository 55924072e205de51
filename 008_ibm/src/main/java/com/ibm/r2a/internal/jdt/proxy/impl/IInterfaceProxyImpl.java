package com.ibm.r2a.internal.jdt.proxy.impl;

import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.jdt.proxy.IInterfaceProxy;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyPackage;
import com.ibm.r2a.internal.util.filter.impl.AndFilter;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>IInterface Proxy</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.r2a.internal.jdt.proxy.impl.IInterfaceProxyImpl#getName <em>
 * Name</em>}</li>
 * <li>{@link com.ibm.r2a.internal.jdt.proxy.impl.IInterfaceProxyImpl#getArrayDimension
 * <em>Array Dimension</em>}</li>
 * <li>{@link com.ibm.r2a.internal.jdt.proxy.impl.IInterfaceProxyImpl#getPackageProxy
 * <em>Package Proxy</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class IInterfaceProxyImpl extends IComponentTypeProxyImpl implements IInterfaceProxy {
	// -------------------------------------------------------------------------
	/*
	 * Javadoc copied from interface.
	 */
	public IType getType()
	{
		AndFilter filter = new AndFilter(JavaCoreUtils.INTERFACE_FILTER, new JavaCoreUtils.JavaElementNameFilter(getName()));
		try
		{
			return (IType) JavaCoreUtils.getElement(this.getPackageProxy().getPackage(), filter);
		} catch (JavaModelException jmx)
		{
			R2AJdtPlugin.getDefault().error(jmx);
			return null;
		}
	}

	// -------------------------------------------------------------------------
	/**
	 * <!-- begin-user-doc --> Returns the meta object for class '
	 * {@link com.ibm.r2a.internal.jdt.proxy.IInterfaceProxy <em>IInterface Proxy</em>}'.
	 * <!-- end-user-doc -->
	 * 
	 * @return the meta object for class '<em>IInterface Proxy</em>'.
	 * @see com.ibm.r2a.internal.jdt.proxy.IInterfaceProxy
	 * @generated __NO_PATTERN__
	 */
	@Override
	protected EClass eStaticClass() {
		return ProxyPackage.eINSTANCE.getIInterfaceProxy();
	}

	/**
	 * <!-- begin-user-doc --> An implementation of the model object '<em><b>IInterface Proxy</b></em>'. <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	protected IInterfaceProxyImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IINTERFACE_PROXY__NAME:
				return getName();
			case ProxyPackage.IINTERFACE_PROXY__ARRAY_DIMENSION:
				return new Integer(getArrayDimension());
			case ProxyPackage.IINTERFACE_PROXY__PACKAGE_PROXY:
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
			case ProxyPackage.IINTERFACE_PROXY__NAME:
				setName((String) newValue);
				return;
			case ProxyPackage.IINTERFACE_PROXY__ARRAY_DIMENSION:
				setArrayDimension(((Integer) newValue).intValue());
				return;
			case ProxyPackage.IINTERFACE_PROXY__PACKAGE_PROXY:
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
			case ProxyPackage.IINTERFACE_PROXY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ProxyPackage.IINTERFACE_PROXY__ARRAY_DIMENSION:
				setArrayDimension(0);
				return;
			case ProxyPackage.IINTERFACE_PROXY__PACKAGE_PROXY:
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
			case ProxyPackage.IINTERFACE_PROXY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ProxyPackage.IINTERFACE_PROXY__ARRAY_DIMENSION:
				return arrayDimension != 0;
			case ProxyPackage.IINTERFACE_PROXY__PACKAGE_PROXY:
				return packageProxy != null;
		}
		return eDynamicIsSet(eFeature);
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
				case ProxyPackage.IINTERFACE_PROXY__PACKAGE_PROXY:
					return basicSetPackageProxy(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

}
