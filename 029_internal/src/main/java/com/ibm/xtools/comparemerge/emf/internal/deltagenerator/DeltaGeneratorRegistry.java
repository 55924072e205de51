/*
 * Provides a lazily created shared registry that maps a resource extension to a delta generator
 * class and hands out instances of it. A class registry bound to the delta generators extension
 * point ID holds the mapping, with ExtensibleDeltaGenerator given as its default class.
 */
package com.ibm.xtools.comparemerge.emf.internal.deltagenerator;

import com.ibm.xtools.comparemerge.emf.internal.impl.DeltaGenerator;
import com.ibm.xtools.comparemerge.emf.internal.util.registry.ClassRegistry;

public class DeltaGeneratorRegistry {


	private static String DELTA_GENERATORS_EXTENSION_POINT_ID =
		"deltagenerators"; //$NON-NLS-1$

	/**
	 * This is read only when a registry is constructed, so changing it after the shared instance
	 * exists has no effect on that instance.
	 */
	public static Class DEFAULT_DELTA_GENERATOR_CLASS =
		com.ibm.xtools.comparemerge.emf.internal.deltagenerator.ExtensibleDeltaGenerator.class;
	private static DeltaGeneratorRegistry deltaGeneratorRegistry;

	public static DeltaGeneratorRegistry getDefault() {

		if (deltaGeneratorRegistry == null) {
			deltaGeneratorRegistry = new DeltaGeneratorRegistry();
		}
		return deltaGeneratorRegistry;
	}

	private ClassRegistry instanceRegistry =
		new ClassRegistry(
			DeltaGeneratorRegistry.DELTA_GENERATORS_EXTENSION_POINT_ID,
			DeltaGeneratorRegistry.DEFAULT_DELTA_GENERATOR_CLASS);

	public DeltaGenerator getDeltaGenerator(String extension) {

		// Casts whatever the class registry returns, so a registered class that is not a
		// DeltaGenerator makes this throw ClassCastException.
		return (DeltaGenerator) instanceRegistry.getInstance(extension);
	}

	public Class register(String extension_resource_type, Class i_delta_generator_class) {

		// Hands back the class registry's result cast to Class.
		return (Class) instanceRegistry.register(extension_resource_type, i_delta_generator_class);
	}

}
