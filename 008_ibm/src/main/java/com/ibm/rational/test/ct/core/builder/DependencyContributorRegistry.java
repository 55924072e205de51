/*
 * Reads the dependencyContributor extension point once, at construction, and groups its
 * configuration elements by their fileExtension attribute. getContributors turns a group into
 * contributor instances on its first request and stores that list back into the same map, so later
 * requests reuse the instances.
 */
package com.ibm.rational.test.ct.core.builder;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Registry for DependencyContributor extensions, grouped by file extension.
 * Contributors are instantiated lazily on first request.
 */
public class DependencyContributorRegistry {

	/**
	 * Each value is a list for one file extension: IConfigurationElement entries at first, then
	 * IDependencyContributor instances once getContributors has run for that extension.
	 */
	private Map extensionToContributorsMap = new HashMap();
	
	public DependencyContributorRegistry() {
		IExtensionPoint contributorExtensionPoint = Platform.getExtensionRegistry().getExtensionPoint(NXTCore.getDefault().getBundle().getSymbolicName(), "dependencyContributor");
		if (contributorExtensionPoint != null) {
			IConfigurationElement[] configurationElements = contributorExtensionPoint.getConfigurationElements();
			for (int i = 0; i < configurationElements.length; i++) {
				String fileExtension = configurationElements[i].getAttribute("fileExtension");
				// Elements that declare the same extension share one list, and a missing attribute
				// gives a null key, which HashMap accepts.
				List contributors = (List)extensionToContributorsMap.get(fileExtension);
				if (contributors == null) {
					contributors = new LinkedList();
					extensionToContributorsMap.put(fileExtension, contributors);
				}
				contributors.add(configurationElements[i]);
			}
		}
	}
	
	public List getContributors(String fileExtension) {
		List contributors = (List)extensionToContributorsMap.get(fileExtension);
		
		if (contributors == null) {
			return Collections.EMPTY_LIST;
		}
		else if (contributors.size() > 0 && contributors.get(0) instanceof IConfigurationElement) {
			List effectiveContributors = new ArrayList(contributors.size());
			Iterator contributorIterator = contributors.iterator();
			while (contributorIterator.hasNext()) {
				IConfigurationElement element = (IConfigurationElement)contributorIterator.next();
				try {
					effectiveContributors.add((IDependencyContributor)element.createExecutableExtension("class"));
				} catch (Throwable e) {
					Log.error(NXTCore.getDefault(), -1, "Unable to instantiate extension " + element.getName(), e);
				} 
			}
			// After this replacement, later calls take the last branch. If every element failed,
			// the empty list is also returned as it is.
			extensionToContributorsMap.put(fileExtension, effectiveContributors);
			return effectiveContributors;
		}
		else {
			return contributors;
		}
	}
}
