package com.ibm.xtools.uml.core.internal.util;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;

import com.ibm.xtools.msl.core.internal.util.IElementType;

/**
 * The type of a UML element that the tools create: its UML2 metaclass, the
 * name shown to the user and the stereotype that the new element gets.
 */
public interface IUMLType
	extends IElementType, IAdaptable {

	/**
	 * @return the metaclass of the elements of this type, or null for a type
	 *         that names no metaclass
	 */
	public EClass getEClass();

	/**
	 * @return the name of the metaclass, or null
	 */
	public String getEClassName();

	/**
	 * @return the name of the type as shown to the user
	 */
	public String getDisplayName();

	/**
	 * @return the qualified name of the stereotype applied to the elements of
	 *         this type; null or empty for none
	 */
	public String getStereotypeName();
}
