package com.ibm.r2a.internal.refactoring.builders.type;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.Type;

/**
 * <p>
 * A builder to create simple type nodes in ASTs.
 * </p>
 * 
 */

public final class SimpleTypeBuilder extends AbstractCommonTypeBuilder {

	/**
	 * Creates a simple type builder.
	 * 
	 * @param qualifiedName
	 *            the fully qualified type name
	 */
	public SimpleTypeBuilder(String qualifiedName) {
		this.qualifiedName = qualifiedName;
	}

	/**
	 * @see ITypeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger changer) {
		if (simpleType == null) {
			// The name builder is passed the qualified name and true, and its first expression is
			// cast to Name for the type.
			IExpressionBuilder nameBuilder = new SimpleNameBuilder(
					qualifiedName, true);
			nameBuilder.create(changer);
			simpleType = changer.getAST().newSimpleType(
					(Name) nameBuilder.getExpression(0));

			// The name is cleared once the node exists; the null check above keeps it from being
			// read again.
			qualifiedName = null;
		}

	}

	/**
	 * @see ITypeBuilder#getType()
	 */
	public Type getType() {
		return simpleType;
	}

	private String qualifiedName;

	private SimpleType simpleType;
}
