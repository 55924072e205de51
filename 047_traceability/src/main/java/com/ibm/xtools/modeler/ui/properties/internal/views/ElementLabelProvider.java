package com.ibm.xtools.modeler.ui.properties.internal.views;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels a model element by its fully qualified name, as the properties
 * view titles it.
 */
public class ElementLabelProvider
	extends LabelProvider {

	/**
	 * Returns the qualified name ("Model::Package::Class") of the element
	 * that <code>element</code> is or adapts to.
	 * 
	 * @param element an element or an adaptable to one
	 * @return the qualified name, or an empty string when there is no element
	 */
	public String getText(Object element) {
		EObject eObject = null;
		if (element instanceof EObject) {
			eObject = (EObject) element;
		} else if (element instanceof IAdaptable) {
			// An adaptable that does not adapt to an EObject leaves eObject null.
			eObject = (EObject) ((IAdaptable) element).getAdapter(EObject.class);
		}
		// Anything that is neither an EObject nor an IAdaptable also reaches getQName as null.
		return EObjectUtil.getQName(eObject, true);
	}
}
