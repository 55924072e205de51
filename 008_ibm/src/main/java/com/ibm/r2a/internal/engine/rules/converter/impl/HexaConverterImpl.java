/*
 * One-way converter: it renders an object with the string converter registered for its type, then
 * encodes that text with HexaConverter. Proxy objects are mapped to their proxy interface first,
 * so one registered converter serves every implementation of that interface. Reading values back
 * with fromString is not supported.
 */
package com.ibm.r2a.internal.engine.rules.converter.impl;

import com.ibm.r2a.internal.engine.customconverter.impl.AbstractCustomConverter;
import com.ibm.r2a.internal.engine.tagcondition.expression.java.impl.HexaConverter;
import com.ibm.r2a.internal.jdt.proxy.IClassProxy;
import com.ibm.r2a.internal.jdt.proxy.IInterfaceProxy;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.util.converter.ObjectConverterRegistry;

public class HexaConverterImpl extends AbstractCustomConverter {

	public String toString(Object o) {
		
		ObjectConverterRegistry reg = ObjectConverterRegistry.DEFAULT_INSTANCE;
		
		// Uses the shared default registry, so converters registered there elsewhere decide the
		// intermediate text.
		String objectAsString = reg.findStringConverter(extractClassForConverter(o)).toString(o);
		
		return HexaConverter.toString(objectAsString);
	}

	public Object fromString(String inString) throws UnsupportedOperationException, IllegalArgumentException {

		// Always throws, whatever the input, so callers must only convert in the outgoing
		// direction.
		throw new UnsupportedOperationException();
	}

    // Proxies are looked up by their interface so the registered converter is found
    private static final Class extractClassForConverter(Object o){
        
        Class result;
        
        // Tests run in a fixed order and the first match wins; an object implementing several
        // proxy interfaces is looked up as IClassProxy before IMethodProxy, IInterfaceProxy and
        // IPackageProxy.
        if (o instanceof IClassProxy){
            result = IClassProxy.class;
        } else if (o instanceof IMethodProxy) {
            result = IMethodProxy.class;
        } else if (o instanceof IInterfaceProxy){
            result = IInterfaceProxy.class;
        } else if (o instanceof IPackageProxy){
            result = IPackageProxy.class;
        } else {
            // A null object fails every instanceof test, reaches this line and throws
            // NullPointerException.
            result = o.getClass();
        }
        return result;
    }
}
