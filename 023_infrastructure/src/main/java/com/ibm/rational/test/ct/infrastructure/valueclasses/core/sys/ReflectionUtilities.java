package com.ibm.rational.test.ct.infrastructure.valueclasses.core.sys;

import com.ibm.rational.test.ct.infrastructure.valueclasses.core.ResourceBundleLoader;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.exceptions.InvalidSignatureException;

import java.text.MessageFormat;
import java.util.Vector;

public class ReflectionUtilities {

/**
 * Given a signature, return an array of all Classes in that
 * signature (where the return type is always last in the array).
 */
public static Class[] processSignature(String sig, boolean getReturnType) {
	// A null signature yields null rather than an empty array, so callers must check for null.
	if (sig == null)
		return null;
	
	SignatureParser parser = new SignatureParser(sig);
	while(parser.hasNext()) {
		parser.parseNextClass();
	}
	
	// When getReturnType is false the last parsed class is dropped, which assumes the signature
	// ends with its return type.
	return parser.getClasses(getReturnType);
}
/**
 * Convert the class types to a method signature.
 */
public static String getSignature(Class[] parameterTypes, Class returnType) {

	String signature = "(";
	if (parameterTypes != null) {
		for (int i = 0; i < parameterTypes.length; i++)
			signature += getClassSignature(parameterTypes[i]);
	}

	// A null return type is written as void, so getSignature(null, null) gives "()V".
	if (returnType != null)
		signature += ")" + getClassSignature(returnType);
	else
		signature += ")V";

	return signature;
}
/**
 * Convert the class type to a field signature.
 */
private static String getClassSignature(Class c) {
	
	// Array classes already report descriptor names such as "[Ljava.lang.String;" or "[I", so only
	// the dots need converting.
	if (c.isArray())
		return c.getName().replace('.', '/');

	if (c == Integer.TYPE)
		return "I";
	
	if (c == Long.TYPE)
		return "J";

	if (c == Boolean.TYPE)
		return "Z";

	if (c == Byte.TYPE)
		return "B";

	if (c == Character.TYPE)
		return "C";

	if (c == Short.TYPE)
		return "S";

	if (c == Float.TYPE)
		return "F";

	if (c == Double.TYPE)
		return "D";

	if(c == Void.TYPE)
		return "V";
	
	return "L" + c.getName().replace('.', '/') + ";";
}
/////////////////////////////////////////////////////////////////////
// Inner class to deal with parsing the method signature sanely!
/////////////////////////////////////////////////////////////////////
private static class SignatureParser {

	private String signature;
	private char[] sig;
	int next = 0;
	private Vector clss = new Vector();
	
	SignatureParser(String sig) {
		// Slashes become dots here so that Class.forName can take "java.lang.String" and
		// "[Ljava.lang.String;" directly.
		this.signature = sig.replace('/','.');
		this.sig = signature.toCharArray();
	}
	boolean hasNext() {
		return (next < sig.length);
	}
	Class[] getClasses(boolean getReturnType) {
		int len = clss.size();
		if (len == 0)
			return null;
		// With a single parsed entry and no return type wanted, this yields an empty array.
		if (getReturnType == false)
			--len;
		Class[] answers = new Class[len];
		for(int i = 0; i < len; i++) {
			answers[i]  = (Class)clss.elementAt(i);
		}
		return answers;
	}
	
	void parseNextClass() {
	
		// Step over optional opening "(" for signature.
		if (sig[next] == '(')
			++next;

		// Step over optional closing ")" for signature.
		if (sig[next] == ')') {
			// A ")" must be followed by a return type; "(I)" alone is rejected here.
			++next;
			// Check for unexpected premature termination
			if (next >= sig.length)
				throw new InvalidSignatureException(
					ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_no_return_value_specified")) ;
		}

		// Step over any current [] sequences. Used to define array types.
		int step = next;
		while((step < sig.length) && (sig[step] == '['))
			++step;
		if (step >= sig.length) 
			throw new InvalidSignatureException(
					ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_Bracket_without_class_specification"));	
		
		// If current item is not a basic type, we expect to start with an "L...;" construction.
		if (sig[step] == 'L') {
			int term = step;
			while((term < sig.length) && (sig[term] != ';'))
				++term;
			if (term >= sig.length)
				throw new InvalidSignatureException(ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_L_class_must_be_terminated_by_semi"));		
			String className;
			// With no brackets, the "L" and ";" are stripped, so "Ljava.lang.String;" gives
			// "java.lang.String". For arrays the whole "[Ljava.lang.String;" is kept, because
			// Class.forName accepts that descriptor form.
			if (step == next)
				className = new String(sig,next+1,term-next-1);
			else
				className = new String(sig,next,1+term-next);					
			next = term + 1;
			try {
				clss.addElement(Class.forName(className));
			} catch (ClassNotFoundException cnfe) {
				throw new InvalidSignatureException(
					MessageFormat.format(
						ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_class_not_found_x"),
						className));						
			}

		// if step over nothing was performed so its a simple type.
		} else if (step == next) {
			// An unknown letter adds nothing but still advances past it, so the count of classes
			// can fall short of the count of characters.
			switch(sig[next]) {
			case 'B' : clss.addElement(Byte.TYPE); break;
			case 'C' : clss.addElement(Character.TYPE); break;
			case 'D' : clss.addElement(Double.TYPE); break;
			case 'F' : clss.addElement(Float.TYPE); break;
			case 'I' : clss.addElement(Integer.TYPE); break;
			case 'J' : clss.addElement(Long.TYPE); break;
			case 'S' : clss.addElement(Short.TYPE); break;
			case 'V' : clss.addElement(Void.TYPE); break;			
			case 'Z' : clss.addElement(Boolean.TYPE); break;
			}
			++next;
			
		// else we did step over array size definition, use renamed name for
		// primitive array type and a faster Class.forName() call to get array.
		} else {
			// A primitive array such as "[[I" is passed whole, covering the brackets and one type
			// letter, to Class.forName.
			String className = new String(sig,next,1+step-next);
			next = step + 1;
			try {
				clss.addElement(Class.forName(className));
			} catch (ClassNotFoundException cnfe) {
				throw new InvalidSignatureException(
					MessageFormat.format(
						ResourceBundleLoader.getTranslatedBundle().getString("XT_ERRMSG_class_not_found_x"),
						className));						
			}
		}
	}
}
}
