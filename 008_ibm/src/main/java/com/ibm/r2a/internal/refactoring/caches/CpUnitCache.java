package com.ibm.r2a.internal.refactoring.caches;

import com.ibm.r2a.internal.jdt.utils.ASTUtils;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.CompilationUnit;

/**
 * <p>
 * Caches the ASTs of compilation units.
 * 
 */
final class CpUnitCache implements ICpUnitCache {

	/**
	 * @see com.ibm.r2a.internal.refactoring.caches.ICpUnitCache#getCompilationUnitNode(org.eclipse.jdt.core.ICompilationUnit)
	 */
	public CompilationUnit getCompilationUnitNode(ICompilationUnit cpUnit) {
		// Keys are compilation unit handles; each unit is parsed at most once per cache and the
		// same AST returned afterwards.
		Object unit= cpUnits.get(cpUnit);
		
		if (unit == null) { // the requested compilation unit AST is not in the cache
			// A null parse result is stored but looks like a miss, so that unit is parsed again
			// next time.
			unit= ASTUtils.parse(cpUnit, true);
			cpUnits.put(cpUnit, unit);
		}
		
		return (CompilationUnit) unit;
	}

	private final Map cpUnits= new HashMap(10);
}
