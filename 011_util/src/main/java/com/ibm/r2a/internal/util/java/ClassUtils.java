package com.ibm.r2a.internal.util.java;

import java.io.File;
import java.lang.reflect.Modifier;

public class ClassUtils {
	private ClassUtils() {
	}

	/**
	 * Creates a user friendly name for the given class.
	 * 
	 * Uses { this#shortName(String) } to chop packages. Then searches for upper
	 * case characters and inserts a space in front of each of them; underscores
	 * become spaces and a leading "Basic" is removed.
	 */
	public static String displayName(Class c) {
		// Example: "com.foo.BasicTreeNode_x" becomes "TreeNode x" once spaces are inserted and the
		// leading "Basic" is dropped.
		String sClassName = shortName(c);

		// Don't alter an empty class name
		if (sClassName.length() == 0) {
			return sClassName;
		}

		// Insert spaces in front of capitals
		StringBuffer sb = new StringBuffer(sClassName.length() + 10);
		// The first character is uppercased so that it never gets a leading space.
		sb.append(Character.toUpperCase(sClassName.charAt(0)));
		for (int i = 1, n = sClassName.length(); i < n; ++i) {
			if (Character.isUpperCase(sClassName.charAt(i))) {
				sb.append(' ');
				sb.append(sClassName.charAt(i));
			} else if (sClassName.charAt(i) == '_') {
				sb.append(' ');
			} else {
				sb.append(sClassName.charAt(i));
			}
		}

		String sDisplayName = sb.toString();
		// The prefix is removed only after spaces are inserted, so the result may still start with
		// a space, for example "Basic Thing" becomes " Thing".
		if (sDisplayName.indexOf("Basic") == 0) {
			sDisplayName = sDisplayName.substring("Basic".length());
		}

		return sDisplayName;
	}

	/**
	 * Returns the class name w/o package
	 */
	public static String shortName(Class c) {
		return shortName(c.getName());
	}

	/**
	 * Removes the package name from a fully qualified class name.
	 */
	public static String shortName(String sName) {
		int ndx = sName.lastIndexOf('.');
		if (ndx != -1) {
			return sName.substring(ndx + 1);
		} 
		return sName;
	}

	/**
	 * Returns the name of the given class, like Class.getName(), but
	 * respecting multi-dimensional arrays.
	 */
	public final static String getClassName(Class c) {
		if (!c.isArray())
			return c.getName();
		// Recurses once per array dimension, so int[][] becomes "int[][]".
		return new StringBuffer().append(getClassName(c.getComponentType()))
				.append("[]").toString();
	}

	/**
	 * Returns the fully qualified package name.
	 */
	public static String packageName(Class c) {
		// A class in the default package has no dot, so the literal "default" is returned instead
		// of an empty string.
		int ndx = c.getName().lastIndexOf('.');

		if (ndx != -1) {
			return c.getName().substring(0, ndx);
		} 
		return "default";
	}

	/*
	 * Return the fully qualified name of the class represented by the given
	 * file located beneath the specified root directory.
	 */
	public static String getClassName(File root, File classFile) {
		// The result has no package separators to check, so classFile must lie beneath root.
		String sFullClassName = classFile.getAbsolutePath();
		if (!sFullClassName.endsWith(".class")) {
			return "";
		}

		sFullClassName = sFullClassName.substring(0,
				sFullClassName.lastIndexOf(".class"));

		// The + 1 skips the separator after root, for example /r/a/B.class with root /r gives
		// "a.B".
		sFullClassName = sFullClassName.substring(
				root.getAbsolutePath().length() + 1).replace(
				File.separatorChar, '.');
		return sFullClassName;
	}

	/**
	 * Creates a fully qualified class name from the class name in the given
	 * directory structure (i.e. w/ java or class extension and path
	 * components).
	 * 
	 * @param sClassName
	 *            - the class name, like /tmp/foo/bar/foo.java
	 * @return a class name, like foo.bar.foo, or null if that class name is
	 *         invalid
	 */
	public static String getClassName(String sClassName) {
		String sEnding = null;

		// If the string has white space, it can't really be a class name in
		// this context...
		if (sClassName.indexOf(' ') != -1) {
			return null;
		}

		if (sClassName.endsWith(".class"))
			sEnding = ".class";
		else if (sClassName.endsWith(".java"))
			sEnding = ".java";

		if (sEnding == null) {
			return null;
		}

		// Both '/' and the platform separator become dots, so paths in either style convert. A
		// leading separator leaves a leading dot.
		return sClassName.substring(0, sClassName.lastIndexOf(sEnding))
				.replace('/', '.').replace(File.separatorChar, '.');
	}

	/**
	 * Return a Class representing the array, or the array component type.
	 */
	public static Class getRealClass(Class comp) {
		return comp.isArray() ? getRealClass(comp.getComponentType()) : comp;
	}

	/**
	 * Returns the name of the package in which the given class resides.
	 * 
	 * @param sClassName
	 *            - the fully qualified class name
	 * @return a partially qualified class name, like foo.bar, or the value
	 *         "default" if the class resides in the default package
	 */
	public static String packageName(String sClassName) {
		int ndx = sClassName.lastIndexOf('.');

		if (ndx != -1) {
			return sClassName.substring(0, ndx);
		}
		return "default";
	}

	/**
	 * Returns the name of the package in which the given class resides.
	 * 
	 * @param fClassFile
	 *            - a class file
	 * @return a partially qualified class name, like foo.bar
	 */
	public static String packageName(File root, File fClassFile) {
		File fParentFile = fClassFile.getParentFile();

		StringBuffer sb = new StringBuffer(fClassFile.getAbsolutePath()
				.length());
		// Walks up from the file toward root and prepends each directory name. If root is never
		// reached, the walk continues to the filesystem root.
		while (fParentFile != null && !fParentFile.equals(root)) {
			if (sb.length() > 0) {
				sb.insert(0, ".");
			}

			sb.insert(0, fParentFile.getName());
			fParentFile = fParentFile.getParentFile();
		}

		return sb.toString();
	}

	/**
	 * Determine if the specified class is abstract. Differs from Modifier
	 * behavior in that interfaces are abstract.
	 * 
	 * @param c
	 *            - the class
	 * @return true or false
	 */
	public static boolean isAbstract(Class c) {
		return c.isInterface() || Modifier.isAbstract(c.getModifiers());
	}

	/**
	 * Determines if the specified class is hidden or not.
	 * 
	 * @param c
	 *            - the class
	 * @return true or false
	 */
	public static boolean isHidden(Class c) {
		return !Modifier.isPublic(c.getModifiers());
	}
	
	/**
	 * Determine if the specified class is anonymous.
	 * 
	 * @param c - the class
	 * @return true or false
	 */
	public static boolean isAnonymous(Class c) {

		boolean isAnonymous = false;
		// Only the text after the first '$' is checked, so "A$1" counts as anonymous but "A$B$1"
		// does not.
		int i = c.getName().indexOf('$');

		if (i != -1) {
			try {
				// Only a purely numeric suffix after '$' counts; parseInt throwing means the
				// suffix is not numeric.
				Integer.parseInt(c.getName().substring(i + 1));
				isAnonymous = true;
			}
			catch (Exception e) {
			}
		}

		return isAnonymous;
	}
	
	/**
	 * Determine if the specified class is an inner class.
	 * 
	 * @param c - the class
	 * @return true or false
	 */
	public static boolean isInnerClass(Class c) {
		return c.getName().indexOf('$') != -1;
	}
}
