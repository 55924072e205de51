/*
 * Describes one method to call from a generated test: the JDT method, the name of the instance
 * variable it is invoked on, and a kind code that tells home, business and other home methods
 * apart. arrayCount has no setter and is written directly by TestMethodsPattern in the same
 * package; it holds the array depth of a home method's return type.
 */
package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.Signature;

public class TestMethod {

    String instanceName;

    IMethod method;

    int kind;

    int arrayCount;

    public static final int HOME_METHOD_KIND = 0;

    public static final int BUSINESS_METHOD_KIND = 1;

    public static final int OTHERHOME_METHOD_KIND = 2;

    TestMethod(String name, Object method, int kind) {
        this.instanceName = name;
        // A non-IMethod argument makes this cast throw ClassCastException.
        this.method = (IMethod)method;
        this.kind = kind;
    }

    public IMethod getMethod() {
        return method;
    }

    public String getInstanceName() {
        return instanceName;
    }

    public int getKind() {
        return kind;
    }

    public void setInstanceName(String string) {
        instanceName = string;
    }

    public void setKind(int i) {
        kind = i;
    }

    public void setMethod(IMethod method) {
        this.method = method;
    }

    public int getMethodReturnTypeArrayCount() throws CoreException {
        try {
            // Signature.getArrayCount counts the array dimensions in a type signature, e.g. "[[I"
            // gives 2; -1 is returned when the lookup fails.
            return Signature.getArrayCount(method.getReturnType());
        } catch (Throwable ex) {
            Log.throwException(NXTGenerationEtoolsPlugin.getDefault(), "", ex);
            return -1;
        }
    }

    public int getArrayCount() {
        return arrayCount;
    }


}
