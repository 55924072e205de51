package com.ibm.r2a.internal.refactoring.builders.declaration.body;

import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.IVariableDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.PrimitiveTypeBuilder;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.SimpleName;

/**
 * The MethodDeclarationBuilder class builds a MethodDeclaration
 */
public final class MethodDeclarationBuilder extends
        AbstractLeafBodyDeclarationBuilder {

    /**
     * Creates an instance of MethodDeclarationBuilder as a constructor.
     * 
     * @param constructorName
     *            the name of the class that contains the constructor
     */
    public MethodDeclarationBuilder(String constructorName) {
        // A constructor still gets a void return type builder; setConstructor(true) in create
        // marks it as a constructor.
        this(new PrimitiveTypeBuilder(PrimitiveType.VOID),
                new SimpleNameBuilder(constructorName), true);
    }

    /**
     * Creates an instance of MethodDeclarationBuilder as a method.
     * 
     * @param returnTypeBuilder
     *            the builder of the type that represents the return type
     * @param methodName
     *            the name of the method
     */
    public MethodDeclarationBuilder(ITypeBuilder returnTypeBuilder,
            String methodName) {
        this(returnTypeBuilder, new SimpleNameBuilder(methodName), false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#create(com.ibm.r2a.internal.refactoring.changes.ITextChanger)
     */
    public void create(ITextChanger changer) {
        // Guard makes create idempotent; the child builders are released at the end, so a second
        // pass could not run anyway.
        if (methodDeclaration != null)
            return;

        methodDeclaration = changer.getAST().newMethodDeclaration();
        // Modifiers are read when create runs, so setModifiers after create has no effect on the
        // node.
        methodDeclaration.setModifiers(modifiers);
        methodDeclaration.setConstructor(isConstructor);

        returnTypeBuilder.create(changer);
        methodDeclaration.setReturnType(returnTypeBuilder.getType());

        nameBuilder.create(changer);
        methodDeclaration.setName((SimpleName)nameBuilder.getExpression(0));

        // Parameters and body are optional; without setBody the method gets no body.
        if (parametersBuilder != null) {
            parametersBuilder.create(changer);
            for (int i = 0; i < parametersBuilder.getNbVarDeclarations(); i++)
                methodDeclaration.parameters().add(
                        parametersBuilder.getVariableDeclaration(i));
        }

        if (bodyBuilder != null) {
            Block body = null;
            bodyBuilder.create(changer);
            // A single non-block statement is wrapped in a new Block because a method body must be
            // a Block; only statement zero is used, others are ignored.
            if (bodyBuilder.getStatement(0).getNodeType() != ASTNode.BLOCK) {
                body = changer.getAST().newBlock();
                body.statements().add(bodyBuilder.getStatement(0));
            } else {
                body = (Block) bodyBuilder.getStatement(0);
            }
            methodDeclaration.setBody(body);
        }

        // Releasing the child builders after building keeps them from being reused against a
        // finished declaration.
        parametersBuilder = null;
        nameBuilder = null;
        returnTypeBuilder = null;
        bodyBuilder = null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#getDeclaration(int)
     */
    public BodyDeclaration getDeclaration(int index) {
        return methodDeclaration;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.builders.IBodyDeclarationBuilder#setModifiers(int)
     */
    public void setModifiers(int modifiers) {
        this.modifiers = modifiers;
    }

    /**
     * Sets the body of the method. If the builder builds a block, then it is
     * used as it is. Otherwise, the first statement the builder produces is
     * added to a new Block
     * 
     * @param bodyBuilder
     *            the statement builder that represents the body of the method
     */
    public void setBody(IStatementBuilder bodyBuilder) {
        this.bodyBuilder = bodyBuilder;
    }

    /**
     * Sets the parameters of the method.
     * 
     * @param parametersBuilder
     *            the parameter builder
     */
    public void setParameters(IVariableDeclarationBuilder parametersBuilder) {
        this.parametersBuilder = parametersBuilder;
    }

    /**
     * The constructor
     */
    private MethodDeclarationBuilder(ITypeBuilder returnTypeBuilder,
            SimpleNameBuilder nameBuilder, boolean isConstructor) {

        this.returnTypeBuilder = returnTypeBuilder;
        this.nameBuilder = nameBuilder;
        this.isConstructor = isConstructor;
        this.modifiers = 0;
    }

    private ITypeBuilder returnTypeBuilder;

    private IExpressionBuilder nameBuilder;

    private IVariableDeclarationBuilder parametersBuilder;

    private IStatementBuilder bodyBuilder;

    private boolean isConstructor;

    private MethodDeclaration methodDeclaration; // null until created

    private int modifiers;
}
