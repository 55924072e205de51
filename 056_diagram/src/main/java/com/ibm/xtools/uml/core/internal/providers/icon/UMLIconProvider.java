package com.ibm.xtools.uml.core.internal.providers.icon;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.services.icon.GetIconOperation;
import com.ibm.xtools.common.core.internal.services.icon.IIconProvider;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;

/**
 * Gives the icons of UML elements: the image of the element's metaclass,
 * "UMLLabelProvider/UMLIcon&lt;metaclass&gt;.gif" of the UML core plug-in.
 */
public class UMLIconProvider
	extends AbstractProvider
	implements IIconProvider {

	/**
	 * @param hint adapts to the element
	 * @param flags unused
	 * @return its icon, or null outside the workbench or for other elements
	 */
	public Image getIcon(IAdaptable hint, int flags) {
		EObject element = hint == null ? null : (EObject) hint.getAdapter(EObject.class);
		if (element == null || element.eClass().getEPackage() != UML2Package.eINSTANCE
			|| !PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		return ResourceManager.getInstance().getImage(
			"UMLLabelProvider/UMLIcon" + element.eClass().getName() + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @param operation an operation
	 * @return whether it asks for the icon of a UML element
	 */
	public boolean provides(IOperation operation) {
		if (!(operation instanceof GetIconOperation)) {
			return false;
		}
		IAdaptable hint = ((GetIconOperation) operation).getHint();
		EObject element = hint == null ? null : (EObject) hint.getAdapter(EObject.class);
		return element != null && element.eClass().getEPackage() == UML2Package.eINSTANCE;
	}
}
