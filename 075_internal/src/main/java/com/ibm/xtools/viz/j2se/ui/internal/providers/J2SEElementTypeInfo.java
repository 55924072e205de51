/*
 * Defines a fixed set of Java element kinds, each pairing a UML2 metaclass with an internal name,
 * a localized display name and a stereotype name. Every instance adds itself to one shared static
 * list from its constructor. That list therefore holds the constants in declaration order, and it
 * is exposed read-only through getEnumeratedValues and the getValues override.
 */
package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.uml.core.internal.util.AbstractUMLType;
import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;

/**
 * Type information for J2SE.
 * 
 */
public class J2SEElementTypeInfo
		extends AbstractUMLType
		implements IUMLType {

	// a list of all the enumerated values.
	private static List _values = new ArrayList();

	/**
	 * Static initializers run in textual order, so the _values list declared above must stay ahead
	 * of these constants; otherwise the first constructor call would add to a null list.
	 */
	public static final J2SEElementTypeInfo PROPERTY = new J2SEElementTypeInfo(
		UML2Package.eINSTANCE.getProperty(),
		"Java field", J2SEResourceManager.getI18NString("Java_Field"), //$NON-NLS-1$ //$NON-NLS-2$
		"JavaField"); //$NON-NLS-1$

	public static final J2SEElementTypeInfo OPERATION = new J2SEElementTypeInfo(
		UML2Package.eINSTANCE.getOperation(),
		"Java method", J2SEResourceManager.getI18NString("Java_Method"), //$NON-NLS-1$ //$NON-NLS-2$
		"JavaOperation"); //$NON-NLS-1$

	public static final J2SEElementTypeInfo PACKAGE = new J2SEElementTypeInfo(
		UML2Package.eINSTANCE.getPackage(),
		"Java package", J2SEResourceManager.getI18NString("Java_Package"), //$NON-NLS-1$ //$NON-NLS-2$
		"JavaPackage"); //$NON-NLS-1$

	public static final J2SEElementTypeInfo CLASS = new J2SEElementTypeInfo(
		UML2Package.eINSTANCE.getClass_(),
		"Java class", J2SEResourceManager.getI18NString("Java_Class"), //$NON-NLS-1$ //$NON-NLS-2$
		"JavaClass"); //$NON-NLS-1$

	public static final J2SEElementTypeInfo INTERFACE = new J2SEElementTypeInfo(
		UML2Package.eINSTANCE.getInterface(),
		"Java interface", J2SEResourceManager.getI18NString("Java_Interface"), //$NON-NLS-1$ //$NON-NLS-2$
		"JavaInterface"); //$NON-NLS-1$

	public static final J2SEElementTypeInfo INHERITANCE = new J2SEElementTypeInfo(
		UML2Package.eINSTANCE.getGeneralization(),
		"Java inheritance", J2SEResourceManager.getI18NString("Java_Inheritance"), //$NON-NLS-1$ //$NON-NLS-2$
		"JavaInheritance"); //$NON-NLS-1$

	public static final J2SEElementTypeInfo IMPLEMENTATION = new J2SEElementTypeInfo(
		UML2Package.eINSTANCE.getImplementation(),
		"Java implementation", J2SEResourceManager.getI18NString("Java_Implementation"), //$NON-NLS-1$ //$NON-NLS-2$
		"JavaImplementation"); //$NON-NLS-1$

	public static final J2SEElementTypeInfo USAGE = new J2SEElementTypeInfo(
		UML2Package.eINSTANCE.getUsage(),
		"Java usage", J2SEResourceManager.getI18NString("Java_Usage"), //$NON-NLS-1$ //$NON-NLS-2$
		"JavaUsage"); //$NON-NLS-1$

	public static final J2SEElementTypeInfo REFERENCE = new J2SEElementTypeInfo(
		UML2Package.eINSTANCE.getAssociation(),
		"Java reference", J2SEResourceManager.getI18NString("Java_Reference"), //$NON-NLS-1$ //$NON-NLS-2$
		"JavaReference"); //$NON-NLS-1$

	/**
	 * Built with exactly the same metaclass, names and stereotype as REFERENCE, but it is a
	 * separate object, so the registry list holds both entries.
	 */
	public static final J2SEElementTypeInfo COLLECTION_TYPE_REFERENCE = new J2SEElementTypeInfo(
		UML2Package.eINSTANCE.getAssociation(),
		"Java reference", J2SEResourceManager.getI18NString("Java_Reference"), //$NON-NLS-1$ //$NON-NLS-2$
		"JavaReference"); //$NON-NLS-1$

	/**
	 * Passes a null metaclass, making this the only constant here without a UML2 kind.
	 */
	public static final J2SEElementTypeInfo DECLARE = new J2SEElementTypeInfo(
		null,
		"Java declared type", J2SEResourceManager.getI18NString("Java_Declared_Type"), //$NON-NLS-1$ //$NON-NLS-2$
		"JavaDeclaredType"); //$NON-NLS-1$

	/**
	 * Returns the same read-only view as getEnumeratedValues, so the inherited per-instance hook
	 * sees the whole static registry rather than anything specific to this instance.
	 */
	protected java.util.List getValues() {
		return getEnumeratedValues();
	}

	protected J2SEElementTypeInfo(EClass kind, String name, String displayName, String stereoTypeName) {
		super(kind, name, displayName, stereoTypeName);
		// Registration is a side effect of construction, so any new instance, including one made
		// by a subclass, is appended to the shared list after the constants above.
		_values.add(this);
	}
	
	protected J2SEElementTypeInfo(EClass kind, String name, String displayName) {
		// Delegates with a null stereotype name; none of the constants declared here use this
		// shorter form.
		this(kind, name, displayName, null);
	}
	
	/**
	 * Returns the enumerated values
	 * 
	 * @return List of values
	 */
	public static List getEnumeratedValues() {
		// Wraps the live list, so later registrations appear in the view, while callers that try
		// to add or remove entries get an UnsupportedOperationException.
		return Collections.unmodifiableList(_values);
	}
}
