/*
 * Converts field proxies to and from text of the form "<type> <component>.<field>", leaving out
 * the type part and its space when the field has no type. Types and components are resolved
 * through ElementProxyConverter.getTypeProxy.
 */
package com.ibm.r2a.internal.jdt.converter;

import com.ibm.r2a.internal.jdt.proxy.ElementProxyConverter;
import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IFieldProxy;
import com.ibm.r2a.internal.jdt.proxy.ITypeProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyFactory;
import com.ibm.r2a.internal.util.converter.IObjectConverter;
import com.ibm.r2a.internal.util.converter.StringConverter;

public class FieldProxyStringConverter extends  StringConverter
{
	/** The instance of this class */
	public static IObjectConverter INSTANCE = new FieldProxyStringConverter();

	/**
	 * @see com.ibm.r2a.internal.util.converter.StringConverter#toString(java.lang.Object)
	 */
	public String toString(Object object) throws IllegalArgumentException
	{
		if (!(object instanceof IFieldProxy))
		{
			throw new IllegalArgumentException();
		}
		IFieldProxy proxy = (IFieldProxy)object;
		StringBuffer buf = null;
		ITypeProxy type = proxy.getType();
		// Without a type, the string starts directly with the component's full name.
		if (type == null)
		{
			buf = new StringBuffer();
		}
		else
		{
			buf = new StringBuffer(type.getFullName());
			buf.append(' ');
		}
		buf.append(proxy.getComponentProxy().getFullName());
		buf.append('.');
		buf.append(proxy.getName());
		
		return buf.toString();
	}

	/**
	 * @see com.ibm.r2a.internal.util.converter.StringConverter#fromString(String)
	 * 
	 * Parse the string assuming the format "<type> <component name>.<name of field>"
	 */
	public Object fromString(String string) throws UnsupportedOperationException, IllegalArgumentException
	{
		IFieldProxy proxy = ProxyFactory.eINSTANCE.createIFieldProxy();

		// The first space separates the type from the rest, so "int com.x.Foo.count" yields type
		// int, component com.x.Foo and field count.
		int index = string.indexOf(' ');
		if (index == -1)
		{
			// no type
			// string has no ' '
			index = string.lastIndexOf('.');
			// The last dot splits the component from the field name, so the string needs at least
			// one dot. The component part must resolve to a component type for the cast to hold.
			proxy.setComponentProxy((IComponentTypeProxy)ElementProxyConverter.getTypeProxy(string.substring(0, index)));
			proxy.setName(string.substring(index + 1));
		}
		else
		{
			// type
			proxy.setType(ElementProxyConverter.getTypeProxy(string.substring(0, index)));
			// Whitespace after the first space is trimmed before the same last-dot split.
			String stuff = string.substring(index + 1).trim();
			index = stuff.lastIndexOf('.');
			proxy.setComponentProxy((IComponentTypeProxy)ElementProxyConverter.getTypeProxy(stuff.substring(0, index)));
			proxy.setName(stuff.substring(index + 1));
		}

		return proxy;
	}

}
