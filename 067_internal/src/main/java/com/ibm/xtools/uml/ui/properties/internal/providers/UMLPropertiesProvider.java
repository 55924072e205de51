package com.ibm.xtools.uml.ui.properties.internal.providers;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.services.properties.GetPropertySourceOperation;
import com.ibm.xtools.common.ui.services.properties.ICompositePropertySource;
import com.ibm.xtools.common.ui.services.properties.IPropertiesProvider;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.emf.ui.properties.internal.providers.GenericEMFPropertiesProvider;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.uml.ui.properties.internal.descriptors.UMLPropertySource;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Element;

/**
 * The common UMLPropertiesProvider for all UML meta classes. The input to the provider for a
 * properties page must be a UML Element, or adapt to one, which serves as the model element.
 */
public final class UMLPropertiesProvider
		extends GenericEMFPropertiesProvider
		implements IPropertiesProvider {

	public static final String UNDO_PROPERTY = "Property"; //$NON-NLS-1$

	/**
	 * Not final, so any code can reassign this category name.
	 */
	public static String UML_CATEGORY = "UML"; //$NON-NLS-1$

	/**
	 * @see com.ibm.xtools.common.core.service.IOperationProvider#provides(com.ibm.xtools.common.core.service.IOperation)
	 */
	public boolean provides(IOperation operation) {

		if (operation instanceof GetPropertySourceOperation) {

			Object object = ((GetPropertySourceOperation) operation).getObject();

			// Diagrams are checked first so they are rejected even when they would adapt to an
			// element.
			if (object instanceof Diagram) {
				// diagrams are not handled by this provider
				return false;
			}

			if (object != null) {
				if (object instanceof Element) {
					// Only elements of the modeling type are accepted; other UML elements fall
					// through to the adaptable check.
					if (EObjectUtil.getType((Element) object) == MObjectType.MODELING) {
						return true;
					}
				}
				if (object instanceof IAdaptable) {
					IAdaptable adaptable = (IAdaptable) object;
					EObject eObj = (EObject) adaptable.getAdapter(EObject.class);
					if (eObj == null) {
						// Second attempt for adaptables that offer an Element but not an EObject
						// adapter.
						eObj = (Element) ((IAdaptable) object).getAdapter(Element.class);
					}
					if (eObj != null && eObj instanceof Element) {
						if (EObjectUtil.getType(eObj) == MObjectType.MODELING) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public ICompositePropertySource getPropertySource(Object object) {

		if (object instanceof IAdaptable) {

			IAdaptable adaptable = (IAdaptable) object;
			// Adaptables are replaced by their EObject adapter, or failing that their Element
			// adapter; anything that is not then an Element fails the assertion.
			object = adaptable.getAdapter(EObject.class);
			if (object == null) {
				object = adaptable.getAdapter(Element.class);
			}
		}
		Assert.isTrue(object instanceof Element);

		return super.getPropertySource(object);
	}

	/*(non-Javadoc)
	 * @see com.ibm.xtools.emf.ui.properties.internal.providers.GenericEMFPropertiesProvider#createPropertySource(java.lang.Object, org.eclipse.emf.edit.provider.IItemPropertySource)
	 */
	protected ICompositePropertySource createPropertySource(
			Object object,
			IItemPropertySource itemPropertySource) {
		// Every source built through the inherited path is wrapped as a UMLPropertySource.
		return new UMLPropertySource(object, itemPropertySource);
	}

}
