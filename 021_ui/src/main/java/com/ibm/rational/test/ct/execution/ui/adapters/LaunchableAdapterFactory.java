package com.ibm.rational.test.ct.execution.ui.adapters;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.debug.ui.actions.ILaunchable;

/**
 * Adapts any object to ILaunchable by returning an empty marker implementation.
 */
public class LaunchableAdapterFactory implements IAdapterFactory{	
	// ILaunchable class, loaded lazily by name
	static  Class iLaunchableClass;
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Every other adapter type is declined with null.
		if (adapterType.equals(iLaunchableClass==null?(iLaunchableClass=loadClass("org.eclipse.debug.ui.actions.ILaunchable")):iLaunchableClass))
			return new ILaunchable() {};
		return null;
	}
	public Class[] getAdapterList() {
		return new Class[] {iLaunchableClass==null?(iLaunchableClass=loadClass("org.eclipse.debug.ui.actions.ILaunchable")):iLaunchableClass};
	}
	/**
	 * Turns the checked exception into an Error, so callers need no throws clause. The cause is
	 * kept for diagnosis.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
