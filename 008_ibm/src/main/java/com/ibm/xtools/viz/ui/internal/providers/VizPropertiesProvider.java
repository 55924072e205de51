package com.ibm.xtools.viz.ui.internal.providers;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.ui.services.properties.GetPropertySourceOperation;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.ui.properties.internal.providers.GenericEMFPropertiesProvider;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * Gives the properties of visualized elements (the UML properties provider
 * gives those of modeling elements only), so that the visualizations'
 * properties modifiers can make them read-only.
 */
public class VizPropertiesProvider
	extends GenericEMFPropertiesProvider {

	/**
	 * Provides for objects that are, or adapt to, a visualized element.
	 */
	public boolean provides(IOperation operation) {
		if (operation instanceof GetPropertySourceOperation) {
			Object object = ((GetPropertySourceOperation) operation).getObject();
			// An adaptable that is not an EObject is asked for one; a null answer fails the test
			// below.
			if (!(object instanceof EObject) && object instanceof IAdaptable) {
				object = ((IAdaptable) object).getAdapter(EObject.class);
			}
			// Only visualization elements qualify. Other operations and objects are left to other
			// providers.
			return object instanceof EObject
				&& VizObjectType.VISUALIZATION.equals(EObjectUtil.getType((EObject) object));
		}
		return false;
	}
}
