/*
 * Builds a JDT variable declaration expression from a type builder and a fragment builder. Three
 * convenience constructors wrap plain strings in SimpleTypeBuilder or VariableDeclFragmentBuilder
 * and delegate to the fourth. create runs once: it builds the fragments first, then the type, then
 * applies the modifier flags stored earlier by setModifiers. After create, getExpression returns
 * the single node for any index.
 */
package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VariableDeclFragmentBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.SimpleTypeBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * Builder for variable decl expressions
 */
public final class VariableDeclExpressionBuilder extends AbstractLeafExpressionBuilder {

	public VariableDeclExpressionBuilder(String type, String fragment) {
		this(new SimpleTypeBuilder(type), new VariableDeclFragmentBuilder(fragment));
	}

	public VariableDeclExpressionBuilder(String type, IVariableDeclarationBuilder fragmentBuilder) {
		this(new SimpleTypeBuilder(type), fragmentBuilder);
	}	

	public VariableDeclExpressionBuilder(ITypeBuilder typeBuilder, String fragment) {
		this(typeBuilder, new VariableDeclFragmentBuilder(fragment));
	}
	
	public VariableDeclExpressionBuilder(ITypeBuilder typeBuilder, IVariableDeclarationBuilder fragmentBuilder) {
		this.typeBuilder= typeBuilder;	
		this.fragmentBuilder= fragmentBuilder;		
	}
	
	/**
	 * @see IASTNodeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger textChanger) {
		if (varDeclExpression == null) {
			AST ast= textChanger.getAST();
			fragmentBuilder.create(textChanger);
			// The AST factory needs an initial fragment, so the fragment builder must yield at
			// least one declaration at index 0. The cast requires it to be a
			// VariableDeclarationFragment.
			varDeclExpression= ast.newVariableDeclarationExpression((VariableDeclarationFragment) fragmentBuilder.getVariableDeclaration(0));
			// The remaining fragments start at index 1. For example, a builder reporting 3
			// declarations gives one expression declaring three variables, as in int a, b, c.
			for (int i= 1; i < fragmentBuilder.getNbVarDeclarations(); i++) {
				varDeclExpression.fragments().add(fragmentBuilder.getVariableDeclaration(i));
			}	
			typeBuilder.create(textChanger);
			varDeclExpression.setType(typeBuilder.getType());
			// Modifiers default to 0, meaning none. setModifiers must run before create, because
			// later calls never reach the built node.
			varDeclExpression.setModifiers(modifiers);
			// Both child builders are released once used; the null guard keeps create from
			// touching them again.
			typeBuilder= null;
			fragmentBuilder= null;
		}
	}
	
	public void setModifiers(int flags) {
		modifiers= flags;
	}

	/**
	 * @see IExpressionBuilder#getExpression(int)
	 */
	public Expression getExpression(int duplicate) {
		return varDeclExpression;

	}

	/**
	 * Bit flags passed unchanged to setModifiers on the JDT node.
	 */
	private int modifiers= 0;
	private ITypeBuilder typeBuilder;
	private IVariableDeclarationBuilder fragmentBuilder;
	private VariableDeclarationExpression varDeclExpression;
}
