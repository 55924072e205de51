/*
 * Turns a method, given as a proxy or a JDT IMethod, into an AST query condition matching its
 * invocations. Each parameter's full type name and array dimension are collected and passed to
 * MethodInvocationSignatureUtils, and the proxy's own constructor flag picks the form:
 * constructors match by declaring class and parameters, and other methods also by name. Any other
 * input yields the literal condition "false".
 */
package com.ibm.r2a.rules.rdj.internal.template.generator.impl;

import com.ibm.r2a.internal.engine.customconverter.impl.AbstractCustomConverter;
import com.ibm.r2a.internal.jdt.proxy.ElementProxyConverter;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.ITypeProxy;

import org.eclipse.jdt.core.IMethod;

/**
 * Converter for ConstructorMethodInvocation.
 * 
 */
public class ConstructorMethodInvocationConverter extends AbstractCustomConverter {
	/**
	 * {@inheritDoc}
	 */
	public String toString(final Object objectToConvert) throws IllegalArgumentException {
    final IMethodProxy method;
    if (objectToConvert instanceof IMethodProxy) {
      method = (IMethodProxy) objectToConvert;
    } else if (objectToConvert instanceof IMethod){
      try {
        // Wraps the IMethod so both input kinds go through the same proxy calls; any failure while
        // wrapping surfaces as an IllegalArgumentException without its cause.
        method = ElementProxyConverter.createMethodProxy((IMethod) objectToConvert);
      } catch (Exception e) {
        throw new IllegalArgumentException();
      }
    } else {
      method = null;
    }
    if (method == null) {
      return "false";
    }
    
    final String[] parametersTypes = new String[method.getParameters().size()];
    final boolean[] parametersAreArray = new boolean[method.getParameters().size()];
    final int[] parametersArrayDimension = new int[method.getParameters().size()];
    for (int i = 0; i < parametersTypes.length; i++) {
      final ITypeProxy parameter = (ITypeProxy) method.getParameters().get(i);
      parametersTypes[i] = parameter.getFullName();
      // A parameter counts as an array when its dimension is above zero: dimension 2 gives true
      // and 2, and dimension 0 gives false and 0.
      parametersAreArray[i] = parameter.getArrayDimension() > 0;
      parametersArrayDimension[i] = parameter.getArrayDimension();
    }
    return MethodInvocationSignatureUtils.getSignature(method.isConstructor(), method.getName(), method
        .getComponentProxy().getFullName(), null, false, new String[0], parametersTypes,
        parametersAreArray, parametersArrayDimension);
    }

	/**
	 * {@inheritDoc}
	 */
	public Object fromString(final String stringToInterpret) throws UnsupportedOperationException, IllegalArgumentException {
		return null;
	}
}
