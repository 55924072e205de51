package com.ibm.r2a.internal.refactoring.caches;

/**
 * <p>
 * A caches factory.
 * </p>
 * 
 */
public final class CachesFactory {

	/**
	 * Creates a compilation unit node cache.
	 * 
	 * @return the compilation unit node cache
	 */
	public static ICpUnitCache createCpUnitCache() {
		// Each call returns a new, empty cache.
		return new CpUnitCache();
	}
}
