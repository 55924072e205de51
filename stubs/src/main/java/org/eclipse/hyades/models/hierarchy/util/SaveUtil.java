/*
 * Stand-in for the Hyades/TPTP helper that saves the profiling models
 * (org.eclipse.hyades.models.hierarchy.util.SaveUtil).
 */
package org.eclipse.hyades.models.hierarchy.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

/**
 * Saves the profiling models.
 */
public class SaveUtil {

	private SaveUtil() {
	}

	/**
	 * Saves every changed resource of the profiling models' resource set.
	 */
	public static void saveDocuments() throws IOException {
		List resources = new ArrayList(HierarchyResourceSetImpl.getInstance().getResources());
		for (int i = 0; i < resources.size(); i++) {
			Resource resource = (Resource) resources.get(i);
			if (resource.isModified() || !resource.isTrackingModification()) {
				resource.save(null);
				resource.setModified(false);
			}
		}
	}
}
