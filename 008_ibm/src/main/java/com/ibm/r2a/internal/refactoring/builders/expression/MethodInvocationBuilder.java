package com.ibm.r2a.internal.refactoring.builders.expression;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;

/**
 * Builder for a simple method call expression.
 */
public final class MethodInvocationBuilder extends AbstractLeafExpressionBuilder implements
        IExpressionBuilder {

    private IExpressionBuilder identifierBuilder;

    private String methodName;

    private IExpressionBuilder argumentsBuilder;

    private MethodInvocation methodInvocation;

    /**
     * Constructor for MethodInvocationBuilder.
     * @param identifier qualified name of the class the method is called on; it is imported and used by its short name
     * @param name method name
     */
    public MethodInvocationBuilder(String identifier, String name) {
        // The qualified class name is imported and called by its short name, for example "a.b.C"
        // becomes "C.name()".
        this(new SimpleNameBuilder(identifier, true), name);
    }

    /**
     * Constructor for MethodInvocationBuilder.
     * @param builder builder of the expression the method is called on
     * @param name method name
     */
    public MethodInvocationBuilder(IExpressionBuilder builder, String name) {
        super();
        this.identifierBuilder = builder;
        this.methodName = name;
    }

    /**
     * @see IExpressionBuilder#create(ITextChanger)
     */
    public void create(ITextChanger changer) {
        // The invocation is built once, but arguments are handled outside this block and may be
        // added on a later call.
        if (methodInvocation == null) {
            AST ast = changer.getAST();
            methodInvocation = ast.newMethodInvocation();

            identifierBuilder.create(changer);
            methodInvocation.setExpression(identifierBuilder.getExpression(0));

            methodInvocation.setName(ast.newSimpleName(methodName));

            identifierBuilder = null;
            methodName = null;
        }
        // Arguments are added once and the builder is then cleared, so parameters set after the
        // first create are appended to the existing list.
        if (argumentsBuilder != null) {
            argumentsBuilder.create(changer);
            // One argument builder may supply several expressions, all of which are appended in
            // order.
            for (int i = 0; i < argumentsBuilder.getNbExpressions(); i++) {
                methodInvocation.arguments().add(argumentsBuilder.getExpression(i));
            }
            argumentsBuilder = null;
        }
    }

    /**
     * @see IExpressionBuilder#getExpression(int)
     */
    public Expression getExpression(int index) {
        return methodInvocation;
    }

    /**
     * Specifies the parameters of the method call.
     * @param builder the builder of the list of parameters (that may be composed of several expressions).
     */
    public void setParameters(IExpressionBuilder builder) {
        argumentsBuilder = builder;
    }

}
