/*
 * Rewrites one String.indexOf call into an ICU StringSearch that matches through a
 * java.text.Collator. buildChanges asks createStatements for a block of new statements. The block
 * declares a collator set to primary strength, then a StringSearch over the call's receiver, then
 * lets a subclass add a start-index call. That block is queued for insertion before the call, and
 * the call itself is replaced by an invocation of first on the new search object. Subclasses
 * decide how the first argument becomes the pattern, whether a setIndex statement is added, and
 * the label shown for the change.
 */
package com.ibm.r2a.rules.rdj.globalization.string.indexof;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VariableDeclFragmentBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ClassInstanceCreationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.FieldAccessBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MultiExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.ExpressionStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.MultiStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.VariableDeclStatementBuilder;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTStatementInsertBefore;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.utils.NamingUtils;
import com.ibm.r2a.internal.util.java.ClassUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Change;

abstract class AbstractAvoidUsingStringIndexOfRefactoring extends AbstractRDJRefactoring {
	
	/**
	 * The indexOf call being rewritten. createStatements reads its receiver and arguments, and
	 * buildChanges uses it both as the insertion anchor and as the node to replace.
	 */
	private MethodInvocation methodInvocation;

	public AbstractAvoidUsingStringIndexOfRefactoring(ICompilationUnit unit, MethodInvocation methodInvocation) {
		super(unit);
		
		this.methodInvocation = methodInvocation;		
	}
	
	/**
	 * Hook to append statements after the StringSearch declaration. It gets the search variable
	 * name and the call's argument list, so two-argument forms can pass their second argument on.
	 */
	protected abstract void addStringSearchSetIndex(String string, List arguments, IStatementBuilder builder);
	
	/**
	 * Hook that turns the call's first argument into the pattern expression used as the first
	 * StringSearch constructor argument.
	 */
	protected abstract IExpressionBuilder getFirstArgument(Expression expression);
	
	protected abstract String getMatchName();
	
	protected final Change buildChanges(IProgressMonitor pm) throws CoreException {

		// The search variable's name is chosen first because the inserted declaration and the
		// replacing first() call must use the same identifier.
		String stringSearchName = NamingUtils.getUniqueIdentifierName(getCompilationUnit(),
				methodInvocation, "com.ibm.icu.text.StringSearch");
		
		IRefactoringRequest request = new ASTStatementInsertBefore(methodInvocation,
				createStatements(pm, stringSearchName));				
		
		// The replacement is added to the same request as the insertion, so both edits run in the
		// single execute call below.
		request.add(new ASTNodeReplace(methodInvocation, new MethodInvocationBuilder(stringSearchName, "first")));
		
		pm.worked(1);
		
		RequestHandler requestHandler = createRequestHandler(methodInvocation);
		requestHandler.execute(request, getRDJMessage("Refactor.Method", getMatchName()), new SubProgressMonitor(pm, 1));
		
		return getChanges(requestHandler);
	}		
	
	/**
	 * Matches the progress steps: two worked(1) calls in createStatements, one after building the
	 * request, and one unit handed to the SubProgressMonitor, giving 1 + 1 + 1 + 1 = 4.
	 */
	protected final int getTotalWorkUnits() {
		return 4;
	}		
	
	private IStatementBuilder createStatements(IProgressMonitor pm, String stringSearchName) {
		
		IStatementBuilder builder = new MultiStatementBuilder();
		
		String collatorName = NamingUtils.getUniqueIdentifierName(getCompilationUnit(),
				methodInvocation, "java.text.Collator");
		
		// The collator statements come first because the StringSearch constructor built next
		// refers to the collator variable by name.
		addCollatorInstance(builder, collatorName);
		
		pm.worked(1);
		
		builder.add(getStringSearchInstance(stringSearchName, collatorName));
		
		// Runs last so that any setIndex call is emitted after the StringSearch declaration it
		// refers to.
		addStringSearchSetIndex(stringSearchName, methodInvocation.arguments(), builder);
		
		pm.worked(1);
		
		return builder;
	}
	
	private void addCollatorInstance(IStatementBuilder builder, String collatorName) {
		
		VariableDeclFragmentBuilder fragment = new VariableDeclFragmentBuilder(collatorName);
		VariableDeclStatementBuilder statement = new VariableDeclStatementBuilder(
				"java.text.Collator",
				fragment);
		
		fragment.setInitializer(new MethodInvocationBuilder(
				"java.text.Collator", "getInstance"));
		
		builder.add(statement);

		// PRIMARY strength makes the collator ignore case and accent differences, so the rewritten
		// search compares text more loosely than the char-by-char matching of indexOf.
		MethodInvocationBuilder methodInvocation = new MethodInvocationBuilder(collatorName, "setStrength");
		
		methodInvocation.setParameters(new FieldAccessBuilder(
				new SimpleNameBuilder(ClassUtils.shortName("java.text.Collator")), "PRIMARY"));
		
		builder.add(new ExpressionStatementBuilder(methodInvocation));
	}
	
	private IStatementBuilder getStringSearchInstance(String stringSearchName, String collatorName) {
		
		VariableDeclFragmentBuilder fragment = new VariableDeclFragmentBuilder(stringSearchName);
		VariableDeclStatementBuilder declaration = new VariableDeclStatementBuilder(
				"com.ibm.icu.text.StringSearch",
				fragment);
		
		ClassInstanceCreationBuilder instanceCreation = new ClassInstanceCreationBuilder(
				"com.ibm.icu.text.StringSearch");		
			
		MultiExpressionBuilder arguments = new MultiExpressionBuilder();
		
		// Only argument 0 is read here. The subclass decides whether it becomes the String pattern
		// directly or through a character-code conversion.
		arguments.add(getFirstArgument((Expression) methodInvocation.arguments().get(0)));
		
		ClassInstanceCreationBuilder characterIterator = new ClassInstanceCreationBuilder(
				"java.text.StringCharacterIterator");
		
		// The original receiver expression becomes the text to search, wrapped in a
		// StringCharacterIterator. The constructor arguments are in the order pattern, text,
		// collator.
		characterIterator.setArguments(new ExpressionEncapsulation(methodInvocation.getExpression()));
		
		arguments.add(characterIterator);
		arguments.add(new SimpleNameBuilder(collatorName));
		
		instanceCreation.setArguments(arguments);

		fragment.setInitializer(instanceCreation);
		
		return declaration;
	}
}
