/*
 * Turns a type signature into its fully qualified, resolved form. When only a type name is given,
 * the declaring type is first looked up in a Java project.
 */
package com.ibm.rational.test.ct.infrastructure.valueclasses.core.util;

import com.ibm.rational.test.ct.infrastructure.java.analysis.CodeAnaUtil;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class JavaCoreUtils {
	public static String getFullyQualifiedSignature(IJavaProject project, String string,
		String signature) throws JavaModelException {			
	
		IType itype = project.findType(string);
      
		return getFullyQualifiedSignature(itype, signature);		
	}

    public static String  getFullyQualifiedSignature(IType declaringType, String signature)
	{
        // Resolve the element type against the declaring type, then restore the array dimensions
	    String sig = Signature.toString(Signature.getElementType(signature));
        int dims = Signature.getArrayCount(signature);
        String fqn = CodeAnaUtil.getFullyQualifiedName(sig, declaringType);
        String ans = null;
        // If no qualified name comes back, the bare element name is kept; either way
        // createTypeSignature(.., true) builds an "L...;" form. For example, "[[QString;" gives
        // element "String" and 2 dims, and if that resolves to java.lang.String the result is
        // "[[Ljava.lang.String;".
        if (fqn == null)
            ans = Signature.createTypeSignature(sig, true);
        else
            ans = Signature.createTypeSignature(fqn, true);
       
        ans = Signature.createArraySignature(ans, dims);
        return ans;
	}	
}
