/*
 * Turns JDT DOM Type nodes into either a dotted name string or an ITypeBuilder. getBuilderForType
 * is the only public entry: it removes the outer array, builds a builder for the element, and
 * wraps that builder with the dimension count. getNameType and its helpers recurse through
 * qualifiers and array components to produce a name without brackets. Both paths throw
 * UnsupportedOperationException for any type kind other than array, primitive, simple or
 * qualified.
 */
package com.ibm.r2a.rules.refactoring.utils;

import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.ArrayTypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.PrimitiveTypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.SimpleTypeBuilder;
import com.ibm.r2a.rules.refactoring.builders.type.SimpleTypeBuilderWithQualifiedName;

import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.Type;

/**
 * Utilities related to Types
 */
public final class RefactoringTypeUtil {

	private RefactoringTypeUtil() {
	}

	/**
	 * Dispatches on the node kind; qualified and array names recurse back here, so nested forms
	 * resolve down to a simple or primitive leaf.
	 */
	private static String getNameType(final Type type) {
		if (type.isArrayType())
			return getArrayTypeName((ArrayType) type);
		else if (type.isPrimitiveType())
			return getPrimitiveType((PrimitiveType) type);
		else if (type.isSimpleType())
			return getSimpleType((SimpleType) type);
		else if (type.isQualifiedType())
			return getQualifiedType((QualifiedType) type);
		else
			throw new UnsupportedOperationException();
	}

	private static String getQualifiedType(final QualifiedType type) {
		// Example: qualifier Outer and name Inner give "Outer.Inner".
		return getNameType(type.getQualifier()) + "." + type.getName().getIdentifier();
	}

	private static String getSimpleType(final SimpleType type) {
		return type.getName().getFullyQualifiedName();
	}

	private static String getPrimitiveType(final PrimitiveType type) {
		return type.getPrimitiveTypeCode().toString();
	}

	private static String getArrayTypeName(final ArrayType type) {
		// Names only the component, so an array of String yields "String" with no brackets.
		return RefactoringTypeUtil.getNameType(type.getComponentType());
	}

	public static ITypeBuilder getBuilderForType(final Type type) {
		if (type.isArrayType()) {
			// The outer getDimensions() already counts every dimension, so the inner builder must
			// not add any; for String[][] this gives a String builder wrapped with 2.
			final ITypeBuilder builder = getNonArrayBuilderForThat(((ArrayType) type).getComponentType());
			return new ArrayTypeBuilder(builder, ((ArrayType) type).getDimensions());
		}

		return getNonArrayBuilderForThat(type);
	}

	private static ITypeBuilder getNonArrayBuilderForThat(final Type type) {
		if (type.isPrimitiveType())
			return new PrimitiveTypeBuilder(((PrimitiveType) type).getPrimitiveTypeCode());

		else if (type.isQualifiedType())
			return new SimpleTypeBuilder(getNameType((QualifiedType) type));

		else if (type.isSimpleType())
			return new SimpleTypeBuilderWithQualifiedName(getNameType(type), false);

		else if (type.isArrayType()) {
			{
				ITypeBuilder builder = null;
				// Array input reaches this branch only through the recursion above; nested
				// components recurse again, and any other component kind leaves builder null,
				// which is returned as is.
				if (((ArrayType) type).getComponentType().isSimpleType())
					builder = new SimpleTypeBuilderWithQualifiedName(getNameType(type),
							false);
				else if (((ArrayType) type).getComponentType().isPrimitiveType())
					builder = new PrimitiveTypeBuilder(((PrimitiveType) ((ArrayType) type).getComponentType())
							.getPrimitiveTypeCode());
				else if (((ArrayType) type).getComponentType().isArrayType())
					builder = getNonArrayBuilderForThat(((ArrayType) type).getComponentType());
				else if (((ArrayType) type).getComponentType().isQualifiedType())
					builder = getNonArrayBuilderForThat(((ArrayType) type).getComponentType());
				return builder;
			}

		} else
			throw new UnsupportedOperationException();
	}

}
