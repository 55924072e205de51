package com.ibm.r2a.internal.jdt.converter;

import com.ibm.r2a.internal.jdt.proxy.ElementProxyConverter;
import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.ITypeProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyFactory;
import com.ibm.r2a.internal.util.converter.StringConverter;

import java.util.Iterator;
import java.util.StringTokenizer;

public class MethodProxyStringConverter extends  StringConverter
{
	/** The instance of this class */
	public static final StringConverter INSTANCE = new MethodProxyStringConverter();

	/**
	 * @see com.ibm.r2a.internal.util.converter.StringConverter#toString(java.lang.Object)
	 */
	public String toString(Object object) throws IllegalArgumentException
	{
		if (!(object instanceof IMethodProxy))
		{
			throw new IllegalArgumentException();
		}
		IMethodProxy proxy = (IMethodProxy)object;
		// The format is "<return> <owner>.<name>(<p1>,<p2>)", and fromString splits the same
		// pieces back out.
		StringBuffer buf = new StringBuffer(proxy.getReturnType().getFullName());
		buf.append(" ");
		buf.append(proxy.getComponentProxy().getFullName());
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
			buf.append(param.getFullName());
			i++;
		}	
		buf.append(")");
		
		return buf.toString();
	}

	/**
	 * @see com.ibm.r2a.internal.util.converter.StringConverter#fromString(java.lang.String)
	 */
	public Object fromString(String string) throws UnsupportedOperationException, IllegalArgumentException
	{
		// Without "(" the string isn't a method and is rejected.
		int index = string.indexOf('(');
		if (index == -1)
			throw new IllegalArgumentException();
			
		// Only spaces before "(" count, so spaces inside the parameter list never look like a
		// return type.
		index = string.substring(0, index).indexOf(' ');
		IMethodProxy proxy = ProxyFactory.eINSTANCE.createIMethodProxy();

		if (index == -1)
		{
			// the string shouldn't have spaces
			// no return type
			StringTokenizer tokens = new StringTokenizer(string, "()", false);
			setNameAndType(proxy, tokens.nextToken().trim());
			// Text that ends at "(" gives no second token, which is read as an empty parameter
			// list.
			setParams(proxy, tokens.hasMoreTokens() ? tokens.nextToken().trim() : "");
		}
		else
		{
			// return type
			proxy.setReturnType(ElementProxyConverter.getTypeProxy(string.substring(0, index)));
			StringTokenizer tokens = new StringTokenizer(string.substring(index + 1), "()", false);
			setNameAndType(proxy, tokens.nextToken());
			setParams(proxy, tokens.hasMoreTokens() ? tokens.nextToken() : "");
		}

		return proxy;
	}
	
	/** Set the name and component type
	 * @param proxy the method proxy to set the name entries of
	 * @param string the value used to get the information
	 */
	private void setNameAndType(IMethodProxy proxy, String string)
	{
		int index = string.lastIndexOf(".");
		if (index == -1)
		{
			// no type present
			throw new IllegalArgumentException(string);
		}
		// The owner is parsed by the shared component converter, so an existence check turned on
		// there applies here as well.
		proxy.setComponentProxy((IComponentTypeProxy)ComponentProxyStringConverter.INSTANCE.fromString(string.substring(0, index)));
		proxy.setName(string.substring(index + 1));
	}
	
	/** Set the parameter list
	 * @param proxy the method proxy to set the list entries of
	 * @param string the value used to parse the list
	 */
	private void setParams(IMethodProxy proxy, String string)
	{
		// An empty string yields no tokens, so the parameter list stays empty.
		StringTokenizer tokens = new StringTokenizer(string, ",");
		while (tokens.hasMoreTokens())
		{
			proxy.getParameters().add(ElementProxyConverter.getTypeProxy(tokens.nextToken().trim()));
		}
	}
}
