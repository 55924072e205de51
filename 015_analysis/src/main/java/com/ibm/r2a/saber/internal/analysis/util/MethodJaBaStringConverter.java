/*
 * Turns a method proxy into a signature string, and only in that direction, since fromString
 * always throws. The name is the declaring type's fully qualified name, a dot, and the method name
 * or "<init>" for a constructor. Parameter names come from the proxy, while the return type is
 * read from the workspace IMethod and rendered in Java source form. SigUtil.makeMethodSignature
 * joins the three parts.
 */
package com.ibm.r2a.saber.internal.analysis.util;

import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;
import com.ibm.r2a.internal.jdt.proxy.ITypeProxy;
import com.ibm.r2a.internal.util.converter.StringConverter;
import com.ibm.r2a.saber.internal.engine.debug.JCSLog;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.engine.util.SigUtil;

import java.util.List;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

public class MethodJaBaStringConverter extends StringConverter {

	/**
	 * The constructor is private, so this shared instance is the only one.
	 */
	public static final StringConverter INSTANCE =
		new MethodJaBaStringConverter();

	
	private MethodJaBaStringConverter()
	{
		
	}
	
	/**
	 * Creates a method signature string from the given
	 * <code>IMethodProxy</code> object.  Returns <code>null</code>
	 * if no associated <code>IMethod</code> exists in the workspace.
	 */
	public String toString(Object obj) throws IllegalArgumentException
	{
		IMethodProxy eqm = null;
		// Any argument that is not an IMethodProxy, null included, is rejected.
		if (obj instanceof IMethodProxy) {
			eqm = (IMethodProxy) obj;
		} 
		if (eqm == null) {
			throw new IllegalArgumentException();
		}
		StringBuffer string = new StringBuffer();
		IMethod imeth = null;
		try {
			imeth = eqm.getMethod();
		} catch (Throwable t) {
			JCSLog.logException(t);
		} finally {
			// Because this return sits in finally, a lookup that throws or yields null both give a
			// null result after logging.
			if (imeth == null) {
				JCSSys.out(
					"MethodJaBaStringConverter.toString() no method in workspace for: " 
					+ eqm.getName());
				return null;
			}
		}
		string.append(imeth .getDeclaringType().getFullyQualifiedName());
		string.append(".");
		try {
			string.append(
				(imeth.isConstructor() ? "<init>" : eqm. getName()));
		} catch (JavaModelException e) {
			// If the constructor check fails, the proxy's own name is used.
			string.append(eqm.getName());
		}
		String mthfqn = string.toString();
		// Each parameter must be an ITypeProxy; its full name is taken as given.
		List args = eqm.getParameters();
		int arrsize = args.size();
		String[] arg_types = new String[arrsize];
		for (int ii=0; ii<arrsize; ii++) {
			arg_types[ii] = ((ITypeProxy) args.get(ii)).getFullName();
		}
		String return_type = null;
		try {
			return_type = getReturnType(imeth.getReturnType());
		} catch (JavaModelException e) {
			// Model failures reading the return type surface as IllegalArgumentException.
			throw new IllegalArgumentException(e.getMessage());
		}
		return SigUtil.makeMethodSignature(mthfqn, arg_types, return_type);
	}
	
	/**
	 * Throws an <code>UnsupportedOperationException</code>;
	 * conversion from a string is not supported.
	 */
	public Object fromString( String str ) throws UnsupportedOperationException,
		IllegalArgumentException
	{
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Returns a JaBa-compatible return type string, or the given
	 * signature unchanged if its element type is not recognized.
	 */
	private static String getReturnType( String return_type )
	{
		StringBuffer string = new StringBuffer();
		// Array dimensions are stripped first, so "[[I" gives "I", then "int" plus two "[]"
		// appended below, giving "int[][]".
		String elem_type = Signature.getElementType(return_type);
		char retCh = elem_type.charAt(0);
		switch( retCh )
		{
			case 'B':
				string.append("byte");
				break;
			case 'C':
				string.append("char");
				break;
			case 'D':
				string.append("double");
				break;
			case 'F':
				string.append("float");
				break;
			case 'I':
				string.append("int");
				break;
			case 'J':
				string.append("long");
				break;
			case 'S':
				string.append("short");
				break;
			case 'Z':
				string.append("boolean");
				break;
			case 'V':
				string.append("void");
				break;
			// Unresolved ('Q') and resolved ('L') names lose the leading letter and the trailing
			// ';', so "QString;" becomes "String".
			case 'Q':
			case 'L':
				int semi_pos = elem_type.lastIndexOf(';');
				if (semi_pos < 0) {
					string.append(elem_type.substring(1));
				} else {
					string.append(elem_type.substring(1, semi_pos));
				}
				break;
			default:
				// Any other kind, such as a type variable, returns the raw signature with its
				// array markers intact.
				return return_type;
		}
		int arrayCount = Signature.getArrayCount(return_type);
		if ( arrayCount > 0 )
		{
			for ( int jj = 0; jj < arrayCount; jj++ )
			{
				string.append("[]");
			}
		}
		return string.toString();
	}
}
