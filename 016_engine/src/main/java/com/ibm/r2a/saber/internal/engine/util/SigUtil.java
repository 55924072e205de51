package com.ibm.r2a.saber.internal.engine.util;

/**
 * Conversions of method signatures. A long signature is
 * <code>pkg.Class.name(Ljava.lang.String;I)V</code>: the class, the method name and the JVM
 * descriptor with dots.
 */
public class SigUtil {

	/**
	 * Makes a long signature from a qualified method name and Java type names (e.g.
	 * <code>int[]</code>, <code>java.lang.String</code>).
	 */
	public static String makeMethodSignature(String qualifiedName, String[] argTypes, String returnType) {
		// makeMethodSignature("p.C.m", {"int[]", "java.lang.String"}, null) gives
		// "p.C.m([ILjava.lang.String;)V". A null argTypes means no parameters; a null returnType
		// means void.
		StringBuffer sb = new StringBuffer(qualifiedName).append('(');
		for (int i = 0; argTypes != null && i < argTypes.length; i++)
			sb.append(toDescriptor(argTypes[i]));
		return sb.append(')').append(toDescriptor(returnType == null ? "void" : returnType)).toString(); //$NON-NLS-1$
	}

	/**
	 * Returns the descriptor (with dots) of a Java type name.
	 */
	public static String toDescriptor(String javaName) {
		String name = javaName.trim();
		StringBuffer dims = new StringBuffer();
		// Each trailing "[]" adds one '[': "int[][]" gives "[[I".
		while (name.endsWith("[]")) { //$NON-NLS-1$
			dims.append('[');
			name = name.substring(0, name.length() - 2);
		}
		// Pairs of Java name and code. Only exact names match; every other name becomes an object
		// type with its dots kept: "java.lang.String" gives "Ljava.lang.String;".
		String[] prims = { "boolean", "Z", "byte", "B", "char", "C", "short", "S", "int", "I", "long", "J", "float", "F", "double", "D", "void", "V" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$
		for (int i = 0; i < prims.length; i += 2)
			if (prims[i].equals(name))
				return dims + prims[i + 1];
		return dims + "L" + name + ";"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns a short signature without its return type: <code>name(Ljava.lang.String;)</code>.
	 */
	public static String getBriefSignature(String shortSig) {
		int close = shortSig.lastIndexOf(')');
		// Cuts after the last ')': "m(I)V" gives "m(I)". A text without ')' is returned as it is.
		return close < 0 ? shortSig : shortSig.substring(0, close + 1);
	}

	/**
	 * Turns the descriptors of a signature into Java type names:
	 * <code>name(Ljava.lang.String;I)</code> gives <code>name(java.lang.String, int)</code>;
	 * a return type, if present, is appended after a space.
	 */
	public static String descriptorToReadable(String sig) {
		int open = sig.indexOf('(');
		int close = sig.lastIndexOf(')');
		// A text without parentheses, or with ')' before '(', is returned unchanged.
		if (open < 0 || close < open)
			return sig;
		StringBuffer sb = new StringBuffer(sig.substring(0, open)).append('(');
		String params = sig.substring(open + 1, close);
		// A one-element array serves as the shared read position: readType moves it past each type
		// it reads, and the loop ends when it reaches the end of params.
		int[] pos = { 0 };
		boolean first = true;
		while (pos[0] < params.length()) {
			if (!first)
				sb.append(", "); //$NON-NLS-1$
			sb.append(readType(params, pos));
			first = false;
		}
		sb.append(')');
		if (close + 1 < sig.length())
			sb.append(' ').append(readType(sig.substring(close + 1), new int[] { 0 }));
		return sb.toString();
	}

	/**
	 * Turns a long signature into Java form: <code>void pkg.Class.name(java.lang.String, int)</code>.
	 */
	public static String jvmToReadableSignature(String sig) {
		int close = sig.lastIndexOf(')');
		if (close < 0)
			return sig;
		String ret = readType(sig.substring(close + 1), new int[] { 0 });
		// Only the part up to ')' is passed on, so the return type is written once, in front:
		// "p.C.m(I)V" gives "void p.C.m(int)".
		return ret + " " + descriptorToReadable(sig.substring(0, close + 1)); //$NON-NLS-1$
	}

	/**
	 * Reads one type starting at pos[0] and moves pos[0] past it. Each leading '[' adds one "[]"
	 * to the name; nothing left to read gives "".
	 */
	private static String readType(String desc, int[] pos) {
		int dims = 0;
		while (pos[0] < desc.length() && desc.charAt(pos[0]) == '[') {
			dims++;
			pos[0]++;
		}
		if (pos[0] >= desc.length())
			return ""; //$NON-NLS-1$
		char c = desc.charAt(pos[0]++);
		String name;
		if (c == 'L') {
			int end = desc.indexOf(';', pos[0]);
			if (end < 0)
				end = desc.length();
			// Slashes become dots, so "Ljava/lang/String;" and "Ljava.lang.String;" both read as
			// "java.lang.String".
			name = desc.substring(pos[0], end).replace('/', '.');
			pos[0] = end + 1;
		}
		else {
			String codes = "ZBCSIJFDV"; //$NON-NLS-1$
			String[] names = { "boolean", "byte", "char", "short", "int", "long", "float", "double", "void" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			int k = codes.indexOf(c);
			// A code letter not in the table is kept as it is.
			name = k < 0 ? String.valueOf(c) : names[k];
		}
		for (int i = 0; i < dims; i++)
			name += "[]"; //$NON-NLS-1$
		return name;
	}
}
