/*
 * Serializes proxy objects as "<interface name>[PROXSEP]<converter data>". A map pairs five proxy
 * interfaces with their StringConverter singletons. Writing picks the first interface that the
 * object's class is assignable to and prefixes its name. Reading splits off the name and hands the
 * remainder to the converter registered under that exact interface name.
 */
package com.ibm.r2a.internal.engine.serializer.impl;

import com.ibm.r2a.internal.engine.serializer.ISerializer;
import com.ibm.r2a.internal.jdt.converter.ClassProxyStringConverter;
import com.ibm.r2a.internal.jdt.converter.FieldProxyStringConverter;
import com.ibm.r2a.internal.jdt.converter.InterfaceProxyStringConverter;
import com.ibm.r2a.internal.jdt.converter.MethodProxyStringConverter;
import com.ibm.r2a.internal.jdt.converter.PackageProxyStringConverter;
import com.ibm.r2a.internal.util.converter.StringConverter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ObjectProxySerializer implements ISerializer {

	/**
	 * The separator is matched with indexOf as a plain substring, so its brackets have no special
	 * meaning.
	 */
	private static final String strSEP = "[PROXSEP]";
	private Map map = new HashMap();

	public ObjectProxySerializer() {
		super();
		this.setUp();
	}

	public Object createFromString(String string) {
		// Returns null when the separator is absent, and also when it sits at position 0, which
		// would leave an empty type name.
		if (string.indexOf(strSEP) <= 0)
			return null;
		String type = string.substring(0,string.indexOf(strSEP));
		String data = string.substring(string.indexOf(strSEP)+strSEP.length());
		Object result = null;
		for(Iterator i = map.keySet().iterator(); i.hasNext();) {
			Class nugget = (Class)i.next();
			// For the input "com.ibm.r2a.internal.jdt.proxy.IMethodProxy[PROXSEP]xyz", only the
			// IMethodProxy key matches, and its converter receives "xyz".
			if (nugget.getName().equals(type)) {
				StringConverter converter = (StringConverter)map.get(nugget);
				try {
					result = converter.fromString(data);
					// A null result or any Throwable from a converter falls through to the
					// remaining keys. If nothing yields a value, the method returns null.
					if ( result == null ) continue;
					return result;
				} catch(Throwable throwable) {

				}
			}
		}
		return null;
	}

	public String convertToString(Object object) {
		String result = null;
		for(Iterator i = map.keySet().iterator(); i.hasNext();) {
			Class nugget = (Class)i.next();
			// Keys are visited in HashMap iteration order. If an object implements more than one
			// of these interfaces, the prefix comes from whichever matching key is met first.
			if (nugget.isAssignableFrom(object.getClass())) {
				String string = nugget.getName() + strSEP;
				string += ((StringConverter)map.get(nugget)).toString(object);
				return string;
			}
		}
		// Objects matching none of the five interfaces produce null rather than an exception.
		return null;
	}
    
	private void setUp() {
		// Each interface Class is resolved on first use and cached in a static field shared by all
		// instances.
		this.map.put((methodProxyClass == null) ? (methodProxyClass = classForName("com.ibm.r2a.internal.jdt.proxy.IMethodProxy")) : methodProxyClass,MethodProxyStringConverter.INSTANCE);
		this.map.put((classProxyClass == null) ? (classProxyClass = classForName("com.ibm.r2a.internal.jdt.proxy.IClassProxy")) : classProxyClass,ClassProxyStringConverter.INSTANCE);
		this.map.put((interfaceProxyClass == null) ? (interfaceProxyClass = classForName("com.ibm.r2a.internal.jdt.proxy.IInterfaceProxy")) : interfaceProxyClass,InterfaceProxyStringConverter.INSTANCE);
		this.map.put((fieldProxyClass == null) ? (fieldProxyClass = classForName("com.ibm.r2a.internal.jdt.proxy.IFieldProxy")) : fieldProxyClass,FieldProxyStringConverter.INSTANCE);
		this.map.put((packageProxyClass == null) ? (packageProxyClass = classForName("com.ibm.r2a.internal.jdt.proxy.IPackageProxy")) : packageProxyClass,PackageProxyStringConverter.INSTANCE);
	}

	static Class methodProxyClass;
	static Class classProxyClass;
	static Class interfaceProxyClass;
	static Class fieldProxyClass;
	static Class packageProxyClass;
	/**
	 * A missing interface class surfaces as NoClassDefFoundError, with the original exception as
	 * its cause.
	 */
	static Class classForName(String name) { try { return Class.forName(name); } catch(ClassNotFoundException e) { throw (NoClassDefFoundError) (new NoClassDefFoundError().initCause(e)); } } 
}
