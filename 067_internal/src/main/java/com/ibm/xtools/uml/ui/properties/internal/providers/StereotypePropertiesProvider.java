/*
 * Supplies property sources that hold the properties contributed by stereotypes applied to a UML
 * element. The provider framework calls provides to decide whether this provider handles a
 * GetPropertySourceOperation; it accepts an Element or an adaptable that yields one.
 * getPropertySource then resolves the element and, inside a read operation, has
 * StereotypeContributedPropertiesProvider fill a fresh PropertySource. Runtime failures are traced
 * and logged, and the source is still returned with whatever it holds.
 */
package com.ibm.xtools.uml.ui.properties.internal.providers;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.services.properties.GetPropertySourceOperation;
import com.ibm.xtools.common.ui.services.properties.ICompositePropertySource;
import com.ibm.xtools.common.ui.services.properties.IPropertiesProvider;
import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertySource;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectState;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.uml.ui.properties.internal.UMLPropertiesDebugOptions;
import com.ibm.xtools.uml.ui.properties.internal.UMLPropertiesPlugin;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Element;
import com.ibm.xtools.uml.ui.properties.internal.UMLPropertiesStatusCodes;

/**
 * Provider of properties descriptors and sources for stereotype properties.
 */
public class StereotypePropertiesProvider extends AbstractProvider implements IPropertiesProvider {

	/**
	 * @see com.ibm.xtools.common.ui.services.properties.IPropertiesProvider#getPropertySource(java.lang.Object)
	 */
	public ICompositePropertySource getPropertySource(Object object) {

		// A new source is made on each call, so an object that resolves to no Element still gets
		// an empty source rather than null.
		PropertySource propertySource = new PropertySource();

		try {
			if (object instanceof Element) {
				getProperties(propertySource, (Element) object);
			} else if (object instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable) object;
				// Only the EObject adapter is consulted here; if it is missing or not an Element,
				// the source stays empty.
				EObject eObj = (EObject) adaptable.getAdapter(EObject.class);
				if (eObj != null && eObj instanceof Element) {
					getProperties(propertySource, (Element) eObj);
				}
			}

		} catch (RuntimeException e) {
			// The exception is not rethrown, so the caller always receives the source, including
			// any properties added before the failure.
			Trace.catching(
				UMLPropertiesPlugin.getDefault(),
				UMLPropertiesDebugOptions.EXCEPTIONS_CATCHING,
				getClass(),
				e.getMessage(),
				e);
			Log.warning(UMLPropertiesPlugin.getDefault(), UMLPropertiesStatusCodes.IGNORED_EXCEPTION_WARNING, e.getMessage(), e);
		}

		return propertySource;
	}

	/**
	 * @see com.ibm.xtools.common.core.service.IOperationProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {

		// Only get-property-source requests are accepted; a null object, or one that resolves to
		// no Element, yields false.
		if (operation instanceof GetPropertySourceOperation) {

			Object object = ((GetPropertySourceOperation) operation).getObject();

			if (object != null) {
				if (object instanceof Element) {
					return true;
				} else if (object instanceof IAdaptable) {
					IAdaptable adaptable = (IAdaptable) object;
					EObject eObj = (EObject) adaptable.getAdapter(EObject.class);
					if (eObj == null) {
						// Falls back to the Element adapter when the adaptable offers no EObject
						// adapter.
						eObj = (Element) ((IAdaptable) object).getAdapter(Element.class);
					}
					if (eObj != null && eObj instanceof Element) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private void getProperties(final PropertySource propertySource, final Element element) {

		// The element must already be resolved by the caller, and it is recorded on the source
		// before the read runs, so it is set even when no properties are added.
		Assert.isNotNull(element);

		// set the element attribute on the propertySource
		propertySource.setElement(element);

		// The runnable's return value is ignored here, because the properties are written straight
		// into propertySource.
		OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				MObjectState state = EObjectUtil.getState(element);

				// Elements not in the OPEN state contribute no stereotype properties, so the
				// source keeps only its element.
				if (state != MObjectState.OPEN) {
					return null;
				}
				// Adds properties for each applied stereotype, skips suppressed stereotypes when
				// the preference hides them, then repairs duplicate display names.
				StereotypeContributedPropertiesProvider.buildProperties(
					element,
					propertySource);
				return propertySource;
			}
		});

	}
}
