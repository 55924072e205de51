package com.ibm.xtools.comparemerge.msl.internal.provider;

import com.ibm.xtools.common.ui.services.properties.internal.PropertiesService;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * The MSL specific property source provider
 */
public class MSLPropertySourceProvider
    extends AdapterFactoryContentProvider {

    /**
     * @param adapterFactory
     */
    public MSLPropertySourceProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    public IPropertySource getPropertySource(Object object) {
        // EMF objects use the adapter factory; any other object, including null, is handed to the
        // PropertiesService.
        if (!(object instanceof EObject)) {
            // its not an Ecore object so use the PropertiesService to
            // retrieve a PropertySource
            return PropertiesService.getInstance().getPropertySource(object);
        }
        return super.getPropertySource(object);
    }
}
