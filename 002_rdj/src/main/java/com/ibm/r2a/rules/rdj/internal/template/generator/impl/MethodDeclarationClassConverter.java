/*
 * Converts a method proxy to the full name of its declaring component. Any other input, including
 * an IMethod or null, gives an empty string, and fromString returns null, so no reverse conversion
 * exists.
 */
package com.ibm.r2a.rules.rdj.internal.template.generator.impl;

import com.ibm.r2a.internal.engine.customconverter.impl.AbstractCustomConverter;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;

/**
 * Converter for MethodDeclaration in a class
 * 
 */
public class MethodDeclarationClassConverter extends AbstractCustomConverter {
	/**
	 * {@inheritDoc}
	 */
	public String toString(final Object objectToConvert) throws IllegalArgumentException {
		
		String returnValue="";
		IMethodProxy method=null;
		if(objectToConvert instanceof IMethodProxy){
			method=(IMethodProxy) objectToConvert;
			returnValue=method.getComponentProxy().getFullName();
		}
		return returnValue;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object fromString(final String stringToInterpret) throws UnsupportedOperationException, IllegalArgumentException {
		return null;
    }
}
