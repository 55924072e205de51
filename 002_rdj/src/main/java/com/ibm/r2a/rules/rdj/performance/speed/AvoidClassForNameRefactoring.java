/*
 * Rewrites a Class.forName call whose argument is a string literal. If the call is the receiver of
 * newInstance(), that newInstance call, plus any cast around it, is replaced by an instance
 * creation of the named class. Otherwise the forName call itself is replaced by a class literal.
 * checkInitialConditions rejects any other argument with a fatal status. Both builders cast the
 * first argument to StringLiteral, so buildChanges depends on that check having passed.
 */
package com.ibm.r2a.rules.rdj.performance.speed;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ClassInstanceCreationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.TypeLiteralBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.SimpleTypeBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.utils.RefactoringStatusConstants;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.jdt.internal.corext.refactoring.util.JavaStatusContext;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * This refactoring is used by the {@link AvoidClassForNameSolution} class to
 * replace {@code Class.forName} calls with a string literal argument
 * for:
 * <ul>
 *   <li>{@link java.lang.Class} literal
 *   <li>{@code new ...}
 * </ul>
 */
final class AvoidClassForNameRefactoring extends AbstractRDJRefactoring {
	/**
	 * The invocation being rewritten. Its arguments list is read with get(0), so an invocation
	 * with no arguments throws IndexOutOfBoundsException in both the check and the builders.
	 */
	private final MethodInvocation forNameInvocation;
	
	public AvoidClassForNameRefactoring(ICompilationUnit cu, MethodInvocation forNameInvocation) {
		super(cu);
		this.forNameInvocation = forNameInvocation;
	}

	public RefactoringStatus checkInitialConditions(IProgressMonitor pm) {
		// Only the node type is tested, so Class.forName("a.B") passes while Class.forName(name)
		// or Class.forName("a." + "B") (an infix expression) is rejected.
		boolean noRefactoring =
			((Expression) forNameInvocation.arguments().get(0)).getNodeType() !=
				ASTNode.STRING_LITERAL;

		return (noRefactoring)
			? RefactoringStatus.createFatalErrorStatus(
				getMessage("NO_REFACTORING_ERROR_"),
				JavaStatusContext.create(getCompilationUnit(), forNameInvocation))
			: RefactoringStatusConstants.getOkStatus();
	}

	protected Change buildChanges(IProgressMonitor pm) throws CoreException {
		RequestHandler requestHandler = createRequestHandler(forNameInvocation);
		
		ASTNode parent = forNameInvocation.getParent();
		// True only when forName is the receiver of the call, as in
		// Class.forName("a.B").newInstance(). For x.newInstance(Class.forName("a.B")) the
		// expression is x, so the class-literal branch is taken.
		boolean newInstance = parent.getNodeType() == ASTNode.METHOD_INVOCATION &&
			((MethodInvocation) parent).getExpression() == forNameInvocation &&
			"newInstance".equals(
				((MethodInvocation) parent).getName().getIdentifier() //$NON-NLS-1$
			);
		// Example: (B) Class.forName("a.B").newInstance() has the whole cast replaced, while
		// Class.forName("a.B").getName() has only the forName call replaced.
		if (newInstance) {
			ASTNode node = parent;
			
			// a cast around the newInstance() call is replaced as well
			if (node.getParent().getNodeType() == ASTNode.CAST_EXPRESSION)
				node = node.getParent();
			
			requestHandler.execute(
				new ASTNodeReplace(node, createNewClassCreation()),
				getRDJMessage("Replace", new String[] { "Class.forName",
					getMessage("Class.Instanciation") }), //$NON-NLS-1$
				new SubProgressMonitor(pm, 1)
			);
		}
		else
			requestHandler.execute(
				new ASTNodeReplace(forNameInvocation, createNewJavaLangClass()),
				getRDJMessage("Replace", new String[] { "Class.forName",
					getMessage("Class.Literal") }), //$NON-NLS-1$
				new SubProgressMonitor(pm, 1)
			);
		
		// Collects whatever the single execute call recorded into the Change returned to the
		// caller.
		return getChanges(requestHandler);
	}
	
	/**
	 * One unit, matching the single SubProgressMonitor(pm, 1) used by whichever branch runs.
	 */
	protected int getTotalWorkUnits() {
		return 1;
	}
	
	/**
	 * getLiteralValue gives the string without quotes and with escapes resolved, and that name is
	 * what the instance-creation builder receives.
	 */
	private IExpressionBuilder createNewClassCreation() {
		StringLiteral stringLiteral =
			(StringLiteral) forNameInvocation.arguments().get(0);
		
		return new ClassInstanceCreationBuilder(stringLiteral.getLiteralValue());
	}
	
	/**
	 * The same unquoted name becomes a simple type, wrapped in a type-literal builder.
	 */
	private IExpressionBuilder createNewJavaLangClass() {
		StringLiteral stringLiteral =
			(StringLiteral) forNameInvocation.arguments().get(0);
		
		return new TypeLiteralBuilder(
			new SimpleTypeBuilder(stringLiteral.getLiteralValue())
		);
	}
	
}
