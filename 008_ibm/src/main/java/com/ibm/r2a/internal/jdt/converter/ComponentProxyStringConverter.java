/*
 * Converts between strings such as java.lang.String[][] and component type proxies. fromString
 * counts the bracket pairs as array dimensions, splits the rest at the last dot into package and
 * simple name, and builds the proxy through the newTypeProxy hook, which subclasses override to
 * choose the proxy kind. toString takes a proxy or a JDT IType and returns its full name.
 */
package com.ibm.r2a.internal.jdt.converter;

import com.ibm.r2a.internal.jdt.proxy.ElementProxyConverter;
import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyFactory;
import com.ibm.r2a.internal.util.converter.StringConverter;

import java.util.StringTokenizer;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Converter for IComponentTypeProxy
 */
public class ComponentProxyStringConverter extends StringConverter
{
	/** Ensure that I(X)Type exists
	 * will fail to convert if the IType does not exist in the model
	 */
	private boolean bTypeMustExist = false;

	/** The singleton instance of this class */
	public static final StringConverter INSTANCE = new ComponentProxyStringConverter();

	/** @param ensureITypeExists
	 */
	public void setEnsureITypeExists(boolean ensureITypeExists) {
		// The flag is kept per instance, so setting it on this INSTANCE leaves a subclass
		// singleton unchanged. It stays set for every later caller of the same instance.
		this.bTypeMustExist = ensureITypeExists;
	}

	/**
	 * @see com.ibm.r2a.internal.util.converter.StringConverter#fromString(java.lang.String)
	 */
	public Object fromString(String string) throws UnsupportedOperationException, IllegalArgumentException
	{
		// Brackets come back as tokens, so each [] pair adds two tokens. For java.lang.String[][]
		// there are five tokens and (5 - 1) / 2 = 2 dimensions, and the first token is the bare
		// name.
		StringTokenizer tokenizer = new StringTokenizer(string, "[]", true);
		// the dimensions are handles by arrays
		int dimensions = (tokenizer.countTokens() - 1)/2;
		String name = tokenizer.nextToken();

        IPackageProxy packageProxy = ProxyFactory.eINSTANCE.createIPackageProxy();
        int index = name.lastIndexOf(".");
        String className = null;
        // With no dot, the type is in the default package and the package name is empty.
        if (index == -1)
        {
        	packageProxy.setName("");
            className = name;
        }
        else
        {
            packageProxy.setName(name.substring(0, index));
        	className = name.substring(index + 1);
        }
        IComponentTypeProxy componentTypeProxy = newTypeProxy(packageProxy, className);

		// Make sure iTypeProxy is valid
        if (bTypeMustExist) {
			// This check runs on the proxy built from the name alone, before the dimension is set.
			IType iType = componentTypeProxy.getType();
			if (iType == null || !iType.exists())
				throw new IllegalArgumentException(string);
		}

        componentTypeProxy.setArrayDimension(dimensions);
        
		return componentTypeProxy;
	}

	/**
	 * @see com.ibm.r2a.internal.util.converter.StringConverter#toString(java.lang.Object)
	 */
	public String toString(Object object) throws IllegalArgumentException 
	{
		IComponentTypeProxy componentTypeProxy = null;
		if (object instanceof IComponentTypeProxy)
		{
			componentTypeProxy = (IComponentTypeProxy)object;
		}
		else if (object instanceof IType)
		{
			try
			{
				// An IType becomes a proxy with zero array dimensions. A model failure is rethrown
				// as IllegalArgumentException carrying its message.
				componentTypeProxy = ElementProxyConverter.createComponentProxy((IType)object, 0);
			}
			catch (JavaModelException e)
			{
				throw new IllegalArgumentException(e.getLocalizedMessage());
			}
		}
		
		// This is reached for null and for any other kind of object.
		if (componentTypeProxy == null)
		{
			throw new IllegalArgumentException();
		}
		return componentTypeProxy.getFullName();
	}


	/**
	 *  Creates the type proxy.
	 *  This implementation creates a component type proxy.
	 */
	protected IComponentTypeProxy newTypeProxy(IPackageProxy packageProxy, String fullName)
	{
		IComponentTypeProxy componentTypeProxy = ProxyFactory.eINSTANCE.createIComponentTypeProxy();
		configure(componentTypeProxy, packageProxy, fullName);
		return componentTypeProxy;
	}

	/**
	 * 
	 * @param componentTypeProxy
	 * @param packageProxy
	 * @param fullName
	 */
	protected void configure(IComponentTypeProxy componentTypeProxy, IPackageProxy packageProxy, String fullName) 
	{
		componentTypeProxy.setName(fullName);
		componentTypeProxy.setPackageProxy(packageProxy);
	}
}
