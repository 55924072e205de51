package com.ibm.rational.test.ct.infrastructure.java.util;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaModelMarker;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
 * Questions on the Java model of the workbench: compilation errors and main types.
 */
public class JavaModelHelper
{
	/**
	 * Tells whether the Java builder reported an error on the file of the compilation unit.
	 */
	public static boolean hasCompilationErrors(ICompilationUnit unit) throws JavaModelException
	{
		// A null unit, or one without a resource, counts as free of errors.
		if (unit == null)
			return false;
		IResource resource = unit.getResource();
		if (resource == null)
			return false;
		return hasCompilationErrors(resource);
	}

	/**
	 * Tells whether the Java builder reported an error on the resource.
	 */
	public static boolean hasCompilationErrors(IResource resource) throws JavaModelException
	{
		if (resource == null || !resource.exists())
			return false;
		try {
			// DEPTH_ZERO looks at the resource's own markers only; true includes subtypes of the
			// Java problem marker. Warnings alone give false.
			return resource.findMaxProblemSeverity(IJavaModelMarker.JAVA_MODEL_PROBLEM_MARKER, true, IResource.DEPTH_ZERO) == IMarker.SEVERITY_ERROR;
		} catch (CoreException e) {
			// Wrapped so callers deal with JavaModelException only.
			throw new JavaModelException(e);
		}
	}

	/**
	 * Returns the type of the compilation unit that has its name, else its first type, else null.
	 */
	public static IType getMainType(ICompilationUnit unit) throws JavaModelException
	{
		if (unit == null || !unit.exists())
			return null;
		String name = unit.getElementName();
		if (name.endsWith(".java")) //$NON-NLS-1$
			name = name.substring(0, name.length() - 5);
		IType type = unit.getType(name);
		// getType returns a handle whether or not the type is there, hence the exists check.
		if (type.exists())
			return type;
		IType[] types = unit.getTypes();
		return types.length > 0 ? types[0] : null;
	}
}
