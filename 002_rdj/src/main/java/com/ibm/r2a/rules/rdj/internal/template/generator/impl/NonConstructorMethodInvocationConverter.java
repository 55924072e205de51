/*
 * Produces an AST query condition for invocations of a method given as a proxy or a JDT IMethod,
 * always in the non-constructor form. That form joins with && the method's name, its declaring
 * component's full name, the parameter count, and each parameter's type, array flag and dimension.
 * Other input yields "false", and fromString returns null.
 */
package com.ibm.r2a.rules.rdj.internal.template.generator.impl;

import com.ibm.r2a.internal.engine.customconverter.impl.AbstractCustomConverter;
import com.ibm.r2a.internal.jdt.proxy.ElementProxyConverter;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.ITypeProxy;

import org.eclipse.jdt.core.IMethod;

/**
 * Converter for NonConstructorMethodInvocation.
 * 
 */
public class NonConstructorMethodInvocationConverter extends AbstractCustomConverter {
	/**
	 * {@inheritDoc}
	 */
	public String toString(final Object objectToConvert) throws IllegalArgumentException {
		final IMethodProxy method;
	    if (objectToConvert instanceof IMethodProxy) {
	      method = (IMethodProxy) objectToConvert;
	    } else if (objectToConvert instanceof IMethod){
	      try {
	        method = ElementProxyConverter.createMethodProxy((IMethod) objectToConvert);
	      } catch (Exception e) {
	        // A failure while building the proxy is rethrown as an IllegalArgumentException,
	        // dropping the original exception.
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
	      parametersAreArray[i] = parameter.getArrayDimension() > 0;
	      // For a method with no parameters the arrays stay empty, so the condition ends after the
	      // size check (== 0) with no per-parameter clause.
	      parametersArrayDimension[i] = parameter.getArrayDimension();
	    }
	    // Always the non-constructor query, even for a constructor passed in here.
	    return MethodInvocationSignatureUtils.getSignature(false, method.getName(), method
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
