/*
 * Method selector that accepts a method exactly when its Java model flags mark it static. The
 * sent-message search uses it so that only static callees are collected.
 */
package com.ibm.r2a.internal.rules.rsa.fix.tangle.statics.method;

import com.ibm.r2a.internal.refactoring.javaelements.selectors.IMethodSelector;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.MethodDeclaration;

/**
 * Selects static methods.
 */
final class StaticMethodSelector implements IMethodSelector {
	/*package*/ StaticMethodSelector() {
		// nothing
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.refactoring.javaelements.selectors.IMethodSelector#getAccurateNode()
	 */
	public MethodDeclaration getAccurateNode() {
		// No specific AST node is targeted; selection relies only on isAccurate.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.r2a.internal.refactoring.javaelements.selectors.IMethodSelector#isAccurate(org.eclipse.jdt.core.IMethod)
	 */
	public boolean isAccurate(IMethod method) {
		try {
			return Flags.isStatic(method.getFlags());
		} catch (JavaModelException ex) {
			// A method whose flags cannot be read counts as non-static, so it is skipped rather
			// than aborting the search.
			return false;
		}
	}
}
