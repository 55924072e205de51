/*
 * Decides whether the EJB visualization handles an apply-modifiers operation from the properties
 * view. provides takes the property source's editable value and, if it is not already an EObject,
 * adapts it to EObject through IAdaptable. It accepts only when the object's type string equals
 * the configured viz object type and its viz adapter is the UML EJB visualization provider. The
 * EObject class is loaded by name on first use and kept in a static field.
 */
package com.ibm.xtools.viz.ejb.ui.internal.policies;

import com.ibm.xtools.common.core.internal.util.PropertiesConfigurationManager;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProviderPolicy;
import com.ibm.xtools.common.ui.services.properties.internal.ApplyModifiersOperation;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

public class PropertiesModifierPolicy implements IProviderPolicy {

	public boolean provides(IOperation operation) {
		// Any other kind of operation is declined at once.
		if (operation instanceof ApplyModifiersOperation) {
			Object editableValue = ((ApplyModifiersOperation) operation)
					.getPropertySource().getEditableValue();
			if (!(editableValue instanceof EObject)) {
				if (editableValue instanceof IAdaptable) {
					editableValue = ((IAdaptable) editableValue)
							.getAdapter(eObjectClass != null
									? eObjectClass
									: (eObjectClass = loadClass("org.eclipse.emf.ecore.EObject"))); //$NON-NLS-1$
				}
			}
			// A value that is neither an EObject nor an IAdaptable stays non-null here, so only
			// an EObject goes on to the cast below.
			if (editableValue instanceof EObject) {
				MObjectType objectType = EObjectUtil
						.getType((EObject) editableValue);
				// The expected type name is read from the viz core configuration under the
				// VizObjectType key and compared with the type's toString.
				String modelObject = PropertiesConfigurationManager.getString(
						"com.ibm.xtools.viz.core", "VizObjectType"); //$NON-NLS-1$ //$NON-NLS-2$
				if (objectType.toString().equals(modelObject)
						&& editableValue instanceof IVizElement) {
					if (((IVizElement) editableValue).getVizAdapter() instanceof UMLEJBVisualizationProvider) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Filled by the first adaptation in provides and reused on later calls.
	 */
	static Class eObjectClass;

	/**
	 * Class.forName failure is rethrown as NoClassDefFoundError, an unchecked error, so callers
	 * need no catch block.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
