/*
 * Extends the member proxy with a method's parameter type proxies, a return type proxy and two
 * boolean flags, and resolves the proxy back to a JDT IMethod. getMethod builds a filter from the
 * name and the parameter list, then searches the component type and its superclasses for the first
 * method the filter accepts. A method matches when its parameter count is equal and each proxy's
 * full name equals the resolved, fully qualified JDT parameter type at the same index. Equality
 * adds the parameter list to the inherited name and component check, and the reflective methods
 * map each feature of this class onto its accessor.
 */
package com.ibm.r2a.internal.jdt.proxy.impl;

import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.jdt.R2AJdtPlugin;
import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.ITypeProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyPackage;
import com.ibm.r2a.internal.util.collection.CollectionUtils;
import com.ibm.r2a.internal.util.filter.AbstractFilter;
import com.ibm.r2a.internal.util.filter.impl.AbstractFilterImpl;
import com.ibm.r2a.internal.util.filter.impl.AndFilter;
import com.ibm.r2a.internal.util.filter.impl.InstanceOfFilter;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * Implementation class for the <b>IMethodProxy</b> model object.
 * 
 * @see com.ibm.r2a.internal.jdt.proxy.IMethodProxy
 * @see com.ibm.r2a.internal.jdt.proxy.ProxyPackage
 */
