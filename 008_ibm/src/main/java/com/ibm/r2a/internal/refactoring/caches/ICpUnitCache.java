package com.ibm.r2a.internal.refactoring.caches;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.CompilationUnit;

/**
 * <p>
 * A cache to optimize AST construction and retrieval, holding one AST per
 * compilation unit.
 * </p>
 * 
 */
public interface ICpUnitCache {

	/**
	 * Returns the compilation unit node.
	 * 
	 * @param cpUnit
	 *            the compilation unit handle
	 * @return the compilation unit node, loaded in a new AST if it is not
	 *         already in the cache
	 */
	public CompilationUnit getCompilationUnitNode(ICompilationUnit cpUnit);
}
