package com.ibm.r2a.internal.rules.rsa.fix.tangle.entrypoint;

import com.ibm.r2a.internal.refactoring.caches.ICpUnitCache;
import com.ibm.r2a.internal.refactoring.wizards.data.CycleProperties;
import com.ibm.r2a.internal.util.graph.ICycle;
import com.ibm.r2a.internal.util.graph.IGraph;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.dom.ASTNode;

/**
 * Defines general behavior for a finder of an ASTNode starting point to refactor.
 */
public interface IASTEntryPointFinder {

	/**
	 * Returns the parent {@link ICompilationUnit} of the entry point member.
	 * 
	 * @return ICompilationUnit
	 */
	ICompilationUnit getCompilationUnit();

	/**
	 * Returns the cycle's data inside an instance of {@link CycleProperties}.
	 * 
	 * @return CycleProperties
	 */
	CycleProperties getCycleProperties();

	/**
	 * Returns the entry {@link IMember member} point of the refactoring.
	 * 
	 * @return IMember
	 */
	IMember getEntryPointMember();

	/**
	 * Returns an ASTNode which is the entry point to the refactoring.
	 * 
	 * @return ASTNode
	 */
	ASTNode getRefactoringEntryPoint();

	/**
	 * Checks if the given cycle contains an entry point for the refactoring.
	 * 
	 * @param graph the graph that contains the cycle
	 * @param cycle the cycle to inspect
	 * @param cache the compilation unit cache
	 * @return boolean
	 */
	boolean hasEntryPoint(IGraph graph, ICycle cycle, ICpUnitCache cache);
}
