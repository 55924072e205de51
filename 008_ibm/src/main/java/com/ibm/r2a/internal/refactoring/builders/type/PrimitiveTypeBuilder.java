package com.ibm.r2a.internal.refactoring.builders.type;

import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.Type;

/**
 * <p>
 * A builder to create primitive type nodes in ASTs.
 * </p>
 * 
 */
public final class PrimitiveTypeBuilder extends AbstractCommonTypeBuilder {

	/**
	 * Creates a primitive type builder.
	 * 
	 * @param code
	 *            the primitive type code
	 */
	public PrimitiveTypeBuilder(PrimitiveType.Code code) {
		typeCode = code;
	}

	/**
	 * @see ITypeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger changer) {
		// Creates the primitive type node only once per builder, so repeated create calls return
		// the same node.
		if (primitiveType == null) {
			primitiveType = changer.getAST().newPrimitiveType(typeCode);
		}
	}

	/**
	 * @see ITypeBuilder#getType()
	 */
	public Type getType() {
		return primitiveType;
	}

	private PrimitiveType.Code typeCode;

	private PrimitiveType primitiveType;
}
