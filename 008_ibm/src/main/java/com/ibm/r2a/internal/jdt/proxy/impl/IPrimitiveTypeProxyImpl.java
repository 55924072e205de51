package com.ibm.r2a.internal.jdt.proxy.impl;

import com.ibm.r2a.internal.jdt.proxy.IPrimitiveTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Implementation class for the <b>IPrimitiveTypeProxy</b> model object.
 * 
 * @see com.ibm.r2a.internal.jdt.proxy.IPrimitiveTypeProxy
 * @see com.ibm.r2a.internal.jdt.proxy.ProxyPackage
 */
public class IPrimitiveTypeProxyImpl extends ITypeProxyImpl implements IPrimitiveTypeProxy
{
	/**
	 * @return Returns the result of <code>getName().hashCode()</code>
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Only the name is hashed, so the array dimension plays no part: proxies for "int" and
		// "int[]" hash alike.
		return getName().hashCode();
	}

	/**
	 * @param obj The object to compare
	 * @return <code>true</code> if the object is an IPrimitiveTypeProxy and has the same name
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		// The other object must be a primitive type proxy, and the array dimension is not
		// compared, so "int" and "int[]" proxies are equal.
		return (obj instanceof IPrimitiveTypeProxy) && ((IPrimitiveTypeProxy)obj).getName().equals(getName());
	}

	protected IPrimitiveTypeProxyImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return ProxyPackage.eINSTANCE.getIPrimitiveTypeProxy();
	}


	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IPRIMITIVE_TYPE_PROXY__NAME:
				return getName();
			case ProxyPackage.IPRIMITIVE_TYPE_PROXY__ARRAY_DIMENSION:
				// The array dimension is boxed for the reflective API.
				return new Integer(getArrayDimension());
		}
		return eDynamicGet(eFeature, resolve);
	}


	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IPRIMITIVE_TYPE_PROXY__NAME:
				setName((String) newValue);
				return;
			case ProxyPackage.IPRIMITIVE_TYPE_PROXY__ARRAY_DIMENSION:
				setArrayDimension(((Integer) newValue).intValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}


	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IPRIMITIVE_TYPE_PROXY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ProxyPackage.IPRIMITIVE_TYPE_PROXY__ARRAY_DIMENSION:
				// Zero is the default dimension. Unsetting restores it, and eIsSet treats any
				// nonzero value as set.
				setArrayDimension(0);
				return;
		}
		eDynamicUnset(eFeature);
	}


	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IPRIMITIVE_TYPE_PROXY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ProxyPackage.IPRIMITIVE_TYPE_PROXY__ARRAY_DIMENSION:
				return arrayDimension != 0;
		}
		return eDynamicIsSet(eFeature);
	}

}
