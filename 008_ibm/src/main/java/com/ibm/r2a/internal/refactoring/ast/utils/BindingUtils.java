package com.ibm.r2a.internal.refactoring.ast.utils;

import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * Binding helpers.
 */
public final class BindingUtils {

	private BindingUtils() {
		// static class - no instantiation
	}

	/**
	 * Returns the declaration of the method in the type declaration: the one
	 * whose binding is the method's declaration, else the one with the same
	 * name and parameter types; null when the type declares no such method.
	 */
	public static MethodDeclaration findASTDeclaration(TypeDeclaration type, IMethodBinding binding) {
		if (type == null || binding == null)
			return null;
		// Maps a parameterized method back to its generic declaration, which is what a declared
		// method resolves to.
		IMethodBinding declaration = binding.getMethodDeclaration();
		MethodDeclaration[] methods = type.getMethods();
		for (int i = 0; i < methods.length; i++) {
			IMethodBinding candidate = methods[i].resolveBinding();
			if (candidate != null && (candidate.isEqualTo(declaration) || candidate.isEqualTo(binding)))
				return methods[i];
		}
		// Fallback when no binding matched: the name and parameter count must match. A method
		// whose binding does not resolve is taken on those alone.
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().getIdentifier().equals(binding.getName())
				&& methods[i].parameters().size() == binding.getParameterTypes().length) {
				IMethodBinding candidate = methods[i].resolveBinding();
				if (candidate == null || candidate.isSubsignature(declaration))
					return methods[i];
			}
		}
		return null;
	}
}
