package com.ibm.r2a.internal.refactoring.handlers.common;

import com.ibm.r2a.internal.engine.util.EngineMessages;
import com.ibm.r2a.internal.refactoring.ast.utils.collectors.ASTCollector;
import com.ibm.r2a.internal.refactoring.ast.utils.filters.IMethodInvocationFilter;
import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MultiExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.NullExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.StringLiteralBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.AbstractRefactoringRequest;
import com.ibm.r2a.internal.refactoring.javaelements.utils.JavaElementUtils;
import com.ibm.r2a.internal.refactoring.search.impl.SearchEngineUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.internal.corext.dom.NodeFinder;
import org.eclipse.text.edits.TextEditGroup;

/**
 * Modify the method access: m(); to 'newMethodExpression.m()'.
 */
public final class UpdateStaticMethodReferenceRequest extends AbstractRefactoringRequest
{
	private final String newMethodExpression;
	private final IMethod method;
	
	/**
	 * Creates a new {@code UpdateStaticMethodReferenceRequest}.
	 * @param newMethodExpression The new method expression
	 * @param oldMethod The old method
	 */
	public UpdateStaticMethodReferenceRequest(final String newMethodExpression, final IMethod oldMethod)
	{
		this.newMethodExpression = newMethodExpression;
		this.method = oldMethod;
	}

	public void execute(TextEditGroup group, IProgressMonitor monitor) throws CoreException
	{
		// The split matches the field request: two units go to the search and one to applying the
		// results.
		monitor.beginTask(null, 3);
		processResults(SearchEngineUtils.searchAllReferences(
				method, new SubProgressMonitor(monitor, 2)).
				getResults().entrySet());
		monitor.worked(1);
	}

	/*
	 * Builds the new invocation; it stays unqualified when the reference
	 * lies in the target class itself, otherwise it is qualified
	 * with the new method expression.
	 */
	private IExpressionBuilder createNewExpression(String fullyQualifiedClassName, 
												   String methodName, 
												   MethodInvocation rightInvocation)
	{
		MethodInvocationBuilder methodBuilder = null;	
		
		// The new method expression is compared with the fully qualified name of the type holding
		// the reference, so a call made inside the target class stays unqualified.
		if (fullyQualifiedClassName.equals(newMethodExpression))
			methodBuilder = new MethodInvocationBuilder(new NullExpressionBuilder(), methodName);
		else
			methodBuilder = new MethodInvocationBuilder(new SimpleNameBuilder(newMethodExpression), methodName);
		
		// The original arguments are carried over as source text and are not rebuilt, so their
		// formatting and comments come from the AST's toString output.
		methodBuilder.setParameters(getArgumentsBuilder(rightInvocation));
		
		return methodBuilder;
	}
	
	/*
	 * Copies the arguments of the invocation as source text.
	 * @param rightInvocation The right invocation Expression
	 * @return The builder of all the arguments
	 */
	private IExpressionBuilder getArgumentsBuilder(final MethodInvocation rightInvocation)
	{
		MultiExpressionBuilder multiExpressionBuilder = new MultiExpressionBuilder();
		
		for (Iterator it = rightInvocation.arguments().iterator(); it.hasNext();) 
			multiExpressionBuilder.add(new StringLiteralBuilder(((Expression)it.next()).toString()));
		
		return multiExpressionBuilder;
	}
	
	private void processResults(final Set set) throws CoreException
	{
		ITextChanger textChanger;
		Map.Entry entry;
		AbstractRefactoringRequest request = this;
		for (Iterator iterator = set.iterator(); iterator.hasNext();) 
		{
			entry = (Map.Entry) iterator.next();
			textChanger = getTextChanger((ICompilationUnit)entry.getKey());
			for (Iterator i = ((List)entry.getValue()).iterator(); i.hasNext();)
			{
				IMember member = (IMember) i.next();
				// The enclosing type of the referencing member decides later whether the new
				// invocation is qualified.
				request = processResult(textChanger,
										member, 
										JavaElementUtils.getType(member), 
										request);
			}
		}
	}

	private AbstractRefactoringRequest processResult(final ITextChanger changer,
													final IMember member,
													final IType type,
													AbstractRefactoringRequest request) 
													throws CoreException
	{
		MethodInvocation[] invocations = ASTCollector.collectMethodCall(
				NodeFinder.perform(changer.getCompilationUnitNode(), member.getSourceRange()), 
				new StaticMethodInvocationFilter(method.getDeclaringType().getFullyQualifiedName(), 
												method.getElementName()));
		
		// Every matching invocation in the member is replaced, and each edit is chained onto the
		// one before it.
		for (int i = 0; i < invocations.length; i++)
				request = request.add(changer,
								EngineMessages.get(AbstractRefactoringRequest.class, "Update.References"),
								new ASTNodeReplace(invocations[i], 
												   createNewExpression(type.getFullyQualifiedName(), 
				  								   method.getElementName(), invocations[i])));
		
		return request;
	}
	
	/**
	 * Accepts invocations of the method that are unqualified
	 * or qualified by the name of the type.
	 */
	private static final class StaticMethodInvocationFilter implements IMethodInvocationFilter
	{
		private String typeName;
		private String methodName;
		
		/**
		 * Creates a new {@code StaticMethodInvocationFilter}.
		 * @param typeName The name of the type
		 * @param methodName The method to update
		 */
		public StaticMethodInvocationFilter(final String typeName, final String methodName)
		{
			this.typeName = typeName;
			this.methodName = methodName;
		}
				
		/**
		 * Returns <code>true</code> if the method invocation must be
		 * collected.
		 * @param node The method invocation to filter
		 * @return <code>true</code> If the filtered solution
		 * 			has to be added.
		 */
		public boolean satisfies(final MethodInvocation node)
		{
			if (!node.getName().getIdentifier().equals(methodName))
				return false;
			
			// An unqualified call is accepted without checking its binding, so a same-named method
			// from another class called without a qualifier is also rewritten.
			if (node.getExpression() == null)
				return true;
			
			if (node.getExpression() instanceof Name)
				return satisfies((Name)node.getExpression());
			
			return false;
		}
		
		/**
		 * Used to filter an expression of the form:
		 * ClassName.m();
		 * @param className The name of the expression to filter
		 * @return <code>true</code>, if the name resolves to
		 * 			the type
		 */
		private boolean satisfies(final Name className)
		{
			// A receiver that resolves to a variable or package, not a type, means an instance
			// call through a value, so it is left unchanged.
			if (className.resolveBinding().getKind() != IBinding.TYPE)
				return false;
			// Here the qualified name is compared with the declaring type's fully qualified name.
			return ((ITypeBinding)className.resolveBinding()).getQualifiedName().equals(typeName);
		}			
	}
}
