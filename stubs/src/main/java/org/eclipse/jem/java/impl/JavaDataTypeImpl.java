/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java.impl;

import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;

/**
 * A primitive type (<code>int</code>, <code>boolean</code>, ...).
 */
public class JavaDataTypeImpl extends JavaHelpersImpl {

	private static final String[] PRIMITIVES = {"boolean", "byte", "char", "short", "int", "long", "float", "double", "void"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

	private static final String[] WRAPPERS = {"Boolean", "Byte", "Character", "Short", "Integer", "Long", "Float", "Double", "Void"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

	/** Whether the name is that of a primitive type. */
	public static boolean isPrimitiveName(String name) {
		return indexOf(name) >= 0;
	}

	private static int indexOf(String name) {
		for (int i = 0; i < PRIMITIVES.length; i++)
			if (PRIMITIVES[i].equals(name))
				return i;
		return -1;
	}

	public boolean isPrimitive() {
		return true;
	}

	public JavaClass getWrapper() {
		return (JavaClass) JavaRefFactory.eINSTANCE.reflectType("java.lang." + WRAPPERS[indexOf(getName())], this); //$NON-NLS-1$
	}
}
