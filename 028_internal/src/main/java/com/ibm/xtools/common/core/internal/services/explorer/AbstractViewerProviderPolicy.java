/*
 * Base for viewer provider policies. init stores a map of provider descriptors, and subclasses
 * query that map to find the descriptor whose viewer ids include a target viewer. Subclasses can
 * also test whether objects adapt to a given type. init must run before getDescriptor or
 * isTargetViewer, because both read the map.
 */
package com.ibm.xtools.common.core.internal.services.explorer;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Base policy for viewer providers, giving access to the registered provider
 * descriptors.
 * 
 * 
 */
public abstract class AbstractViewerProviderPolicy implements
		IViewerProviderPolicy
{
	protected final static boolean ANY = true;

	/**
	 * ALL is false; passed as the any flag, it makes the array form of hasAdapter stop at the
	 * first element lacking the adapter.
	 */
	protected final static boolean ALL = !ANY;

	private Map providersDescriptors;

	/**
	 * create a policy.
	 * 
	 * 
	 */
	public AbstractViewerProviderPolicy()
	{
	}

	/**
	 * @param aProvidersDescriptors
	 */
	public void init(Map aProvidersDescriptors)
	{
		providersDescriptors = aProvidersDescriptors;
	}

	/**
	 * Returns the providersDescriptors.
	 * 
	 * @return Map providersDescriptors
	 */
	protected Map getProvidersDescriptors()
	{
		return providersDescriptors;
	}

	protected ClassLoader getClassLoader()
	{
		return getClass().getClassLoader();
	}

	protected boolean hasAdapter(Object adaptable, Class adapter)
	{
		if ((adaptable instanceof IAdaptable)
				&& ((IAdaptable) adaptable).getAdapter(adapter) != null)
			return true;
		return false;
	}

	/**
	 * With any true it returns true at the first element that has the adapter, otherwise false;
	 * with any false it returns false at the first element lacking it, otherwise true. An empty
	 * array yields !any: false for ANY, true for ALL.
	 */
	protected boolean hasAdapter(Object adaptables[], Class adapter, boolean any)
	{
		for (int i = 0; i < adaptables.length; i++)
		{
			if (hasAdapter(adaptables[i], adapter) == any)
				return any;
		}
		return !any;
	}

	/**
	 * @param targetViewerId
	 * @return descr
	 */
	protected IViewerProviderDescriptor getDescriptor(String targetViewerId)
	{
		IViewerProviderDescriptor descr = null;
		// Only the map's values are scanned, and the first descriptor listing the id wins, in the
		// map's iteration order.
		Iterator it = getProvidersDescriptors().values().iterator();
		while (it.hasNext())
		{
			descr = (IViewerProviderDescriptor) it.next();
			String ids[] = descr.getViewerIds();
			for (int j = 0; j < ids.length; j++)
			{
				// Exact, case-sensitive match on each declared viewer id.
				if (ids[j].equals(targetViewerId))
					return descr;
			}
		}
		return null;
	}

	protected boolean isTargetViewer(String targetViewerId)
	{
		if (getDescriptor(targetViewerId) != null)
			return true;
		return false;
	}

}
