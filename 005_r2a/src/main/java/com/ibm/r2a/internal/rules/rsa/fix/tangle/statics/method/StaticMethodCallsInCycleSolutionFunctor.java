package com.ibm.r2a.internal.rules.rsa.fix.tangle.statics.method;

import com.ibm.r2a.internal.refactoring.javaelements.utils.ITypeUtils;
import com.ibm.r2a.internal.refactoring.javaelements.utils.JavaElementUtils;
import com.ibm.r2a.internal.refactoring.search.impl.SearchEngineUtils;
import com.ibm.r2a.internal.rules.rsa.fix.tangle.AbstractChainedSolutionFunctor;
import com.ibm.r2a.internal.util.EclipseUtils;
import com.ibm.r2a.internal.util.graph.IGraphPath;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;

/**
 * Looks for a method of the type that sends messages to a static method of another class in
 * the c-cycle. The first such static method is handed to a {@link StaticMethodIsTFreeSolutionFunctor}.
 */
public final class StaticMethodCallsInCycleSolutionFunctor extends AbstractChainedSolutionFunctor {

	/**
	 * Stops at the first static call into another cycle class and chains a functor for that callee
	 * only; later candidates are never tried, even if that one is rejected.
	 */
	public boolean hasValidConditions(IType container, IGraphPath packageCycle) {
		// find methods
		IMethod[] methods = ITypeUtils.getMethods(container);
		for(int i = 0; i < methods.length; i++) {
			// find invoked static methods
			IMethod[] sentMsgs = this.collectStaticSentMessages(methods[i]); 
			for(int j = 0; j < sentMsgs.length; j++) {
				// if it belongs to c-cycle
				if(this.isInCycle(sentMsgs[j], packageCycle)) {
					// and not in the declaring class to solve
					if (!JavaElementUtils.getType(sentMsgs[j]).equals(container)) {
						setNextFunctor(new StaticMethodIsTFreeSolutionFunctor(sentMsgs[j]));
						return true;
					}
				}
			}
		}
		// if no methods in c-cycle has been found
		return false;
	}

	private IMethod[] collectStaticSentMessages(IMethod method) {
		try {
			return SearchEngineUtils.searchAllSentMessages(method, new StaticMethodSelector(), EclipseUtils.EMPTY_MONITOR);
		} catch (CoreException ex) {
			return new IMethod[0];
		}
	}

	private boolean isInCycle(IMethod method, IGraphPath cycle) {
		return cycle.containsNode(JavaElementUtils.getType(method));
	}
}
