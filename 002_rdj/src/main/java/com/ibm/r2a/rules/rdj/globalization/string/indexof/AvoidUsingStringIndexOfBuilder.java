/*
 * Picks which of four rewrite classes handles a String.indexOf call. The choice rests on the
 * resolved method's parameter count and on whether its first parameter is primitive.
 */
package com.ibm.r2a.rules.rdj.globalization.string.indexof;

import com.ibm.r2a.internal.refactoring.builders.IRefactoringBuilder;
import com.ibm.r2a.internal.refactoring.common.AbstractRefactoring;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class AvoidUsingStringIndexOfBuilder implements IRefactoringBuilder {

	private final ICompilationUnit cpUnit;
	private final MethodInvocation methodInvocation;

	public AvoidUsingStringIndexOfBuilder(ICompilationUnit cpUnit, MethodInvocation methodInvocation) {
		this.cpUnit = cpUnit;
		this.methodInvocation = methodInvocation;
	}
	
	public AbstractRefactoring createRefactoring() {
		
		// With no binding, createRefactoring returns null instead of guessing the overload.
		IMethodBinding binding = methodInvocation.resolveMethodBinding();
		
		if (binding != null) {		
			// Exactly one parameter takes the one-argument path, and any other count goes to the
			// two-argument path.
			if (binding.getParameterTypes().length == 1) {
				return createInstanceForOneParameter(binding.getParameterTypes());
			} else {
				return createInstanceForTwoParameters(binding.getParameterTypes());	
			}
		}
		
		return null;
	}
	
	private AbstractRefactoring createInstanceForOneParameter(ITypeBinding[] parameterTypes) {
		// A primitive first parameter means the int overload. For example, s.indexOf('a') binds to
		// indexOf(int) and gets the Int rewrite, while s.indexOf("a") gets the String rewrite.
		if (parameterTypes[0].isPrimitive()) {
			return new AvoidUsingStringIndexOfIntRefactoring(cpUnit, methodInvocation);
		} else {
			return new AvoidUsingStringIndexOfStringRefactoring(cpUnit, methodInvocation);
		}
	}
	
	private AbstractRefactoring createInstanceForTwoParameters(ITypeBinding[] parameterTypes) {
		if (parameterTypes[0].isPrimitive()) {
			return new AvoidUsingStringIndexOfIntIntRefactoring(cpUnit, methodInvocation);
		} else {
			return new AvoidUsingStringIndexOfStringIntRefactoring(cpUnit, methodInvocation);
		} 
	}	
}
