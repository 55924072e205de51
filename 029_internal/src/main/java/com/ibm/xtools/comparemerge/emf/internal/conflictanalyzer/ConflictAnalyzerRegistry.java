package com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer;

import com.ibm.xtools.comparemerge.emf.internal.impl.ConflictAnalyzer;
import com.ibm.xtools.comparemerge.emf.internal.util.registry.ClassRegistry;

/**
 * Singleton holding conflict analyzers to be used during a 3-way comparison.
 */
public class ConflictAnalyzerRegistry {

	private static String CONFLICT_ANALYZERS_EXTENSION_POINT_ID = "conflictanalyzers"; //$NON-NLS-1$

	// Default analyzer class handed to the registry
	public static Class DEFAULT_CONFLICT_ANALYZER_CLASS;

	private static ConflictAnalyzerRegistry conflictAnalyzerRegistry;

	/**
	 * This field initializer runs per instance, after the static block, so
	 * DEFAULT_CONFLICT_ANALYZER_CLASS is already set when it is handed over.
	 */
	private ClassRegistry instanceRegistry = new ClassRegistry(
			CONFLICT_ANALYZERS_EXTENSION_POINT_ID, DEFAULT_CONFLICT_ANALYZER_CLASS);

	static Class conflictAnalyzerClassCache;

	// Resolve the default analyzer class by name
	static {
		// Reuses the class if already resolved; otherwise looks it up by name once.
		Class conflictAnalyzerClass = conflictAnalyzerClassCache;
		if (conflictAnalyzerClass == null) {
			try {
				conflictAnalyzerClass = Class
						.forName("com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer.ExtensibleConflictAnalyzer");//$NON-NLS-1$
			} catch (ClassNotFoundException ex) {
				// Rethrown as an Error so a missing default analyzer fails class initialization
				// instead of leaving the default as null.
				throw new NoClassDefFoundError(ex.getMessage());
			}
			conflictAnalyzerClassCache = conflictAnalyzerClass;
		}
		DEFAULT_CONFLICT_ANALYZER_CLASS = conflictAnalyzerClass;

	}

	/**
	 * Singleton getter for registry.
	 * 
	 * @return The registry
	 */
	public static ConflictAnalyzerRegistry getDefault() {

		// Lazy creation without synchronization; two threads racing here can each build a separate
		// registry.
		if (conflictAnalyzerRegistry == null)
			conflictAnalyzerRegistry = new ConflictAnalyzerRegistry();

		return conflictAnalyzerRegistry;
	}

	/**
	 * Gets a conflict analyzer instance to use for a 3-way comparison of the
	 * specified extension resource type.
	 * 
	 * @param extension
	 *            The extension resource type
	 * @return A conflictAnalyzer for use for the particular resource type
	 */
	public ConflictAnalyzer getConflictAnalyzer(String extension) {
		// Whatever the registry returns is cast, so a registered class that does not implement
		// ConflictAnalyzer fails here with ClassCastException.
		Object result = instanceRegistry.getInstance(extension);

		return (ConflictAnalyzer) result;
	}

	/**
	 * Registers an analyzer class for use with the specified extension resource
	 * type.
	 * 
	 * @param extension
	 *            The extension resource type
	 * @param clazz
	 *            Registered analyzer class that should implement
	 *            {@link ConflictAnalyzer}
	 * @return The class returned by the underlying registry
	 */
	public Class register(String extension, Class clazz) {
		Object result = instanceRegistry.register(extension, clazz);
		return (Class) result;
	}

}
