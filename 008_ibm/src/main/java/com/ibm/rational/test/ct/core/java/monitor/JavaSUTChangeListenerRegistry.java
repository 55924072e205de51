/*
 * Maps each dependency type to the listeners contributed for it through the javaSUTChangeListener
 * extension point of the core bundle. The constructor only groups configuration elements by their
 * dependencyType attribute. Listener classes are instantiated lazily on the first getListeners
 * call for a type, and the map entry then holds the created listener objects instead.
 */
package com.ibm.rational.test.ct.core.java.monitor;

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
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class JavaSUTChangeListenerRegistry {
	/**
	 * Values start as lists of IConfigurationElement and are swapped for lists of
	 * IJavaSUTChangeListener once resolved.
	 */
	private Map extensionToListenersMap;
	
	public JavaSUTChangeListenerRegistry() {
		extensionToListenersMap = new HashMap();
		
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = registry.getExtensionPoint(NXTCore.getDefault().getBundle().getSymbolicName(), "javaSUTChangeListener"); //$NON-NLS-1$
		if (extensionPoint != null) {
			IConfigurationElement[] els = extensionPoint.getConfigurationElements();
			for (int i=0;i<els.length;i++) {
				String type = els[i].getAttribute("dependencyType"); //$NON-NLS-1$
				List list = (List) extensionToListenersMap.get(type);
				if (list == null) {
					list = new LinkedList();
					extensionToListenersMap.put(type, list);
				}
				list.add(els[i]);
			}
		}
	}
	
	public List getListeners(String type) {
		List listeners = (List) extensionToListenersMap.get(type);
		if (listeners == null)
			return Collections.EMPTY_LIST;
		// The first entry tells which state the list is in, and a resolved list is returned as is.
		// Elements whose class cannot be created are logged and dropped. The cached list may
		// therefore be shorter or empty, and failed elements are never retried.
		if (listeners.size() > 0 && listeners.get(0) instanceof IConfigurationElement) {
			List list = new ArrayList(listeners.size());
			Iterator it = listeners.iterator();
			while (it.hasNext()) {
				final IConfigurationElement el = (IConfigurationElement) it.next();
				try {
					IJavaSUTChangeListener l = (IJavaSUTChangeListener) el.createExecutableExtension("class"); //$NON-NLS-1$
					list.add(l);
				}
				catch (Throwable e) {
					Log.error(NXTCore.getDefault(), -1, "Unable to instantiate extension " + el.getName(), e); //$NON-NLS-1$
				}
			}
			extensionToListenersMap.put(type, list);
			listeners = list;
		}
		return listeners;
	}
}
