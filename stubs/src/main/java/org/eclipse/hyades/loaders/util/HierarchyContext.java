/*
 * Stand-in for the Hyades/TPTP loading context (org.eclipse.hyades.loaders.util.HierarchyContext): the
 * state shared by the loaders of one stream of events.
 */
package org.eclipse.hyades.loaders.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The state shared by the loaders of one stream of events, by key.
 */
public class HierarchyContext {

	private final Map customData = new HashMap();

	public Map getCustomData() {
		return customData;
	}
}
