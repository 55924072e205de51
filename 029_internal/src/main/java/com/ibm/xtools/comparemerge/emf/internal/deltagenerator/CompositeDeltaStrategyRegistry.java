/*
 * Provides a lazily created shared registry that maps resource type keys to composite delta
 * strategy classes. Storage and instantiation are delegated to a classes registry bound to the
 * composite delta strategies extension point ID. Callers fetch the shared instance, may initialize
 * or register classes for a type, then ask for the strategy instances that apply to a file
 * extension.
 */
package com.ibm.xtools.comparemerge.emf.internal.deltagenerator;

import com.ibm.xtools.comparemerge.emf.internal.util.registry.ClassesRegistry;

import java.util.List;

public class CompositeDeltaStrategyRegistry {

    private static String COMPOSITE_DELTA_STRATEGY_EXTENSION_POINT_ID =
        "compositedeltastrategies"; //$NON-NLS-1$

    private static CompositeDeltaStrategyRegistry compositeDeltaStrategyRegistry;

    public static CompositeDeltaStrategyRegistry getDefault() {

        // The instance is built on the first call and the same one is returned afterwards.
        if (compositeDeltaStrategyRegistry == null) {
            compositeDeltaStrategyRegistry = new CompositeDeltaStrategyRegistry();
        }
        return compositeDeltaStrategyRegistry;
    }

    private ClassesRegistry classesRegistry = new ClassesRegistry(
        CompositeDeltaStrategyRegistry.COMPOSITE_DELTA_STRATEGY_EXTENSION_POINT_ID);

    public void initializeRegistry(String extension_resource_type) {

        classesRegistry.initializeRegistry(extension_resource_type);

    }

    public void register(String extension_resource_type, Class i_delta_generator_class) {

        classesRegistry.register(extension_resource_type, i_delta_generator_class);

    }

    /**
     * Yields a List from the classes registry, so any number of strategies can come back for one
     * file extension.
     */
    public List getCompositeDeltaStrategies(String fileExtension) {

        return classesRegistry.getInstances(fileExtension);

    }

}
