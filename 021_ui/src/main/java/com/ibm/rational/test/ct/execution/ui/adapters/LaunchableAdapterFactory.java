/*
 * Adapter factory that serves only ILaunchable requests, returning a new empty ILaunchable for any
 * object and null for every other adapter type.
 */
package com.ibm.rational.test.ct.execution.ui.adapters;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.debug.ui.actions.ILaunchable;

public class LaunchableAdapterFactory implements IAdapterFactory{	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adapterType.equals(ILaunchable.class))
			return new ILaunchable() {};
		return null;
	}
	public Class[] getAdapterList() {
		return new Class[] {ILaunchable.class};
	}
}
