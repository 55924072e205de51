package com.ibm.xtools.uml.core;

/**
 * The UML model services that the modeling facade hands to its clients.
 */
public interface IUMLHelper {
	// no services of its own yet
}
