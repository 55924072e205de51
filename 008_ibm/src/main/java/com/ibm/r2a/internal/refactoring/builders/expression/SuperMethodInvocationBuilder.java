/*
 * Builds a JDT super method invocation node lazily. The constructor takes the method name, and a
 * plain string is wrapped in a SimpleNameBuilder. setParameters optionally supplies an arguments
 * builder, and create builds the node once from the AST held by the text changer. After create,
 * getExpression returns that same node for any index; before create it returns null. The child
 * builders are dropped once used, so setParameters only takes effect if it is called before
 * create.
 */
package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;

/**
 * Builder for super method calls
 */
public final class SuperMethodInvocationBuilder extends AbstractLeafExpressionBuilder {

	public SuperMethodInvocationBuilder(String methodName) {
		this(new SimpleNameBuilder(methodName));
	}
	
	public SuperMethodInvocationBuilder(SimpleNameBuilder nameBuilder) {
		this.methodNameBuilder = nameBuilder;
	}

	/**
	 * @see IASTNodeBuilder#create(ITextChanger)
	 */
	public void create(ITextChanger textChanger) {
		if (superMethodInvocation == null) {
			superMethodInvocation= textChanger.getAST().newSuperMethodInvocation();
			methodNameBuilder.create(textChanger);
			// The cast requires the name builder's first expression to be a SimpleName.
			superMethodInvocation.setName((SimpleName) methodNameBuilder.getExpression(0));
			// Releasing the name builder here is harmless because the null check above stops
			// create from running its body twice.
			methodNameBuilder= null;
			if (argumentsBuilder != null) {
				argumentsBuilder.create(textChanger);
				// Each expression of the arguments builder becomes one argument, in order. For
				// example, a builder holding 3 expressions yields a call with 3 arguments.
				for (int i= 0; i < argumentsBuilder.getNbExpressions(); i++) {
					superMethodInvocation.arguments().add(argumentsBuilder.getExpression(i));											
				}
				argumentsBuilder= null;
			}
		}
	}
	
	public void setParameters(IExpressionBuilder argumentsBuilder) {
		this.argumentsBuilder= argumentsBuilder;											
	}
	
	/**
	 * @see IExpressionBuilder#getExpression(int)
	 */
	public Expression getExpression(int duplicate) {
		return superMethodInvocation;

	}

	private IExpressionBuilder argumentsBuilder;
	private SimpleNameBuilder methodNameBuilder;
	private SuperMethodInvocation superMethodInvocation;
}
