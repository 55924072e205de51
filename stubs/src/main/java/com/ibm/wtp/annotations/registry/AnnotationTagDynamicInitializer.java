/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the extension that registers tag sets. Written from its callers.
 */
package com.ibm.wtp.annotations.registry;

/**
 * Registers tag sets when the annotation tag registry starts.
 */
public interface AnnotationTagDynamicInitializer {

	/**
	 * Registers the tag sets of the extension.
	 */
	void registerTags();
}
