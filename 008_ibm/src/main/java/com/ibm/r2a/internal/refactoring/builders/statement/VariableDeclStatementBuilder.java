package com.ibm.r2a.internal.refactoring.builders.statement;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VarDeclarationEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VariableDeclFragmentBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.SimpleTypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.TypeEncapsulation;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;

/**
 * <p>
 * A builder to create variable declaration statement nodes in ASTs.
 * </p>
 * 
 */

public final class VariableDeclStatementBuilder extends
		AbstractLeafStatementBuilder implements IStatementBuilder {

	/**
	 * Creates a variable declaration statement builder with one fragment.
	 * 
	 * @param typeBuilder
	 *            the type builder
	 * @param varDeclBuilder
	 *            the variable declaration fragment builder
	 */
	public VariableDeclStatementBuilder(ITypeBuilder typeBuilder,
			IVariableDeclarationBuilder varDeclBuilder) {
		this.typeBuilder = typeBuilder;
		this.varDeclBuilder = varDeclBuilder;
	}

	/**
	 * Creates a variable declaration statement builder with one fragment.
	 * 
	 * @param type
	 *            the qualified type name
	 * @param varName
	 *            the simple variable name
	 */
	public VariableDeclStatementBuilder(String type, String varName) {
		this(new SimpleTypeBuilder(type),
				new VariableDeclFragmentBuilder(varName));
	}

	/**
	 * Creates a variable declaration statement builder with one fragment and an
	 * initializer.
	 * 
	 * @param type
	 *            the qualified type name
	 * @param varName
	 *            the simple variable name
	 * @param initializerBuilder
	 *            the builder loading the initializer expression
	 */
	public VariableDeclStatementBuilder(String type, String varName,
			IExpressionBuilder initializerBuilder) {
		// The cast holds because the delegated constructor always receives a
		// VariableDeclFragmentBuilder here, and it must run after this() since varDeclBuilder is
		// only assigned there.
		this(new SimpleTypeBuilder(type), new VariableDeclFragmentBuilder(
				varName));
		((VariableDeclFragmentBuilder) varDeclBuilder)
				.setInitializer(initializerBuilder);
	}

	/**
	 * Creates a variable declaration statement builder with one fragment.
	 * 
	 * @param type
	 *            the qualified type name
	 * @param varDeclBuilder
	 *            the variable declaration fragment builder
	 */
	public VariableDeclStatementBuilder(String type,
			IVariableDeclarationBuilder varDeclBuilder) {
		this(new SimpleTypeBuilder(type), varDeclBuilder);
	}

	/**
	 * Creates a variable declaration statement builder with one fragment.
	 * 
	 * @param typeBuilder
	 *            the type builder
	 * @param varName
	 *            the simple variable name
	 */
	public VariableDeclStatementBuilder(ITypeBuilder typeBuilder, String varName) {
		this(typeBuilder, new VariableDeclFragmentBuilder(varName));
	}

	/**
	 * Creates a variable declaration statement builder with one fragment.
	 * 
	 * @param type
	 *            the type to load in the AST
	 * @param fragment
	 *            the fragment to load in the AST
	 */
	public VariableDeclStatementBuilder(Type type,
			VariableDeclarationFragment fragment) {
		this(new TypeEncapsulation(type), new VarDeclarationEncapsulation(
				fragment));
	}

	/**
	 * Creates a variable declaration statement builder.
	 * 
	 * @param type
	 *            the type to load in the AST
	 * @param declarationBuilder
	 *            the builder creating local variable declarations
	 */
	public VariableDeclStatementBuilder(Type type,
			IVariableDeclarationBuilder declarationBuilder) {
		this(new TypeEncapsulation(type), declarationBuilder);
	}

	/**
	 * @see com.ibm.r2a.internal.refactoring.builders.IStatementBuilder#create(com.ibm.r2a.internal.refactoring.changes.ITextChanger)
	 */
	public void create(ITextChanger changer) {
		// Guard makes create idempotent: later calls reuse the built statement, which matters
		// because both builder fields are nulled below and would otherwise throw.
		if (varStatement == null) {
			AST ast = changer.getAST();

			// The fragment builder must run before any fragment is read; fragment 0 seeds the
			// statement and the rest are appended in order, so at least one fragment is required.
			varDeclBuilder.create(changer);
			varStatement = ast
					.newVariableDeclarationStatement((VariableDeclarationFragment) varDeclBuilder
							.getVariableDeclaration(0));
			for (int i = 1; i < varDeclBuilder.getNbVarDeclarations(); i++) {
				varStatement.fragments().add(
						varDeclBuilder.getVariableDeclaration(i));
			}

			typeBuilder.create(changer);

			// The type is created after the fragments, so ordering of AST node creation follows
			// fragments first, then type.
			varStatement.setType(typeBuilder.getType());
			// Modifiers default to FINAL unless setModifiers was called before create; calls after
			// create have no effect on the built node.
			varStatement.setModifiers(modifiers);

			// Dropping the builders releases them once the node exists; the null check above keeps
			// them from being used again.
			typeBuilder = null;
			varDeclBuilder = null;
		}
	}

	/**
	 * @see com.ibm.r2a.internal.refactoring.builders.IStatementBuilder#getStatement(int)
	 */
	public Statement getStatement(int index) {
		// Only one statement is ever built, so index is ignored; returns null until create has
		// run.
		return varStatement;
	}

	/**
	 * Sets the modifiers of this variable declaration statement.
	 * 
	 * @param modifiers
	 *            the variable modifiers
	 * @see Modifier
	 */
	public void setModifiers(int modifiers) {
		this.modifiers = modifiers;
	}

	/**
	 * Default FINAL, so a declaration built without setModifiers comes out final.
	 */
	private int modifiers = Modifier.FINAL;

	private VariableDeclarationStatement varStatement;

	private ITypeBuilder typeBuilder;

	private IVariableDeclarationBuilder varDeclBuilder;
}
