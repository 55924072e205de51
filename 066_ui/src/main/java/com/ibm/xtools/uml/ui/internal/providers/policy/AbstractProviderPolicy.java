package com.ibm.xtools.uml.ui.internal.providers.policy;

import com.ibm.xtools.common.core.internal.util.PluginUtil;
import com.ibm.xtools.common.core.service.IProviderPolicy;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * An abstract class that's supposed to encapsulate the common behavior for the
 * abstract providers policy validation
 */
public abstract class AbstractProviderPolicy implements IProviderPolicy {
	// IDs of some plug-ins
	private static final String MODEL_PLUGIN_ID = "com.ibm.xtools.uml.core"; //$NON-NLS-1$


	/**
	 * Checks if the provided element has an adapter of the specified type
	 */
	protected boolean hasAdapter(Object element, Class adapterClass) {
		if (getAdapter(element, adapterClass) != null)
			return true;

		return false;
	}

	/**
	 * Gets an adapter of the specified type from the provided element
	 */
	protected Object getAdapter(Object element, Class adapterClass) {
		// A null element, or one that is not IAdaptable, yields null, so hasAdapter reports false
		// for it.
		if (element instanceof IAdaptable)
			return ((IAdaptable) element).getAdapter(adapterClass);
		return null;
	}

	/**
	 * Checks if the plug-in with the given id is in the "activated" state
	 * 
	 * @param pluginId
	 * @return <code>true</code> if the plug-in with the given id is in the
	 *         "activated" state
	 */
	protected static boolean isPluginActivated(String pluginId) {
		return PluginUtil.isPluginActivated(pluginId);
	}

	/**
	 * Returns <code>true</code> if a model is loaded. The check runs as a read
	 * operation so that we're sure that we get a valid result back.
	 */
	protected boolean hasOpenModel() {
		// A one-element array lets the anonymous Runnable pass its result out, because captured
		// locals must be final.
		final boolean[] result = new boolean[1];
		try {
			// The resource scan runs as a read operation and stops at the first loaded resource.
			// An empty resource set gives false.
			OperationUtil.runAsRead(new Runnable() {
				public void run() {
					ResourceSet rset = 
						ResourceUtil.getResourceSet();
					for (Iterator iter = rset.getResources().iterator(); iter.hasNext();) {
						Resource resource = (Resource) iter.next();
						if (resource.isLoaded()) {
							result[0] = true;
							break;
						}
					}
				}
			});
		} catch (MSLActionAbandonedException mae) {
			// An abandoned read is rethrown as an Error, so callers never get a false result that
			// only means the read did not run.
			throw new Error(mae);
		}
		return result[0];
	}
	
	/**
	 * Returns the <code>ClassLoader</code> of the current class. That class loader
	 * can be used to load classes which are known to be in the classpath of the
	 * current plug-in.
	 */
	protected ClassLoader getClassLoader() {
		return getClass().getClassLoader();
	}
	
	/**
	 * Checks if the model plug-in is in the "activated" state
	 * 
	 * @return <code>true</code> if the model plug-in is in the
	 *         "activated" state
	 */
	protected boolean isModelServerLoaded() {
		// The model server counts as loaded only when the com.ibm.xtools.uml.core plug-in is
		// activated.
		return isPluginActivated(MODEL_PLUGIN_ID);
	}
	
	/**
	 * Checks if all the plug-ins this policy depends on are activated and thus
	 * contain valid information for us to proceed.
	 */
	protected abstract boolean isPluginConfigurationValid();

}
