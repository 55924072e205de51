package com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer;

import com.ibm.xtools.comparemerge.emf.internal.util.registry.ClassesRegistry;

import java.util.List;

/**
 * Singleton holding conflict strategies to be used for a particular input file
 * type in the specification of a 3-way compare.
 */
public class ConflictStrategyRegistry {

	private static String CONFLICT_STRATEGY_EXTENSION_POINT_ID = "conflictstrategies"; //$NON-NLS-1$

	private static ConflictStrategyRegistry conflictStrategyRegistry;

	private ClassesRegistry classesRegistry = new ClassesRegistry(
			CONFLICT_STRATEGY_EXTENSION_POINT_ID);

	/**
	 * Singleton getter for registry.
	 * 
	 * @return The registry
	 */
	public static ConflictStrategyRegistry getDefault() {
		// Lazy, unsynchronized singleton; concurrent first calls can create separate instances.
		if (conflictStrategyRegistry == null)
			conflictStrategyRegistry = new ConflictStrategyRegistry();

		return conflictStrategyRegistry;
	}

	/**
	 * Initializes the strategy for the specified extension resource type.
	 * 
	 * @param extension
	 *            The extension resource type
	 */
	public void initializeRegistry(String extension) {
		// Delegates per resource type; strategies registered for an extension are looked up by the
		// same string in getConflictStrategies.
		classesRegistry.initializeRegistry(extension);
	}

	/**
	 * Register a strategy to be used for the specified extension resource type.
	 * 
	 * @param extension
	 *            The extension resource type
	 * @param clazz
	 *            Registered strategy class that should implement
	 *            {@link ConflictStrategy}
	 */
	public void register(String extension, Class clazz) {
		classesRegistry.register(extension, clazz);
	}

	/**
	 * Gets the conflict strategies to use for a particular input resource type.
	 * 
	 * @param extension
	 *            The extension resource type
	 * 
	 * @return The list of conflict strategies to use for the specified resource
	 *         type.
	 */
	public List getConflictStrategies(String extension) {
		// Returns the instances held by the registry for this extension.
		// ExtensibleConflictAnalyzer appends them to every analyzer it initializes.
		return classesRegistry.getInstances(extension);
	}
}
