package com.ibm.r2a.internal.rules.rsa.fix.tangle.statics.method;

import com.ibm.r2a.internal.refactoring.search.impl.SearchEngineUtils;
import com.ibm.r2a.internal.rules.rsa.fix.tangle.AbstractChainedSolutionFunctor;
import com.ibm.r2a.internal.util.EclipseUtils;
import com.ibm.r2a.internal.util.graph.IGraphPath;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

/**
 * Accepts the static {@link IMethod} if it is not dependent from the classes of the cycle.
 */
final class StaticMethodIsTFreeSolutionFunctor extends AbstractChainedSolutionFunctor {
	private IMethod staticMethod;

	public StaticMethodIsTFreeSolutionFunctor(IMethod staticMethod) {
		this.staticMethod = staticMethod;
	}

	/**
	 * Accepts only when the static method has no dependent type inside the cycle; the observer, if
	 * set, hears about the method before true is returned.
	 */
	public boolean hasValidConditions(IType container, IGraphPath cycle) {
		// find those dependent classes that belongs to c-cycle
		IType[] dep = this.collectDependentInCycle(cycle);
		// if no one dependant exists
		if(dep.length == 0) {
			// notify the observer
			if(this.getObserver() != null) this.getObserver().selected(this.staticMethod);
			// the method has passed all conditions
			return true;
		}

		return false;
	}

	private IType[] collectDependentInCycle(IGraphPath cycle) {
		try {
			return SearchEngineUtils.searchAllDependents(
				this.staticMethod,
				new DependentTypeInCycle(cycle),
				EclipseUtils.EMPTY_MONITOR
			);
		} catch (CoreException ex) {
			return new IType[0];
		}
	}
}
