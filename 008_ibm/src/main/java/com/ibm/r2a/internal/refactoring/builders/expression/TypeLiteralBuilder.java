/*
 * Builds a JDT type literal node, the T.class form, on the first create call. It asks the
 * changer's AST for a new TypeLiteral, runs the wrapped type builder and sets the resulting type.
 * getExpression returns that node for any index, or null before create.
 */
package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.TypeLiteral;

/**
 * Builder for TypeLiteral.
 */
public final class TypeLiteralBuilder extends AbstractLeafExpressionBuilder {

	public TypeLiteralBuilder(ITypeBuilder typeBuilder) {
		this.typeBuilder= typeBuilder;
	}

	/**
	 * @see IASTNodeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger textChanger) {

		// Repeated create calls do nothing. The type builder is kept rather than released.
		if (typeLiteral == null) {
			typeLiteral= textChanger.getAST().newTypeLiteral();
			typeBuilder.create(textChanger);
			typeLiteral.setType(typeBuilder.getType());
		}
	}

	/**
	 * @see IExpressionBuilder#getExpression(int)
	 */
	public Expression getExpression(int duplicate) {
		return typeLiteral;

	}

	private ITypeBuilder typeBuilder;
	private TypeLiteral typeLiteral;

}
