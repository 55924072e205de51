/*
 * Formats a method proxy as a short signature with simple names and no return type. The conversion
 * is one-way, since fromString always throws UnsupportedOperationException.
 */
package com.ibm.r2a.internal.jdt.converter;

import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.ITypeProxy;
import com.ibm.r2a.internal.util.converter.StringConverter;

import java.util.Iterator;

public class ShortMethodProxyStringConverter extends StringConverter
{
	/** The instance of this class */
	public static final StringConverter INSTANCE = new ShortMethodProxyStringConverter();

	/**
	 * @see com.ibm.r2a.internal.util.converter.StringConverter#toString(java.lang.Object)
	 */
	public String toString(Object object) throws IllegalArgumentException
	{
		// Non-method objects give an empty string instead of an exception.
		if (!(object instanceof IMethodProxy)) {
			return "";
		}
		IMethodProxy proxy = (IMethodProxy)object;
		StringBuffer buf = new StringBuffer(proxy.getComponentProxy().getName());
		buf.append(".");
		buf.append(proxy.getName());
		buf.append("(");
		int i = 0;
		Iterator iter = proxy.getParameters().iterator();
		while (iter.hasNext())
		{
			ITypeProxy param = (ITypeProxy)iter.next();
			if (i > 0) 
				buf.append(",");
			buf.append(param.getName());
			// Each dimension adds one [], so a method foo on a component named Bar, taking a
			// two-dimensional array of String and an int, gives Bar.foo(String[][],int).
			for (int j = 0; j < param.getArrayDimension(); j++)
			{
				buf.append("[]");
			}
			i++;
		}	
		buf.append(")");
		
		return buf.toString();
	}

	/**
	 * This method is not implemented.
	 * @see com.ibm.r2a.internal.util.converter.StringConverter#fromString(java.lang.String)
	 */
	public Object fromString(String string) throws UnsupportedOperationException, IllegalArgumentException
	{
		throw new UnsupportedOperationException();
	}
	
}
