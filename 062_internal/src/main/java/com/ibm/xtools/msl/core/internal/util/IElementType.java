package com.ibm.xtools.msl.core.internal.util;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;

/**
 * The type of a model element that the tools create: it names the metaclass
 * of the element and how the element is shown to the user. It adapts to what
 * services need of it (e.g. the icon service).
 */
public interface IElementType
	extends IAdaptable {

	/**
	 * @return the metaclass of the elements of this type
	 */
	public EClass getEClass();

	/**
	 * @return the name of the type as shown to the user
	 */
	public String getDisplayName();
}
