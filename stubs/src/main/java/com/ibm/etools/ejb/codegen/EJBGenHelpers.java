/*
 * Stands in for the outside J2EE tooling API (EJB code generation helpers), which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.codegen;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.impl.JavaClassImpl;

/**
 * Finds the JDT sources of the Java classes of an EJB model.
 */
public class EJBGenHelpers {

	/** The JDT type of the class, or <code>null</code> when it is not in the class's project. */
	public static IType getType(JavaClass javaClass) {
		return javaClass instanceof JavaClassImpl ? ((JavaClassImpl) javaClass).getReflectionType() : null;
	}

	/** The source unit of the class, or <code>null</code> (no source, or a binary class). */
	public static ICompilationUnit getCompilationUnit(JavaClass javaClass) {
		IType type = getType(javaClass);
		return type == null ? null : type.getCompilationUnit();
	}

	/** The name with its first letter in upper case. */
	public static String firstAsUppercase(String name) {
		if (name == null || name.length() == 0)
			return name;
		return Character.toUpperCase(name.charAt(0)) + name.substring(1);
	}
}
