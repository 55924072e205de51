/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.internal.command.data;

import com.ibm.env.command.data.DataMappingRegistry;
import com.ibm.env.command.data.Transformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the data mappings in the order they were added.
 */
public class DataMappingRegistryImpl implements DataMappingRegistry {

	/**
	 * One mapping: a property of a source class feeding a property of a target class.
	 */
	static class Mapping {
		final Class sourceClass;

		final String sourceProperty;

		final Class targetClass;

		final String targetProperty;

		final Transformer transformer;

		Mapping(Class sourceClass, String sourceProperty, Class targetClass, String targetProperty, Transformer transformer) {
			this.sourceClass = sourceClass;
			this.sourceProperty = sourceProperty;
			this.targetClass = targetClass;
			this.targetProperty = targetProperty;
			this.transformer = transformer;
		}
	}

	private final List mappings = new ArrayList();

	public void addMapping(Class sourceClass, String property, Class targetClass) {
		addMapping(sourceClass, property, targetClass, property, null);
	}

	public void addMapping(Class sourceClass, String sourceProperty, Class targetClass, String targetProperty, Transformer transformer) {
		mappings.add(new Mapping(sourceClass, sourceProperty, targetClass, targetProperty, transformer));
	}

	/** @return the mappings ({@link Mapping}) in the order they were added */
	List getMappings() {
		return Collections.unmodifiableList(mappings);
	}
}
