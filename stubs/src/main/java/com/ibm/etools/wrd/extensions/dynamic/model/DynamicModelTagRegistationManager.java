/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the registry of tag sets and their handlers. Written from its callers.
 */
package com.ibm.etools.wrd.extensions.dynamic.model;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EPackage;

/**
 * Registers tag sets with the handlers of their tags, by the package of their doclet objects.
 */
public class DynamicModelTagRegistationManager {

	/** The shared instance. */
	public static final DynamicModelTagRegistationManager INSTANCE = new DynamicModelTagRegistationManager();

	private final Map handlers = new LinkedHashMap();

	private final Map options = new LinkedHashMap();

	private DynamicModelTagRegistationManager() {
	}

	/**
	 * Registers a tag set and its handler.
	 */
	public void registerTags(DynamicModelTagSetRegistrationOptions registrationOptions, DynamicModelAnnotationTagHandler handler) {
		EPackage tagPackage = registrationOptions.getTagPackage();
		handler.registerTagEPackage(tagPackage);
		handlers.put(tagPackage, handler);
		options.put(tagPackage, registrationOptions);
	}

	/**
	 * @return the handler of the tag set of the package, or null
	 */
	public DynamicModelAnnotationTagHandler getHandler(EPackage tagPackage) {
		return (DynamicModelAnnotationTagHandler) handlers.get(tagPackage);
	}
}
