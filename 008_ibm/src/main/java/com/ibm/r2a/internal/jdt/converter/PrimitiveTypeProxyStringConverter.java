/*
 * Converts primitive type proxies to and from names such as int[][], carrying the array dimension
 * on the proxy rather than in its name.
 */
package com.ibm.r2a.internal.jdt.converter;

import com.ibm.r2a.internal.jdt.proxy.IPrimitiveTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyFactory;
import com.ibm.r2a.internal.util.converter.StringConverter;

import java.util.StringTokenizer;

public class PrimitiveTypeProxyStringConverter extends StringConverter
{
	/** The singleton instance of this class */
	public static final StringConverter INSTANCE = new PrimitiveTypeProxyStringConverter();

	/**
	 * @see com.ibm.r2a.internal.util.converter.StringConverter#toString(java.lang.Object)
	 */
	public String toString(Object object) throws IllegalArgumentException 
	{
		// The object must be an IPrimitiveTypeProxy; anything else fails the cast rather than
		// raising IllegalArgumentException.
		IPrimitiveTypeProxy primitiveTypeProxy = (IPrimitiveTypeProxy) object;
		
		return primitiveTypeProxy.getFullName();
	}

	/**
	 * @see com.ibm.r2a.internal.util.converter.StringConverter#fromString(java.lang.String)
	 */
	public Object fromString(String string) throws UnsupportedOperationException, IllegalArgumentException
	{
		// Bracket tokens are kept, so int[] gives the tokens int, [ and ], and (3 - 1) / 2 = 1
		// dimension. The first token becomes the name.
		StringTokenizer tokenizer = new StringTokenizer(string, "[]", true);
		// the dimensions are handles by arrays
		int dimensions = (tokenizer.countTokens() - 1)/2;
		string = tokenizer.nextToken();
        IPrimitiveTypeProxy primitiveTypeProxy = ProxyFactory.eINSTANCE.createIPrimitiveTypeProxy();
        primitiveTypeProxy.setArrayDimension(dimensions);
        primitiveTypeProxy.setName(string);

		return primitiveTypeProxy;
	}	
}
