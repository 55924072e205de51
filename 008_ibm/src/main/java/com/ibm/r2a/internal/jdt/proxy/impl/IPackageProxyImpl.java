package com.ibm.r2a.internal.jdt.proxy.impl;

import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyPackage;
import com.ibm.r2a.internal.util.filter.impl.AlwaysTrueFilter;
import com.ibm.r2a.internal.util.filter.impl.AndFilter;
import com.ibm.r2a.internal.util.filter.impl.NotFilter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Implementation class for the <b>IPackageProxy</b> model object.
 * 
 * @see com.ibm.r2a.internal.jdt.proxy.IPackageProxy
 * @see com.ibm.r2a.internal.jdt.proxy.ProxyPackage
 */
public class IPackageProxyImpl extends IJavaElementProxyImpl implements IPackageProxy
{
	/**
	 * @return Returns a hashCode composed of the name attribute
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Only the name is used, so two proxies that differ only in includeSubPackages hash and
		// compare as equal. Throws if the name is null.
		return getName().hashCode();
	}

	/**
	 * Determines if two IPackageProxy instances are equal by comparing their name attributes.
	 * 
	 * @param obj The object to compare
	 * @return <code>true</code> if the object is an IPackageProxy and has the same name
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		// Any object that is not an IPackageProxy is unequal. The flag for sub-packages is ignored
		// here.
		return (obj instanceof IPackageProxy) && ((IPackageProxy)obj).getName().equals(getName());
	}

	/**
	 * The default value of the '{@link #isIncludeSubPackages() <em>Include Sub Packages</em>}'
	 * attribute.
	 * 
	 * @see #isIncludeSubPackages()
	 */
	protected static final boolean INCLUDE_SUB_PACKAGES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIncludeSubPackages() <em>Include Sub Packages</em>}'
	 * attribute.
	 * 
	 * @see #isIncludeSubPackages()
	 */
	protected boolean includeSubPackages = INCLUDE_SUB_PACKAGES_EDEFAULT;

	protected IPackageProxyImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return ProxyPackage.eINSTANCE.getIPackageProxy();
	}


	public boolean isIncludeSubPackages()
	{
		return includeSubPackages;
	}


	public void setIncludeSubPackages(boolean newIncludeSubPackages)
	{
		boolean oldIncludeSubPackages = includeSubPackages;
		includeSubPackages = newIncludeSubPackages;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProxyPackage.IPACKAGE_PROXY__INCLUDE_SUB_PACKAGES, oldIncludeSubPackages, includeSubPackages));
	}


	/**
	 * Looks up the package fragment with this proxy's name in the Java model.
	 * 
	 * @return the package fragment, or <code>null</code> if none is found
	 */
	public IPackageFragment getPackage()
	{
		// Matches package fragments by exact name; includeSubPackages has no effect on this
		// lookup.
		AndFilter javaFilter = new AndFilter(JavaCoreUtils.PACKAGE_FILTER, new JavaCoreUtils.JavaElementNameFilter(getName()));
		try
		{
			// The third filter never accepts an element.
			return (IPackageFragment) JavaCoreUtils.getElement(JavaCoreUtils.JAVA_MODEL, javaFilter, new NotFilter(AlwaysTrueFilter.INSTANCE));
		}
		catch (JavaModelException e)
		{
			// Java model failures are logged, and the method returns null just as it does when no
			// fragment matches.
			R2AJdtPlugin.getDefault().error(e);
		}		
		return null;
	}


	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IPACKAGE_PROXY__NAME:
				return getName();
			case ProxyPackage.IPACKAGE_PROXY__INCLUDE_SUB_PACKAGES:
				// The reflective API returns the flag boxed as a Boolean.
				return isIncludeSubPackages() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}


	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IPACKAGE_PROXY__NAME:
				setName((String) newValue);
				return;
			case ProxyPackage.IPACKAGE_PROXY__INCLUDE_SUB_PACKAGES:
				// newValue must be a non-null Boolean, or the cast or unboxing throws.
				setIncludeSubPackages(((Boolean) newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}


	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IPACKAGE_PROXY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ProxyPackage.IPACKAGE_PROXY__INCLUDE_SUB_PACKAGES:
				setIncludeSubPackages(INCLUDE_SUB_PACKAGES_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}


	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IPACKAGE_PROXY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ProxyPackage.IPACKAGE_PROXY__INCLUDE_SUB_PACKAGES:
				return includeSubPackages != INCLUDE_SUB_PACKAGES_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}


	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (includeSubPackages: ");
		result.append(includeSubPackages);
		result.append(')');
		return result.toString();
	}

}
