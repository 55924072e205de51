/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the registry of trackers of the model objects of a tag set. Written from its callers.
 */
package com.ibm.etools.wrd.extensions.dynamic.model;

import com.ibm.etools.wrd.extensions.transform.ModelDependencyTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the trackers that follow the model objects of a tag set, by the id of the plug-in
 * owning that tag set.
 */
public class DynamicModelAnnotationTagHandlerRegistry {

	/** The shared instance. */
	public static final DynamicModelAnnotationTagHandlerRegistry INSTANCE = new DynamicModelAnnotationTagHandlerRegistry();

	private final Map trackers = new HashMap();

	private DynamicModelAnnotationTagHandlerRegistry() {
	}

	/**
	 * Registers a tracker of the model objects of the tag set of a plug-in.
	 */
	public void registerDependencyTracker(ModelDependencyTracker tracker, String pluginId) {
		List list = (List) trackers.get(pluginId);
		if (list == null) {
			list = new ArrayList();
			trackers.put(pluginId, list);
		}
		if (!list.contains(tracker))
			list.add(tracker);
	}

	/**
	 * @return the trackers of the tag set of the plug-in
	 */
	public List getDependencyTrackers(String pluginId) {
		List list = (List) trackers.get(pluginId);
		return list == null ? Collections.EMPTY_LIST : list;
	}
}
