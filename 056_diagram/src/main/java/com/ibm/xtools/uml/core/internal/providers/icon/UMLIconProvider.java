package com.ibm.xtools.uml.core.internal.providers.icon;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.UML2Package;

import com.ibm.xtools.common.core.internal.services.icon.GetIconOperation;
import com.ibm.xtools.common.core.internal.services.icon.IIconProvider;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;

/**
 * Gives the icons of UML elements: the image of the element's metaclass,
 * "UMLLabelProvider/UMLIcon&lt;metaclass&gt;.gif" of the UML core plug-in. An
 * element type gets the icon of the metaclass of the elements it creates.
 */
public class UMLIconProvider
	extends AbstractProvider
	implements IIconProvider {

	/**
	 * @param hint adapts to the element, or to an element type
	 * @param flags unused
	 * @return its icon, or null outside the workbench or for other elements
	 */
	public Image getIcon(IAdaptable hint, int flags) {
		EClass eClass = getUMLClass(hint);
		// The class lookup runs first, and no image is loaded outside a running workbench, even
		// for a UML class.
		if (eClass == null || !PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		// The file name comes from the metaclass name: a Class element gives
		// "UMLLabelProvider/UMLIconClass.gif".
		return ResourceManager.getInstance().getImage(
			"UMLLabelProvider/UMLIcon" + eClass.getName() + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @param hint adapts to an element or to an element type
	 * @return the UML metaclass of the element, or of the elements that the
	 *         type creates; null for others
	 */
	private static EClass getUMLClass(IAdaptable hint) {
		EObject element = hint == null ? null : (EObject) hint.getAdapter(EObject.class);
		// An element adapter wins; the element type is asked only when the hint does not adapt to
		// an element.
		IElementType type = hint == null || element != null ? null
			: (IElementType) hint.getAdapter(IElementType.class);
		EClass eClass = element != null ? element.eClass() : type != null ? type.getEClass() : null;
		// Only classes of the UML2 package itself pass; classes from other packages, even ones
		// extending UML, give null.
		return eClass != null && eClass.getEPackage() == UML2Package.eINSTANCE ? eClass : null;
	}

	/**
	 * @param operation an operation
	 * @return whether it asks for the icon of a UML element or element type
	 */
	public boolean provides(IOperation operation) {
		if (!(operation instanceof GetIconOperation)) {
			return false;
		}
		// Uses the same test as getIcon but without the workbench check, so this provider can
		// claim an operation and still return null.
		return getUMLClass(((GetIconOperation) operation).getHint()) != null;
	}
}
