package com.ibm.xtools.transform.uml2.java.internal.renaming;

import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.Property;

/**
 * 
 * Utility to transform UML2 names to be valid names in Java.
 * 
 */
public abstract class RenameUtil
{
	/**
	 * Generators are created lazily, one per kind, and then shared; the lazy setup is not
	 * synchronized.
	 */
	private static FieldNameGenerator fieldNameGenerator = null;

	private static MethodNameGenerator methodNameGenerator = null;

	private static PackageNameGenerator packageNameGenerator = null;

	private static TypeNameGenerator typeNameGenerator = null;

	/*
	 * Gets the field name generator.
	 */
	private static FieldNameGenerator getFieldNameGenerator() {
		if (fieldNameGenerator == null) {
			fieldNameGenerator = new FieldNameGenerator();
		}
		return fieldNameGenerator;
	}

	/*
	 * Gets the method name generator.
	 */
	private static MethodNameGenerator getMethodNameGenerator() {
		if (methodNameGenerator == null) {
			methodNameGenerator = new MethodNameGenerator();
		}
		return methodNameGenerator;
	}

	/*
	 * Gets the package name generator.
	 */
	private static PackageNameGenerator getPackageNameGenerator() {
		if (packageNameGenerator == null) {
			packageNameGenerator = new PackageNameGenerator();
		}
		return packageNameGenerator;
	}

	/*
	 * Gets the type name generator.
	 * 
	 * @param shouldUseStrictValidation True if we perform strict type name validation, false otherwise
	 * 
	 * @return the type name generator
	 */
	private static TypeNameGenerator getTypeNameGenerator(
			boolean shouldUseStrictValidation)
	{
		// The single type generator is reused, and each call overwrites its strictness flag, so
		// the most recent caller's setting applies to every holder of the instance.
		if (typeNameGenerator == null) {
			typeNameGenerator = new TypeNameGenerator(
					shouldUseStrictValidation);
		} else {
			typeNameGenerator
					.setUseStrictValidation(shouldUseStrictValidation);
		}
		return typeNameGenerator;
	}

	/**
	 * Gets a valid name for an element, based on its name. This name will get rid of
	 * invalid characters, such as "=" or "&".
	 * 
	 * @param element
	 *            the element to name
	 * @param shouldUseStrictValidation True if we perform strict type name validation, false otherwise
	 * 
	 * @return the name
	 */
	public static String getValidName(NamedElement element, boolean shouldUseStrictValidation)
	{
		NameGenerator nameGenerator = getNameGenerator(element, shouldUseStrictValidation);
		return nameGenerator.getValidName(element);
	}

	/**
	 * Gets a new valid fieldName based on the name provided
	 * 
	 * @param name
	 *            the name to use
	 * @return the new name
	 */
	public static String getValidFieldName(String name)
	{
		return getFieldNameGenerator().getValidName(name);
	}

	/**
	 * calls the appropriate Name Generator to validate the mapped name
	 * 
	 * @param element
	 *            the UML2 model element
	 * @param mappedName
	 *            the mapped name
	 * @return the valid name
	 */
	public static String getValidName(NamedElement element, String mappedName)
	{
		// Mapped names always use strict validation here; getValidQualifiedName splits at the last
		// dot before any type name check takes place.
		NameGenerator gen = getNameGenerator(element, true);
		if ((mappedName == null) || mappedName.equals("")) { //$NON-NLS-1$
			return gen.getValidName(element);
		}
		// Identity comparison works because getNameGenerator returns the shared instance; a
		// Classifier goes to the qualified-name path, while other generators validate the whole
		// mapped name.
		if (gen == typeNameGenerator) {
			return ((TypeNameGenerator)gen).getValidQualifiedName(element, mappedName);
		}
		return gen.getValidName(mappedName);
	}

	/*
	 * Gets the appropriate name generator for the UML element, based on its type.
	 * 
	 * @param elem the UML2 element
	 * 
	 * @param shouldUseStrictValidation True if we perform strict type name validation, false otherwise
	 * 
	 * @return the name generator
	 */
	private static NameGenerator getNameGenerator(NamedElement elem, boolean shouldUseStrictValidation)
	{
		if (elem instanceof Operation) {
			return getMethodNameGenerator();
		} else if (elem instanceof org.eclipse.uml2.Package) {
			return getPackageNameGenerator();
		} else if (elem instanceof Parameter) {
			return getFieldNameGenerator();
		} else if (elem instanceof Property) {
			return getFieldNameGenerator();
		} else {
			// Any element that is not an operation, package, parameter or property is named as a
			// type.
			return getTypeNameGenerator(shouldUseStrictValidation);
		}
	}
}
