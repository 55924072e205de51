/*
 * Stands in for the Eclipse JEM Java model (org.eclipse.jem.java), which no registry serves:
 * written from its callers, built on EMF.
 */
package org.eclipse.jem.java;

import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * A Java class or interface; its members are reflected from the JDT type of the same name in the
 * project of its resource set, when there is one.
 */
public interface JavaClass extends JavaHelpers {

	JavaPackage getJavaPackage();

	boolean isInterface();

	void setInterface(boolean value);

	/** The super class, or <code>null</code>. */
	JavaClass getSupertype();

	void setSupertype(JavaClass value);

	/** The interfaces this type declares it implements (or extends). */
	EList getImplementsInterfaces();

	/** The methods declared by this type ({@link Method}). */
	EList getMethods();

	/** The fields declared by this type ({@link Field}). */
	EList getFields();

	/** The fields of this type and of its super classes. */
	List getFieldsExtended();

	/** The methods of this type and of its super types. */
	List getMethodsExtended();

	/** The methods of this type and its super types, overridden ones left out. */
	Method[] listMethodExtended();

	/** The public methods of this type and of its super types. */
	List getPublicMethodsExtended();

	/** The public methods of this type and of its super types that have the given name. */
	List getPublicMethodsExtendedNamed(String name);

	/**
	 * The method of this type or its super types with that name and those parameter types (qualified
	 * names), or <code>null</code>.
	 */
	Method getMethodExtended(String name, List parameterTypes);

	/** Whether this type or a super type implements (or is) the given interface. */
	boolean implementsInterface(JavaClass anInterface);

	/** Whether this type is, extends or implements the given type. */
	boolean inheritsFrom(JavaClass type);

	/** Whether a JDT type of this name was found. */
	boolean isExistingType();
}
