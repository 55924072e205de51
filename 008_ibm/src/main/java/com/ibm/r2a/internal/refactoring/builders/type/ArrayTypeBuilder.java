package com.ibm.r2a.internal.refactoring.builders.type;

import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ArrayType;
import org.eclipse.jdt.core.dom.Type;

/**
 * <p>
 * A builder to create array types in ASTs.
 * </p>
 * 
 */
public final class ArrayTypeBuilder extends AbstractCommonTypeBuilder {

	/**
	 * Creates an array type.
	 * 
	 * @param elementTypeBuilder
	 *            the element type builder
	 * @param extraDimCount
	 *            the number of extra dimensions
	 */
	public ArrayTypeBuilder(ITypeBuilder elementTypeBuilder, int extraDimCount) {
		typeBuilder = elementTypeBuilder;
		extraDimensions = extraDimCount;
	}

	/**
	 * Creates an array type of dimension 1.
	 * 
	 * @param elementTypeBuilder
	 *            the element type builder
	 */
	public ArrayTypeBuilder(ITypeBuilder elementTypeBuilder) {
		this(elementTypeBuilder, 1);
	}

	/**
	 * @see ITypeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger changer) {
		if (arrayType == null) {
			typeBuilder.create(changer);

			// The recursion wraps one array level per step, so extraDimensions 1 gives T[] and 3
			// gives T[][][]; a value below 1 never reaches the zero base case.
			arrayType = createArrayType(changer.getAST(), typeBuilder.getType(),
					extraDimensions - 1);
		}
	}

	/**
	 * @see ITypeBuilder#getType()
	 */
	public Type getType() {
		return arrayType;
	}

	private ITypeBuilder typeBuilder;

	private ArrayType arrayType;

	private int extraDimensions;

	/**
	 * Builds nested array types from the inside out, ending when extraDim reaches 0.
	 */
	private ArrayType createArrayType(AST ast, Type type, int extraDim) {
		if (extraDim == 0)
			return ast.newArrayType(type);
		else
			return ast.newArrayType(createArrayType(ast, type, extraDim - 1));
	}
}
