/*
 * Models a Java member as an EMF object identified by its name and by a component type proxy that
 * it holds by containment. Equality and hashing combine exactly those two values.
 * setComponentProxy updates the containment on both objects and batches the resulting
 * notifications. The reflective eGet, eSet, eUnset and eIsSet methods route the name and component
 * features to their accessors and pass any other feature to EMF's dynamic handling.
 */
package com.ibm.r2a.internal.jdt.proxy.impl;

import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IMemberProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Implementation class for the <b>IMemberProxy</b> model object.
 * 
 * @see com.ibm.r2a.internal.jdt.proxy.IMemberProxy
 * @see com.ibm.r2a.internal.jdt.proxy.ProxyPackage
 */
public class IMemberProxyImpl extends IJavaElementProxyImpl implements IMemberProxy
{
	/**
	 * Create a hashcode for the proxy using the name and the component proxy.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// The XOR of the two hashes agrees with equals, which compares the same two values; both
		// values must be non-null.
		return getComponentProxy().hashCode() ^ getName().hashCode();
	}

	/**
	 * The proxies are equal if the name and the component proxies are equal.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		boolean equals = false;
		if (obj instanceof IMemberProxy)
		{
			IMemberProxy proxy = (IMemberProxy) obj;
			equals = this.getComponentProxy().equals(proxy.getComponentProxy()) && this.getName().equals(proxy.getName());
		}
		return equals;
	}

	/**
	 * The cached value of the '{@link #getComponentProxy() <em>Component Proxy</em>}' reference.
	 * 
	 * @see #getComponentProxy()
	 */
	protected IComponentTypeProxy componentProxy = null;

	protected IMemberProxyImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return ProxyPackage.eINSTANCE.getIMemberProxy();
	}


	public IComponentTypeProxy getComponentProxy()
	{
		return componentProxy;
	}


	public NotificationChain basicSetComponentProxy(IComponentTypeProxy newComponentProxy, NotificationChain msgs)
	{
		// Only this side of the link is updated. A SET notification joins msgs, or starts the
		// chain when msgs is null, so the caller can dispatch every change at once.
		IComponentTypeProxy oldComponentProxy = componentProxy;
		componentProxy = newComponentProxy;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ProxyPackage.IMEMBER_PROXY__COMPONENT_PROXY, oldComponentProxy, newComponentProxy);
			if (msgs == null) msgs = notification;
			else msgs.add(notification);
		}
		return msgs;
	}


	public void setComponentProxy(IComponentTypeProxy newComponentProxy)
	{
		// Identity decides here, not equals. Passing the current instance skips the containment
		// updates but still notifies listeners, with the old and new values equal.
		if (newComponentProxy != componentProxy)
		{
			NotificationChain msgs = null;
			// The negative ID from EOPPOSITE_FEATURE_BASE marks a containment with no opposite
			// feature. The old value drops this object as its container and the new value takes
			// it, and all the notifications are collected in one chain that is dispatched at the
			// end.
			if (componentProxy != null) msgs = ((InternalEObject)componentProxy).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ProxyPackage.IMEMBER_PROXY__COMPONENT_PROXY, null, msgs);
			if (newComponentProxy != null) msgs = ((InternalEObject)newComponentProxy).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ProxyPackage.IMEMBER_PROXY__COMPONENT_PROXY, null, msgs);
			msgs = basicSetComponentProxy(newComponentProxy, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProxyPackage.IMEMBER_PROXY__COMPONENT_PROXY, newComponentProxy, newComponentProxy));
	}


	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// A non-negative ID names one of this object's features whose contained value is leaving,
		// so the field is cleared without calling back into that object. A negative ID means this
		// object itself is leaving its container.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case ProxyPackage.IMEMBER_PROXY__COMPONENT_PROXY:
					return basicSetComponentProxy(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}


	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IMEMBER_PROXY__NAME:
				return getName();
			case ProxyPackage.IMEMBER_PROXY__COMPONENT_PROXY:
				return getComponentProxy();
		}
		return eDynamicGet(eFeature, resolve);
	}


	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IMEMBER_PROXY__NAME:
				setName((String) newValue);
				return;
			case ProxyPackage.IMEMBER_PROXY__COMPONENT_PROXY:
				setComponentProxy((IComponentTypeProxy) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}


	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IMEMBER_PROXY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ProxyPackage.IMEMBER_PROXY__COMPONENT_PROXY:
				setComponentProxy((IComponentTypeProxy) null);
				return;
		}
		eDynamicUnset(eFeature);
	}


	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IMEMBER_PROXY__NAME:
				// Unset means equal to NAME_EDEFAULT. The null default is tested separately so
				// that equals is never called on null.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ProxyPackage.IMEMBER_PROXY__COMPONENT_PROXY:
				return componentProxy != null;
		}
		return eDynamicIsSet(eFeature);
	}

}
