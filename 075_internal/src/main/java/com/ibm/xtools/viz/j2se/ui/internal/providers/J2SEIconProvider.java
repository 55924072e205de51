/*
 * Supplies icons for Java-visualized UML elements to the icon service. provides() accepts a
 * GetIconOperation in two cases. In the first, the hint describes a stereotype diagram icon
 * request for a visualized Class, Interface or Package that has a Java type or package reference
 * and the matching J2SE stereotype. In the second, the hint adapts to a J2SEElementTypeInfo that
 * has an entry in the static icon map. getIcon() follows the same checks in the same order and
 * loads the chosen image into the resource manager's cache on first use.
 */
package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.common.core.internal.services.icon.GetIconOperation;
import com.ibm.xtools.common.core.internal.services.icon.IIconProvider;
import com.ibm.xtools.common.core.service.AbstractProvider;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.uml.diagram.internal.providers.icon.DiagramIconType;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.util.J2SEVizProfileUtil;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.ClassVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.PackageVizRefHandler;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;

import java.util.HashMap;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.Image;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Interface;

/**
 * The provider for Java Stereotypes icons. The icons for J2SE stereotypes are hardcoded in this
 * provider. <br>
 * 
 */
public class J2SEIconProvider
		extends AbstractProvider
		implements IIconProvider {

	/**
	 * Keys are type-info constants and values are icon file names; PROPERTY, OPERATION and
	 * COLLECTION_TYPE_REFERENCE have no entry, so hints carrying only those are not accepted.
	 */
	private static HashMap typeInfoIconMap = new HashMap();

	static {
		typeInfoIconMap.put(J2SEElementTypeInfo.PACKAGE, "java_package.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(J2SEElementTypeInfo.CLASS, "java_class.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(J2SEElementTypeInfo.INTERFACE, "java_interface.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(J2SEElementTypeInfo.INHERITANCE, "java_inheritance.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(J2SEElementTypeInfo.IMPLEMENTATION, "java_implementation.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(J2SEElementTypeInfo.USAGE, "java_dependency.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(J2SEElementTypeInfo.REFERENCE, "java_association.gif"); //$NON-NLS-1$
		typeInfoIconMap.put(J2SEElementTypeInfo.DECLARE, "java_owned_element.gif"); //$NON-NLS-1$
	}

	/**
	 * Tells you if the passed operation can be handled or not.
	 */
	public boolean provides(IOperation operation) {
		// A null operation fails this assertion instead of returning false.
		Assert.isNotNull(operation);
		if (operation instanceof GetIconOperation) {
			GetIconOperation getIconOperation = (GetIconOperation) operation;
			IAdaptable iconHint = getIconOperation.getHint();
			if (iconHint != null) {
				EObject element = (EObject) iconHint.getAdapter(EObject.class);
				if (element != null) {
					// the operation handles
					// - a UML2 diagram icon request for an element that has a stereotype applied
					DiagramIconType type = (DiagramIconType) iconHint
						.getAdapter(DiagramIconType.class);
					// Any icon type other than STEREOTYPE returns false at once, even when the
					// same hint also adapts to a mapped type info.
					if (type != DiagramIconType.STEREOTYPE) {
						return false;
					}
					if (!(element instanceof IVizElement)) {
						return false;
					}
					// a VizElement so adapt VizRef and check it
					VizRef vizRef = ((IVizElement) element).getVizRef();
					if (vizRef == null) {
						return false;
					}
					if (!(element instanceof Element)) {
						return false;
					}
					Element umlElement = (Element) element;
					// When none of the three stereotype checks match, control falls through to the
					// type-info check below rather than returning false.
					if (isJ2seClassStereotyped(umlElement, vizRef)
						|| isJ2seInterfaceStereotyped(umlElement, vizRef)
						|| isJ2sePackageStereotyped(umlElement, vizRef)) {
						return true;
					}
				}
				// This fallback is reached when the hint yields no EObject, or when a visualized
				// element passed every guard but carries no J2SE stereotype.
				Object typeInfo = iconHint.getAdapter(J2SEElementTypeInfo.class);
				if (typeInfo != null && typeInfoIconMap.containsKey(typeInfo)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isJ2seClassStereotyped(Element element, VizRef vizRef) {
		if (!(element instanceof org.eclipse.uml2.Class)) {
			return false;
		}
		// The viz ref must identify a Java type, so a UML Class backed by some other kind of
		// reference does not qualify here.
		if (!ClassVizRefHandler.isJavaTypeVizRef(vizRef)) {
			return false;
		}
		return J2SEVizProfileUtil.isJ2seClassStereotyped(element);
	}

	private boolean isJ2seInterfaceStereotyped(Element element, VizRef vizRef) {
		if (!(element instanceof Interface)) {
			return false;
		}
		if (!(ClassVizRefHandler.isJavaTypeVizRef(vizRef))) {
			return false;
		}
		return J2SEVizProfileUtil.isJ2seInterfaceStereotyped(element);
	}

	private boolean isJ2sePackageStereotyped(Element element, VizRef vizRef) {
		if (!(element instanceof org.eclipse.uml2.Package)) {
			return false;
		}
		// Packages use their own reference check, separate from the type check that classes and
		// interfaces share.
		if (!(PackageVizRefHandler.isJavaPackageVizRef(vizRef))) {
			return false;
		}
		return J2SEVizProfileUtil.isJ2sePackageStereotyped(element);
	}

	/**
	 * Load the Java stereotype icons and return them.
	 */
	public Image getIcon(IAdaptable hint, int flags) {
		// Return the EObject from the hint
		Element element = (Element) hint.getAdapter(EObject.class);
		if (element != null) {
			// Casts to IVizElement and uses the viz ref without the instanceof and null checks
			// done in provides(), so this path depends on the hint having been accepted there
			// first.
			final VizRef vizRef = ((IVizElement) element).getVizRef();
			// only Class, Interface and Package are possible applicable stereotype
			if (isJ2seClassStereotyped(element, vizRef)) {
				return getIcon("java_class.gif"); //$NON-NLS-1$
			} else if (isJ2seInterfaceStereotyped(element, vizRef)) {
				return getIcon("java_interface.gif"); //$NON-NLS-1$

			} else if (isJ2sePackageStereotyped(element, vizRef)) {
				return getIcon("java_package.gif"); //$NON-NLS-1$
			}
		}
		Object typeInfo = hint.getAdapter(J2SEElementTypeInfo.class);
		if (typeInfo != null) {
			// A type info without a map entry gives a null key, and the method then falls to
			// returning null.
			String iconKey = (String) typeInfoIconMap.get(typeInfo);
			if (iconKey != null) {
				return getIcon(iconKey);
			}
		}
		// Null tells the icon service that this provider has no image for the hint.
		return null;
	}

	/**
	 * Get the icon from the file name in the J2SEResourceManager
	 * 
	 * @param fileName
	 * @return Image
	 */
	private Image getIcon(String fileName) {
		// The image is created the first time a file name is requested, and later requests reuse
		// the cached image.
		if (!J2SEResourceManager.getInstance().containsCachedImage(fileName)) {
			J2SEResourceManager.getInstance().createCachedImage(fileName);
		}
		return J2SEResourceManager.getInstance().getImage(fileName);
	}

}