public class IMethodProxyImpl extends IMemberProxyImpl implements IMethodProxy
{
	/**
	 * The default value of the '{@link #isAllMethodsWithName() <em>All Methods With Name</em>}'
	 * attribute.
	 * 
	 * @see #isAllMethodsWithName()
	 */
	protected static final boolean ALL_METHODS_WITH_NAME_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAllMethodsWithName() <em>All Methods With Name</em>}'
	 * attribute.
	 * 
	 * @see #isAllMethodsWithName()
	 */
	protected boolean allMethodsWithName = ALL_METHODS_WITH_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isConstructor() <em>Constructor</em>}' attribute.
	 * 
	 * @see #isConstructor()
	 */
	protected static final boolean CONSTRUCTOR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isConstructor() <em>Constructor</em>}' attribute.
	 * 
	 * @see #isConstructor()
	 */
	protected boolean constructor = CONSTRUCTOR_EDEFAULT;

	/**
	 * The cached value of the '{@link #getReturnType() <em>Return Type</em>}' reference.
	 * 
	 * @see #getReturnType()
	 */
	protected ITypeProxy returnType = null;

	/**
	 * The cached value of the '{@link #getParameters() <em>Parameters</em>}' containment reference
	 * list.
	 * 
	 * @see #getParameters()
	 */
	protected EList parameters = null;

	/**
	 * Do an exact match of all the parameters as well.
	 * 
	 * @see com.ibm.r2a.internal.jdt.proxy.impl.IMemberProxyImpl#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		// The inherited hashCode ignores parameters, so overloads of one method share a hash code
		// while equals still tells them apart.
		boolean equals = super.equals(obj);
		if (equals && (obj instanceof IMethodProxy))
			equals = CollectionUtils.exactlyEquals(this.getParameters(), ((IMethodProxy)obj).getParameters());
		return equals;
	}

	protected IMethodProxyImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return ProxyPackage.eINSTANCE.getIMethodProxy();
	}


	public boolean isAllMethodsWithName()
	{
		return allMethodsWithName;
	}


	public void setAllMethodsWithName(boolean newAllMethodsWithName)
	{
		boolean oldAllMethodsWithName = allMethodsWithName;
		allMethodsWithName = newAllMethodsWithName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProxyPackage.IMETHOD_PROXY__ALL_METHODS_WITH_NAME, oldAllMethodsWithName, allMethodsWithName));
	}


	public boolean isConstructor()
	{
		// Derived from names rather than read from the constructor field. It is true when the name
		// is "<init>" or equals the component's simple name, e.g. component "a.b.Shape" with name
		// "Shape". The component proxy must be set.
		return "<init>".equals(getName()) || this.removeEnclosing(getComponentProxy().getName()).equals(getName());
	}

	// Strips everything up to and including the last '.' of the name.
	private String removeEnclosing(String proxyName)
	{
		int idx = proxyName.lastIndexOf(".");
		// Example: "a.b.Shape" gives "Shape", and a name with no dot is returned unchanged.
		return (idx != -1) ? proxyName.substring(idx + 1, proxyName.length()) : proxyName;
	}

	public void setConstructor(boolean newConstructor)
	{
		boolean oldConstructor = constructor;
		constructor = newConstructor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProxyPackage.IMETHOD_PROXY__CONSTRUCTOR, oldConstructor, constructor));
	}


	public ITypeProxy getReturnType()
	{
		return returnType;
	}


	public NotificationChain basicSetReturnType(ITypeProxy newReturnType, NotificationChain msgs)
	{
		ITypeProxy oldReturnType = returnType;
		returnType = newReturnType;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ProxyPackage.IMETHOD_PROXY__RETURN_TYPE, oldReturnType, newReturnType);
			if (msgs == null) msgs = notification;
			else msgs.add(notification);
		}
		return msgs;
	}


	public void setReturnType(ITypeProxy newReturnType)
	{
		if (newReturnType != returnType)
		{
			NotificationChain msgs = null;
			// Same containment exchange as setComponentProxy: the old return type is released and
			// the new one takes this method as its container, all in one dispatched chain.
			if (returnType != null) msgs = ((InternalEObject)returnType).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ProxyPackage.IMETHOD_PROXY__RETURN_TYPE, null, msgs);
			if (newReturnType != null) msgs = ((InternalEObject)newReturnType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ProxyPackage.IMETHOD_PROXY__RETURN_TYPE, null, msgs);
			msgs = basicSetReturnType(newReturnType, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProxyPackage.IMETHOD_PROXY__RETURN_TYPE, newReturnType, newReturnType));
	}


	public EList getParameters()
	{
		if (parameters == null)
		{
			// Created on first access. Because this is a containment list, each added type proxy
			// gets this method as its container under the parameters feature.
			parameters = new EObjectContainmentEList(ITypeProxy.class, this, ProxyPackage.IMETHOD_PROXY__PARAMETERS);
		}
		return parameters;
	}


	/**
	 * Looks up the matching method in the component type and then in its superclasses.
	 * 
	 * @return the method, or <code>null</code> if none matches
	 */
	public IMethod getMethod()
	{
		// JDT names a constructor after its type, so a "<init>" proxy searches for the component's
		// simple name instead.
		String name = isConstructor() ? removeEnclosing(getComponentProxy().getName()) : getName();

		// A candidate must be an IMethod with the given name and the same number of parameters, and
		// each proxy parameter must match at its index.
		AndFilter javaFilter = new AndFilter(new AndFilter(new InstanceOfFilter(IMethod.class), new JavaCoreUtils.JavaElementNameFilter(name)), createParametersFilter());
		try
		{
			// If the component type has no match, the loop walks the superclass chain until a
			// method is found or the chain ends in null. A method declared nearer the component
			// therefore wins over an inherited one.
			IType type = getComponentProxy().getType();
			IMethod method = (IMethod) JavaCoreUtils.getElement(type, javaFilter);
			for (IType next = type; method == null && next != null; next = JavaCoreUtils.getSuperclass(next))
				method = (IMethod) JavaCoreUtils.getElement(next, javaFilter);
			return method;
		}
		catch (JavaModelException e)
		{
			// A Java model failure is logged and treated as no match.
			R2AJdtPlugin.getDefault().error(e);
		}
		return null;
	}

	private AbstractFilter createParametersFilter()
	{
		AndFilter filter = new AndFilter();
		// Example: parameter proxies for int and String yield a filter requiring 2 parameters,
		// plus one ParamFilter at index 0 and one at index 1. With no parameters only the count
		// filter remains, so any no-argument method of that name is accepted.
		final int count = getParameters().size();
		filter.getFilters().add(new AbstractFilterImpl()
		{
			public boolean satisfies(Object object)
			{
				// count is final so that the anonymous filter can capture it.
				return object instanceof IMethod && ((IMethod)object).getNumberOfParameters() == count;
			}
		});
		int idx = 0;
		for (Iterator iterator = getParameters().iterator(); iterator.hasNext(); ++idx)
		{
			ITypeProxy param = (ITypeProxy) iterator.next();
			filter.getFilters().add(new ParamFilter(idx, param));
		}
		return filter;
	}

	/**
	 * Accepts methods whose parameter at the given index has the given fully qualified type name.
	 */
	private static final class ParamFilter extends AbstractFilterImpl
	{
		private int iIdx;
		private String sFullName;
		public ParamFilter(int idx, ITypeProxy proxy)
		{
			iIdx = idx;
			// The proxy's full name is read once here, so the filter compares against a fixed
			// string.
			sFullName = proxy.getFullName();
		}

		public boolean satisfies(Object object)
		{
			boolean satisfies = false;
			if (object instanceof IMethod)
			{
				IMethod method = (IMethod)object;
				String[] params = method.getParameterTypes();
				// Guards the index even though the count filter already requires equal length,
				// since this filter may also be evaluated on its own.
				if (iIdx < params.length)
					satisfies = sFullName.equals(getFullName(method, params[iIdx]));					
			}
			return satisfies;
		}
		
		private String getFullName(IMethod jdtMethod, String fullName)
		{
			StringBuffer sb = new StringBuffer();
			// getParameterTypes returns type signatures. getElementType drops the array brackets,
			// e.g. "[[QString;" becomes "QString;", and getArrayCount's 2 is appended again after
			// the base name.
			String typeSignature = Signature.getElementType(fullName);
			
			// Primitive signatures map to names through the lookup table. Other signatures are
			// resolved against the method's declaring type, so that unqualified source names
			// become fully qualified.
			if (JavaCoreUtils.isPrimitiveTypeSignature(typeSignature))
				sb.append((String) JavaCoreUtils.PRIMITIVE_TYPE_LOOKUP.get(typeSignature));
			else
				try
				{
					IType type = JavaCoreUtils.getTypeFromSignature(jdtMethod.getDeclaringType(), fullName);
					// When resolution yields null or throws, no base name is written and only the
					// dimension part takes part in the comparison.
					if (type != null)
						sb.append(type.getFullyQualifiedName());
				}
				catch (CoreException e)
				{
					R2AJdtPlugin.getDefault().error(e);
				}

			ITypeProxyImpl.appendDimension(sb, Signature.getArrayCount(fullName));

			return sb.toString();
		}		
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case ProxyPackage.IMETHOD_PROXY__COMPONENT_PROXY:
					return basicSetComponentProxy(null, msgs);
				// The contained return type is cleared without calling back into it when it moves
				// elsewhere.
				case ProxyPackage.IMETHOD_PROXY__RETURN_TYPE:
					return basicSetReturnType(null, msgs);
				case ProxyPackage.IMETHOD_PROXY__PARAMETERS:
					// Removes a parameter proxy that is leaving this containment list, without
					// notifying it back.
					return ((InternalEList) getParameters()).basicRemove(otherEnd, msgs);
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
			case ProxyPackage.IMETHOD_PROXY__NAME:
				return getName();
			case ProxyPackage.IMETHOD_PROXY__COMPONENT_PROXY:
				return getComponentProxy();
			case ProxyPackage.IMETHOD_PROXY__ALL_METHODS_WITH_NAME:
				return isAllMethodsWithName() ? Boolean.TRUE : Boolean.FALSE;
			case ProxyPackage.IMETHOD_PROXY__CONSTRUCTOR:
				// Reports the derived isConstructor value, boxed for the reflective API.
				return isConstructor() ? Boolean.TRUE : Boolean.FALSE;
			case ProxyPackage.IMETHOD_PROXY__RETURN_TYPE:
				return getReturnType();
			case ProxyPackage.IMETHOD_PROXY__PARAMETERS:
				return getParameters();
		}
		return eDynamicGet(eFeature, resolve);
	}


	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IMETHOD_PROXY__NAME:
				setName((String) newValue);
				return;
			case ProxyPackage.IMETHOD_PROXY__COMPONENT_PROXY:
				setComponentProxy((IComponentTypeProxy) newValue);
				return;
			case ProxyPackage.IMETHOD_PROXY__ALL_METHODS_WITH_NAME:
				setAllMethodsWithName(((Boolean) newValue).booleanValue());
				return;
			case ProxyPackage.IMETHOD_PROXY__CONSTRUCTOR:
				setConstructor(((Boolean) newValue).booleanValue());
				return;
			case ProxyPackage.IMETHOD_PROXY__RETURN_TYPE:
				setReturnType((ITypeProxy) newValue);
				return;
			case ProxyPackage.IMETHOD_PROXY__PARAMETERS:
				// Replaces the whole list. Clearing first releases the old contained proxies, then
				// each new proxy is added and takes this method as its container.
				getParameters().clear();
				getParameters().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}


	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IMETHOD_PROXY__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ProxyPackage.IMETHOD_PROXY__COMPONENT_PROXY:
				setComponentProxy((IComponentTypeProxy) null);
				return;
			case ProxyPackage.IMETHOD_PROXY__ALL_METHODS_WITH_NAME:
				setAllMethodsWithName(ALL_METHODS_WITH_NAME_EDEFAULT);
				return;
			case ProxyPackage.IMETHOD_PROXY__CONSTRUCTOR:
				setConstructor(CONSTRUCTOR_EDEFAULT);
				return;
			case ProxyPackage.IMETHOD_PROXY__RETURN_TYPE:
				setReturnType((ITypeProxy) null);
				return;
			case ProxyPackage.IMETHOD_PROXY__PARAMETERS:
				getParameters().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}


	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case ProxyPackage.IMETHOD_PROXY__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ProxyPackage.IMETHOD_PROXY__COMPONENT_PROXY:
				return componentProxy != null;
			case ProxyPackage.IMETHOD_PROXY__ALL_METHODS_WITH_NAME:
				return allMethodsWithName != ALL_METHODS_WITH_NAME_EDEFAULT;
			case ProxyPackage.IMETHOD_PROXY__CONSTRUCTOR:
				return constructor != CONSTRUCTOR_EDEFAULT;
			case ProxyPackage.IMETHOD_PROXY__RETURN_TYPE:
				return returnType != null;
			case ProxyPackage.IMETHOD_PROXY__PARAMETERS:
				// A list that was never created counts as unset, and so does a list that was
				// created lazily but is empty.
				return parameters != null && !parameters.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}


	public String toString()
	{
		// An unresolved EMF proxy prints only the inherited form, without the flag values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (allMethodsWithName: ");
		result.append(allMethodsWithName);
		result.append(", constructor: ");
		result.append(constructor);
		result.append(')');
		return result.toString();
	}
}
