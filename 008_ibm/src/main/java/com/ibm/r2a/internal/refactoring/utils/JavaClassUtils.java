package com.ibm.r2a.internal.refactoring.utils;

/**
 * Common retrievals from fully qualified java class names.
 */
public final class JavaClassUtils {
	/**
	 * Returns the file name for the given class name.
	 */
	public static String getJavaFileName(String javaClassName) {
		// Only the part before the first '$' of the simple name is kept, so "a.b.Outer$Inner" gives "Outer.java" and
		// nested inner classes still map to the outermost file.
		int dollarIndex = javaClassName.indexOf('$', javaClassName.lastIndexOf('.') + 1);
		StringBuffer javaFileNameBuffer = new StringBuffer(
				dollarIndex != -1 ? javaClassName.substring(javaClassName
						.lastIndexOf('.') + 1, dollarIndex) : javaClassName
						.substring(javaClassName.lastIndexOf('.') + 1));
		javaFileNameBuffer.append(".java"); //$NON-NLS-1$

		return javaFileNameBuffer.toString();
	}

	/**
	 * Returns the fully qualified package name.
	 */
	public static String getPackageName(String fullyQualifiedTypeName) {
		int lastDotIndex = fullyQualifiedTypeName.lastIndexOf('.');
		// A name with no dot is in the default package, which yields the empty string.
		return lastDotIndex != -1 ? fullyQualifiedTypeName.substring(0,
				lastDotIndex) : "";
	}
}
