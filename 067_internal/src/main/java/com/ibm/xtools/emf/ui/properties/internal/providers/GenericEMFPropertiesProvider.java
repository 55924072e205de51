/*
 * Answers property-source requests for model elements, whether passed directly or reached by
 * adapting an adaptable object to EObject. provides and getPropertySource apply the same
 * conversion, so a request this provider accepts reaches getPropertySource with an element it can
 * resolve. The element is adapted to an item property source through one adapter factory shared by
 * all instances, and the result is wrapped in an EMFCompositePropertySource.
 */
package com.ibm.xtools.emf.ui.properties.internal.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.services.properties.GetPropertySourceOperation;
import com.ibm.xtools.common.ui.services.properties.ICompositePropertySource;
import com.ibm.xtools.common.ui.services.properties.IPropertiesProvider;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.ui.properties.internal.descriptors.EMFCompositePropertySource;

/**
 * Gives the properties of any model element, as the item providers of its
 * metamodel (registered ones, else EMF's reflective ones) describe them.
 */
public class GenericEMFPropertiesProvider
	extends AbstractProvider
	implements IPropertiesProvider {

	/**
	 * Built on first use by getAdapterFactory and never replaced afterwards.
	 */
	private static AdapterFactory adapterFactory;

	public boolean provides(IOperation operation) {
		return operation instanceof GetPropertySourceOperation
			&& toEObject(((GetPropertySourceOperation) operation).getObject()) != null;
	}

	public ICompositePropertySource getPropertySource(Object object) {
		EObject eObject = toEObject(object);
		if (eObject == null) {
			return null;
		}
		// Stays null when no factory in the composition adapts the element; the method then
		// returns null rather than a source.
		IItemPropertySource itemPropertySource = (IItemPropertySource) getAdapterFactory().adapt(eObject,
			IItemPropertySource.class);
		return itemPropertySource == null ? null : createPropertySource(eObject, itemPropertySource);
	}

	/**
	 * @param object a model element
	 * @param itemPropertySource gives its properties
	 * @return the property source of the element
	 */
	protected ICompositePropertySource createPropertySource(Object object, IItemPropertySource itemPropertySource) {
		return new EMFCompositePropertySource(object, itemPropertySource, null);
	}

	private static EObject toEObject(Object object) {
		if (object instanceof EObject) {
			return (EObject) object;
		}
		// Objects that are neither EObjects nor adaptables yield null, which makes provides refuse
		// the operation.
		return object instanceof IAdaptable ? (EObject) ((IAdaptable) object).getAdapter(EObject.class) : null;
	}

	/**
	 * Synchronized so that concurrent first calls build and publish only one factory.
	 */
	private static synchronized AdapterFactory getAdapterFactory() {
		if (adapterFactory == null) {
			ComposedAdapterFactory factory = new ComposedAdapterFactory(
				ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
			if (ResourceUtil.getAdapterFactory() != null) {
				// Added before the reflective factory, so it is asked first for the element.
				factory.addAdapterFactory(ResourceUtil.getAdapterFactory());
			}
			factory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
			adapterFactory = factory;
		}
		return adapterFactory;
	}
}
