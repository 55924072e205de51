package com.ibm.xtools.uml.ui.internal.providers.policy;

import com.ibm.xtools.common.core.internal.services.explorer.IViewerProviderDescriptor;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerProviderPolicy;

import java.util.Iterator;
import java.util.Map;

/**
 * An abstract class that's supposed to implement the common behavior for the
 * elements explorer provider policies.
 */
public abstract class AbstractViewerProviderPolicy extends AbstractProviderPolicy
	implements IViewerProviderPolicy {
	
	// Constants
	protected final static boolean ANY = true;
	/**
	 * ANY is true and ALL is false. They serve both as the mode flag for hasAdapter and as
	 * provides results.
	 */
	protected final static boolean ALL = false;

	// Current providers descriptors
	private Map providersDescriptors;

	/**
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IViewerProviderPolicy#init(java.util.Map)
	 */
	public void init(Map newProvidersDescriptors) {
		// The map is stored as given. It must be set before getDescriptor or the filter policy
		// reads it, since both iterate its values.
		providersDescriptors = newProvidersDescriptors;
	}

	/**
	 * Gets the providers descriptors
	 * 
	 * @return the providers descriptors
	 */
	protected Map getProvidersDescriptors() {
		return providersDescriptors;
	}

	/**
	 * Checks if the provided elements have an adapter of the specified type
	 * 
	 * @param adaptables
	 *            the elements to check. Not <code>null</code>.
	 * @param adapter
	 *            the adapter class. Not <code>null</code>.
	 * @param any
	 *            - if <code>true</code>, then the method checks if at least
	 *            one element has an adapter. If <code>false</code>, then the
	 *            method checks if all the provided elements have adapters
	 * @return <code>true</code> if at least one element (or, when
	 *         <code>any</code> is <code>false</code>, every element) can be
	 *         adapted to the specified adapter class
	 */
	protected boolean hasAdapter(Object[] adaptables, Class adapter, boolean any) {
		// Stops at the first element whose result equals any. For example, any=true returns true
		// at the first adaptable element; any=false returns false at the first element that is not
		// adaptable. An empty array gives !any: false when any is true, true when any is false.
		int i;
		for(i = 0; i < adaptables.length; i++) {
			if(hasAdapter(adaptables[i], adapter) == any) {
				return any;
			}
		}
		return !any;
	}

	/**
	 * Gets the descriptor for the specified viewer
	 * 
	 * @param targetViewerId
	 *            the target viewer ID
	 * @return the descriptor for the specified viewer
	 */
	protected IViewerProviderDescriptor getDescriptor(String targetViewerId) {
		// The first descriptor listing the viewer id wins, so when several descriptors list the
		// same id, the map's iteration order decides which one is returned.
		IViewerProviderDescriptor descr = null;
		for(Iterator it = getProvidersDescriptors().values().iterator(); it.hasNext(); ) {
			descr = (IViewerProviderDescriptor)it.next();
			String[] ids = descr.getViewerIds();
			for(int j = 0; j < ids.length; j++) {
				if(ids[j].equals(targetViewerId))
					return descr;
			}
		}
		return null;
	}

	/**
	 * Checks if the specified viewer is declared as "target viewer" for this
	 * policy
	 */
	protected boolean isTargetViewer(String targetViewerId) {
		if (getDescriptor(targetViewerId) != null)
			return true;

		return false;
	}

}
