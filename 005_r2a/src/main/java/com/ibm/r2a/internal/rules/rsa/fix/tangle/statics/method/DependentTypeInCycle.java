package com.ibm.r2a.internal.rules.rsa.fix.tangle.statics.method;

import com.ibm.r2a.internal.refactoring.javaelements.selectors.ITypeSelector;
import com.ibm.r2a.internal.util.graph.IGraphPath;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * {@link ITypeSelector} used by {@link StaticMethodIsTFreeSolutionFunctor} to select the dependent
 * {@link IType types} that belong to the cycle.
 */
final class DependentTypeInCycle implements ITypeSelector {

	private IGraphPath cycle;

	public DependentTypeInCycle(IGraphPath cycle) {
		super();
		this.cycle = cycle;
	}

	/* (non-Javadoc)
	* @see com.ibm.r2a.internal.refactoring.javaelements.selectors.ITypeSelector#getAccurateNode()
	*/
	public TypeDeclaration getAccurateNode() {
		// No AST node is offered; selection relies only on isAccurate.
		return null;
	}

	/* (non-Javadoc)
	* @see com.ibm.r2a.internal.refactoring.javaelements.selectors.ITypeSelector#isAccurate(org.eclipse.jdt.core.IType)
	*/
	public boolean isAccurate(IType type) {
		// A type is selected exactly when it is a node of the cycle path given at construction.
		return this.cycle.containsNode(type);
	}
}
