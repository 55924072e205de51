/*
 * Builds an AST query condition matching the declaration of a method given as a proxy or a JDT
 * IMethod, gathering each parameter's type name and array dimension for
 * MethodDeclarationSignatureUtils. The declaration signature leaves out the declaring class and
 * modifiers. It therefore matches by name, parameter count and parameter types, plus
 * this.isConstructor() for constructors.
 */
package com.ibm.r2a.rules.rdj.internal.template.generator.impl;

import com.ibm.r2a.internal.engine.customconverter.impl.AbstractCustomConverter;
import com.ibm.r2a.internal.jdt.proxy.ElementProxyConverter;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.ITypeProxy;

import org.eclipse.jdt.core.IMethod;

public class MethodDeclarationConverter extends AbstractCustomConverter {

    public String toString(final Object objectToConvert) throws IllegalArgumentException {
        final IMethodProxy method;
        if (objectToConvert instanceof IMethodProxy) {
            method = (IMethodProxy) objectToConvert;
        } else if (objectToConvert instanceof IMethod) {
            try {
                method = ElementProxyConverter.createMethodProxy((IMethod) objectToConvert);
            } catch (Exception e) {
                throw new IllegalArgumentException();
            }
        } else {
            method = null;
        }
        // Input that is neither a proxy nor an IMethod ends here with the constant condition
        // "false" rather than an exception.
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
          parametersArrayDimension[i] = parameter.getArrayDimension();
        }
        // The modifiers value 0, the null return type and the empty exception list are not read by
        // the declaration builders, so they do not narrow the match. For foo(int[]) the result
        // checks the name, a parameter count of 1, and element 0's qualified name, isArray true
        // and dimension 1.
        return MethodDeclarationSignatureUtils.getSignature(
                                                             method.isConstructor(), 
                                                             method.getName(), 
                                                             0, 
                                                             method.getComponentProxy().getFullName(), 
                                                             null, 
                                                             false, 
                                                             new String[0], 
                                                             parametersTypes,
                                                             parametersAreArray, 
                                                             parametersArrayDimension);

    }

    /**
     * {@inheritDoc}
     */
    public Object fromString(final String stringToInterpret) throws UnsupportedOperationException, IllegalArgumentException {
        // There is no parsing back from a query string; null is returned every time.
        return null;
    }
}
