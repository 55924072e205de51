/*
 * Stands in for the command environment framework of the web services tools (commands,
 * fragments, data flow between commands, status reporting), which no registry serves:
 * written from its callers.
 */
package com.ibm.env.command.data;

/**
 * Records which property of which command feeds which property of which other command.
 */
public interface DataMappingRegistry {

	/**
	 * Maps the property of one command class to the property of the same name of another.
	 */
	void addMapping(Class sourceClass, String property, Class targetClass);

	/**
	 * Maps a property of one command class to a property of another, through a transformer.
	 * @param transformer changes the value on its way, or null
	 */
	void addMapping(Class sourceClass, String sourceProperty, Class targetClass, String targetProperty, Transformer transformer);
}
