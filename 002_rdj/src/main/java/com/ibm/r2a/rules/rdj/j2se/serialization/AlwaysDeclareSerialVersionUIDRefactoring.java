package com.ibm.r2a.rules.rdj.j2se.serialization;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.ast.utils.TypeDeclarationUtils;
import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;
import com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.FieldDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VariableDeclFragmentBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.NumberLiteralBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.PrimitiveTypeBuilder;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTInsertAtLastChild;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import java.util.Random;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.ltk.core.refactoring.Change;

final class AlwaysDeclareSerialVersionUIDRefactoring extends AbstractRDJRefactoring {

	private static final String SERIAL_VERSION_UID_VAR_NAME = "serialVersionUID";

	private final ASTNode typeDeclaration;

	public AlwaysDeclareSerialVersionUIDRefactoring(ICompilationUnit cu, ASTNode typeDeclaration) {
		super(cu);
		this.typeDeclaration = typeDeclaration;
	}

	/**
	 * Adds a serialVersionUID to the type if it has none. If one already exists, its whole field
	 * declaration is replaced so that the type and modifiers are normalised; its value is kept.
	 */
	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler general = createRequestHandler(typeDeclaration);
		general.execute(
				createRequest(TypeDeclarationUtils.findFieldName(typeDeclaration, SERIAL_VERSION_UID_VAR_NAME)),
				getRDJMessage("Add.Field", SERIAL_VERSION_UID_VAR_NAME),
				new SubProgressMonitor(pm, 1));
		return getChanges(general);
	}

	/**
	 * The single unit matches the one SubProgressMonitor(pm, 1) passed to execute.
	 */
	protected int getTotalWorkUnits() {
		return 1;
	}


	/**
	 * A null fragment means the type has no serialVersionUID yet, so a new field is appended as
	 * the last body declaration.
	 */
	private IRefactoringRequest createRequest(VariableDeclarationFragment fragment) {
		if (fragment == null) {
			return new ASTInsertAtLastChild(typeDeclaration, createFieldDeclaration(null), TypeDeclaration.BODY_DECLARATIONS_PROPERTY);
		} else {
			// The enclosing FieldDeclaration is replaced rather than the fragment alone, so that
			// the long type and modifiers are rewritten too; the existing value is kept.
			return new ASTNodeReplace(ASTParentFinder.getFieldDeclaration(fragment), createFieldDeclaration(fragment.getInitializer()));
		}
	}

	/**
	 * Builds private static final long serialVersionUID with the given initializer or, when it is
	 * null, a random long literal, for example -4620123456789L.
	 */
	private IASTNodeBuilder createFieldDeclaration(Expression initializer) {
		VariableDeclFragmentBuilder fragmentBuilder = new VariableDeclFragmentBuilder(new SimpleNameBuilder(SERIAL_VERSION_UID_VAR_NAME));
		Random random = new Random();
		// The L suffix is needed because values outside the int range are not legal Java literals
		// without it. nextLong can be negative, which gives a leading minus sign.
		StringBuffer value = new StringBuffer(String.valueOf(random.nextLong()));
		value.append('L');
		fragmentBuilder.setInitializer(initializer != null ? (IExpressionBuilder) new ExpressionEncapsulation(initializer) : new NumberLiteralBuilder(value.toString()));
		IBodyDeclarationBuilder builder = new FieldDeclarationBuilder(new PrimitiveTypeBuilder(PrimitiveType.LONG), fragmentBuilder);
		// Serialization requires the field to be static and final and of type long. Making it
		// private keeps it from being inherited.
		int modifiers = Modifier.STATIC | Modifier.FINAL | Modifier.PRIVATE;
		
		builder.setModifiers(modifiers);
		
		return builder;
	}



}
