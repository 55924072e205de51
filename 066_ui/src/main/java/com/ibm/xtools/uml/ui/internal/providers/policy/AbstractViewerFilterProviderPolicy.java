/*
 * Accepts a filter-criteria request for a target viewer when the UML core plug-in is active, the
 * configuration is valid, and the parent or at least one listed element adapts to a class named by
 * some registered filter category descriptor.
 */
package com.ibm.xtools.uml.ui.internal.providers.policy;

import com.ibm.xtools.common.core.internal.services.explorer.IClassAttributeCategoryDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.MetaClassLoader;
import com.ibm.xtools.common.core.internal.services.explorer.filtering.ViewerFilterService.GetFilterCriteriaOperation;
import com.ibm.xtools.common.core.service.IOperation;

import java.util.Iterator;

/**
 * An abstract class that's supposed to encapsulate the common behavior for the
 * filter provider policies.
 */
public abstract class AbstractViewerFilterProviderPolicy extends AbstractViewerProviderPolicy {
	
	/**
	 * Checks if this policy is able to handle the provided filter provider
	 * operation
	 */
	public boolean provides(IOperation operation) {
		if(operation instanceof GetFilterCriteriaOperation) {
			GetFilterCriteriaOperation filterOperation = (GetFilterCriteriaOperation)operation;

			if(!isTargetViewer(filterOperation.getTargetViewerId()) || !isModelServerLoaded() || !isPluginConfigurationValid())
				return false;

			Class adapter = null;
			IClassAttributeCategoryDescriptor filterCategory = null;
			for(Iterator it = getProvidersDescriptors().values().iterator(); it.hasNext(); ) {
				filterCategory = (IClassAttributeCategoryDescriptor)it.next();
				// Each descriptor's class name is resolved through MetaClassLoader with this
				// plug-in's class loader.
				adapter = new MetaClassLoader(filterCategory.getClassName(), getClassLoader()).getMetaClass();
				if(hasAdapter(filterOperation.getParentElement(), adapter)) {
					return ANY;
				}
				if(hasAdapter(filterOperation.getElements(), adapter, ANY)) {
					return ANY;
				}
			}
			
			// ALL is false, so no matching category, or an empty descriptor map, declines the
			// request.
			return ALL;
		}
		return false;
	}

}
