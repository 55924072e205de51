/*
 * Makes the properties of EJB visualization elements read-only. The properties service first asks
 * provides with an ApplyModifiersOperation; provides accepts it only when the source's editable
 * value, adapted to EObject if needed, is an IVizElement whose viz adapter is a
 * UMLEJBVisualizationProvider. apply then sets each ICompositeSourcePropertyDescriptor to
 * read-only and leaves other descriptor kinds editable.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.services.properties.ICompositePropertySource;
import com.ibm.xtools.common.ui.services.properties.descriptors.ICompositeSourcePropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.ApplyModifiersOperation;
import com.ibm.xtools.common.ui.services.properties.internal.IPropertiesModifier;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.ejb.internal.providers.UMLEJBVisualizationProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class EJBPropertiesModifierProvider
		extends AbstractProvider
		implements IPropertiesModifier {

	/*
	 * Makes all composite source property descriptors read-only.
	 */
	public void apply(ICompositePropertySource source) {
		// A null source is ignored, and nothing is changed.
		if (source != null) {
			IPropertyDescriptor[] pds = source.getPropertyDescriptors();
			for (int i = 0; i < pds.length; i++) {
				if (pds[i] instanceof ICompositeSourcePropertyDescriptor) {
					((ICompositeSourcePropertyDescriptor) pds[i]).setReadOnly(true);
				}
			}
		}
	}

	/*
	 * Provides for property sources whose element is an EJB visualization element.
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof ApplyModifiersOperation) {
			// The property source is not checked for null, so the operation must carry one.
			ICompositePropertySource source = ((ApplyModifiersOperation) operation).getPropertySource();
			Object element = source.getEditableValue();
			// Adapting happens only when the value is not already an EObject. If getAdapter
			// returns null, the IVizElement test fails and the method returns false.
			if (!(element instanceof EObject) && element instanceof IAdaptable) {
				element = ((IAdaptable) element).getAdapter(EObject.class);
			}
			if (element instanceof IVizElement) {
				return ((IVizElement) element).getVizAdapter() instanceof UMLEJBVisualizationProvider;
			}
		}
		return false;
	}
}
