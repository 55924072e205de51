/*
 * Collapses an if/else into one statement that uses a conditional expression, either "return (c) ?
 * a : b;" or "x = (c) ? a : b;". createTernaryOpStatement picks the form from the first statement
 * of the then branch, and every helper reads only that first statement of each branch.
 * createConditionalBuilder resolves type bindings for both branch values. When the then value is a
 * non-primitive, neither value is a null literal and their types are unrelated, both values are
 * cast to the method's return type or to the assigned variable's type. Binding resolution is
 * therefore required.
 */
package com.ibm.r2a.rules.rdj.j2se.conditional;

import com.ibm.r2a.internal.jdt.JavaCoreUtils;
import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.ast.utils.VarMatchUtils;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVarDeclarationMatch;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.impl.SelectorCreator;
import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.AssignmentExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.CastBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ConditionalExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.ParenthesizedExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.ExpressionStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.ReturnStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.TypeEncapsulation;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.javaelements.utils.JavaElementUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IfStatement;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.ltk.core.refactoring.Change;

public class AvoidShortIfElseStatementsRefactoring extends
		AbstractRDJRefactoring {
	
	/**
	 * The if/else being replaced; it is also the node the request handler is created for.
	 */
	private final IfStatement ifStatement;
	
	public AvoidShortIfElseStatementsRefactoring(final ICompilationUnit unit,
			final IfStatement ifStatement) {
		super(unit);
		this.ifStatement = ifStatement;
	}

	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		final RequestHandler requestHandler = createRequestHandler(ifStatement);
		
		requestHandler.execute(new ASTNodeReplace(ifStatement, createTernaryOpStatement()), getChangesMessage(),
				new SubProgressMonitor(pm, 1));
		
		return getChanges(requestHandler);
	}

	protected int getTotalWorkUnits() {
		return 1;
	}

	private IExpressionBuilder createConditionalBuilder(final Expression conditionExpression,
			final Expression thenExpression, final Expression elseExpression, final boolean isReturn) {
		final ITypeBinding thenBinding = getExpressionBinding(thenExpression);
		final ITypeBinding elseBinding = getExpressionBinding(elseExpression);

		// The cast path is tried only for a non-primitive then value and when neither value is the
		// literal null. A primitive else value is not checked here.
		if (!thenBinding.isPrimitive() && hasNotNullLiteral(thenExpression, elseExpression)) {
			final IExpressionBuilder builder = createConditionalWithCastBuilder(thenExpression, elseExpression, isReturn,
					thenBinding, elseBinding);
			if (builder != null) {
				return builder;
			}
		}

		// This is the fallback, and it is also used when the cast path finds no target type; the
		// condition is always wrapped in parentheses.
		return new ConditionalExpressionBuilder(new ParenthesizedExpressionBuilder(ifStatement.getExpression()),
				new ExpressionEncapsulation(thenExpression), new ExpressionEncapsulation(elseExpression));
	}

	private IExpressionBuilder createConditionalWithCastBuilder(final Expression thenExpression,
			final Expression elseExpression, final boolean isReturn, final ITypeBinding thenBinding,
			final ITypeBinding elseBinding) {

		// Both types are looked up by qualified name so that their subtype relation can be tested
		// in each direction.
		final IType thenType = JavaCoreUtils.getType(thenBinding.getQualifiedName());
		final IType elseType = JavaCoreUtils.getType(elseBinding.getQualifiedName());

		// Unrelated branch types need a cast to the target type.
		if (!JavaElementUtils.isAChildOf(thenType, elseBinding.getQualifiedName())
				&& !JavaElementUtils.isAChildOf(elseType, thenBinding.getQualifiedName())) {

			// Example: for "o = s" versus "o = i" where s is a String, i is an Integer and o is
			// declared Object, this yields "o = (c) ? (Object) s : (Object) i". A null target type
			// skips the casts.
			final Type outputType = getReturnedType(thenExpression, isReturn);
			if (outputType != null) {
				return new ConditionalExpressionBuilder(new ParenthesizedExpressionBuilder(ifStatement.getExpression()),
											new CastBuilder(new TypeEncapsulation(outputType), 
														new ExpressionEncapsulation(thenExpression)),
														new CastBuilder(new TypeEncapsulation(outputType), 
														new ExpressionEncapsulation(elseExpression)));
				
			}
		}
		// Null tells the caller to build the plain conditional instead.
		return null;
	}	
	
	private IStatementBuilder createTernaryOpStatement() {
		// Only the then branch is inspected, so the else branch is expected to have the same
		// shape.
		return getFirstChildStatement(ifStatement.getThenStatement()).getNodeType() == ASTNode.RETURN_STATEMENT ? createTernaryOpWithReturn()
				: createTernaryOpWithAssignment();
	}

	private IStatementBuilder createTernaryOpWithAssignment() {
		// The left-hand side comes only from the then assignment, and the operator is always plain
		// "=". The else assignment contributes only its right-hand side.
		final Assignment thenAssignment = getAssignment(ifStatement.getThenStatement());
		final Assignment elseAssignment = getAssignment(ifStatement.getElseStatement());		

		final AssignmentExpressionBuilder assignmentBuilder = 
			new AssignmentExpressionBuilder(
				new ExpressionEncapsulation(thenAssignment.getLeftHandSide()),
				createConditionalBuilder(ifStatement.getExpression(), thenAssignment.getRightHandSide(), elseAssignment.getRightHandSide(), false),
				Assignment.Operator.ASSIGN);

		return new ExpressionStatementBuilder(assignmentBuilder);
	}	
	
	private IStatementBuilder createTernaryOpWithReturn() {
		final Expression thenExpression = getReturnExpression(ifStatement.getThenStatement());
		final Expression elseExpression = getReturnExpression(ifStatement.getElseStatement());
		// When the then branch is "return;", a bare return is produced and the else branch's value
		// is never read.
		return thenExpression == null ? new ReturnStatementBuilder() : new ReturnStatementBuilder(createConditionalBuilder(
						ifStatement.getExpression(), thenExpression, elseExpression, true));
	}
	
	
	private Assignment getAssignment(final Statement statement) {
		// This assumes the first statement is an expression statement wrapping an Assignment;
		// anything else fails the cast.
		return (Assignment) ((ExpressionStatement) getFirstChildStatement(statement)).getExpression();
	}	
	
	private ITypeBinding getExpressionBinding(final Expression expression) {
		// For "new T(..)" the constructor's declaring class is used, for a call the method's
		// declared return type, and for any other expression its resolved type.
		if (expression.getNodeType() == ASTNode.CLASS_INSTANCE_CREATION) {
			return ((ClassInstanceCreation) expression).resolveConstructorBinding().getDeclaringClass();
		} else if (expression.getNodeType() == ASTNode.METHOD_INVOCATION) {
			return ((MethodInvocation) expression).resolveMethodBinding().getReturnType();
		} 
		return expression.resolveTypeBinding();
	}	

	private Statement getFirstChildStatement(final Statement statement) {
		// For a block only element 0 is taken, so the block must contain at least one statement.
		return statement.getNodeType() == ASTNode.BLOCK ? (org.eclipse.jdt.core.dom.Statement) ((Block) statement)
				.statements().get(0) : statement;
	}

	private Expression getReturnExpression(final Statement statement) {
		return ((ReturnStatement) getFirstChildStatement(statement)).getExpression();
	}	
	
	
	private Type getReturnedType(final Expression expression, final boolean isReturn) {
		if (isReturn) {
			// In the return form, the target type is the declared return type of the enclosing
			// method.
			return ASTParentFinder.getMethodDeclaration(expression).getReturnType();
		}
		// In the assignment form, the search for a variable declaration starts at the expression's
		// parent. If nothing matches, null is returned and no cast is added.
		final IVarDeclarationMatch varBinding = SelectorCreator.createVariableDeclarationSelector().findDeclaration(
				expression.getParent(), false);
		return varBinding.getMatch() == null ? null : VarMatchUtils.getVariableType(varBinding);
	}	
	
	private boolean hasNotNullLiteral(final Expression expression,final Expression expression2) {
		// For example, "x = c ? null : y" returns false because null already fits any reference
		// type.
		return expression.getNodeType() != ASTNode.NULL_LITERAL && expression2.getNodeType() != ASTNode.NULL_LITERAL;
	}	
}
