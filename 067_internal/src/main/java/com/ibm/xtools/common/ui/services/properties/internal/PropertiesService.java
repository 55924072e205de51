package com.ibm.xtools.common.ui.services.properties.internal;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.ui.services.properties.GetPropertySourceOperation;
import com.ibm.xtools.common.ui.services.properties.ICompositePropertySource;
import com.ibm.xtools.common.ui.services.properties.IPropertiesProvider;
import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertySource;

import java.util.Iterator;
import java.util.List;

/**
 * The properties service: the properties of an object are those every
 * provider gives (from the highest priority to the lowest), then changed by
 * every modifier; providers and modifiers come from the
 * <code>propertiesProviders</code> extension point.
 */
public class PropertiesService extends Service implements IPropertiesProvider {

	/** The extension point of the providers. */
	public static final String EXTENSION_POINT_ID = "propertiesProviders"; //$NON-NLS-1$

	/** The shared instance. */
	private static final PropertiesService instance = new PropertiesService();

	/**
	 * Creates the service.
	 */
	protected PropertiesService() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static PropertiesService getInstance() {
		return instance;
	}

	/**
	 * @see IPropertiesProvider#getPropertySource(java.lang.Object)
	 */
	public ICompositePropertySource getPropertySource(Object object) {
		// Every provider is asked, from the highest priority to the lowest; the list holds one
		// source per provider that answered.
		List sources = execute(ExecutionStrategy.FORWARD, new GetPropertySourceOperation(object));
		// A fresh source is built on every call, so the result is never null, even when no
		// provider answers.
		ICompositePropertySource result = new PropertySource(object);
		for (Iterator i = sources.iterator(); i.hasNext();) {
			// Each answer must be a composite source, as IPropertiesProvider declares.
			result.addPropertySource((ICompositePropertySource) i.next());
		}
		// Modifiers run only after every provider's properties are merged, so they see all of
		// them; their results are discarded.
		execute(ExecutionStrategy.FORWARD, new ApplyModifiersOperation(result));
		return result;
	}
}
