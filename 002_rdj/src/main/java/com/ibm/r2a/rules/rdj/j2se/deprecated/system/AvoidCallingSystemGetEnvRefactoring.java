/*
 * Replaces a System.getenv(String) call with a call to a property method whose class and method
 * names come from a GetEnvNotifier. When the call sits inside a variable declaration statement and
 * the notifier reports a new return type, the declared type changes too. Otherwise only the
 * invocation is swapped. getInputNotifier must run before buildChanges, because buildChanges and
 * getPropertyCall read inputNotifier without creating it.
 */
package com.ibm.r2a.rules.rdj.j2se.deprecated.system;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.ITypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.ExpressionEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.MethodInvocationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.MultiExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.NumberLiteralBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.StringLiteralBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.PrimitiveTypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.SimpleTypeBuilder;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.handlers.common.RefactorVariableDeclarationType;
import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;
import com.ibm.r2a.internal.refactoring.wizards.data.impl.GetEnvNotifier;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidCallingSystemGetEnvRefactoring
    extends AbstractRDJRefactoring {
    
    private MethodInvocation methodInvocation;

    /**
     * Stays null until getInputNotifier first creates it.
     */
    private GetEnvNotifier inputNotifier;

    public AvoidCallingSystemGetEnvRefactoring( ICompilationUnit compilationUnit, MethodInvocation methodInvocation ) {
        super(compilationUnit);
        this.methodInvocation = methodInvocation;
    }

    @Override
    public IInputNotifier getInputNotifier() {
        // The same instance is returned on every call, so values stored in it are the ones
        // buildChanges later reads.
        if ( inputNotifier == null )
            inputNotifier = new GetEnvNotifier();
        return inputNotifier;
    }

    @Override
    protected Change buildChanges( IProgressMonitor monitor ) throws CoreException {
        RequestHandler refactoringHandler = createRequestHandler( methodInvocation );
        // The null check below handles a call that has no enclosing declaration statement found.
        VariableDeclarationStatement result =
            (VariableDeclarationStatement) ASTParentFinder.getParent( methodInvocation,
                                                                      ASTNode.VARIABLE_DECLARATION_STATEMENT );
        IRefactoringRequest refactoring;
        if ( result != null && inputNotifier.hasNewReturnType() ) {
            ITypeBuilder newTypeBuilder;
            // Boolean.class.getName() is "java.lang.Boolean", so that choice becomes primitive
            // boolean. Any other name becomes a simple type built from the string as given.
            if ( Boolean.class.getName().equals( inputNotifier.getReturnType() ) )
                newTypeBuilder = new PrimitiveTypeBuilder( PrimitiveType.BOOLEAN );
            else
                newTypeBuilder = new SimpleTypeBuilder( inputNotifier.getReturnType() );
            refactoring =
                new RefactorVariableDeclarationType( result,
                                                     methodInvocation,
                                                     getPropertyCall(),
                                                     newTypeBuilder );
        } else
            refactoring = new ASTNodeReplace( methodInvocation, getPropertyCall() );
        refactoringHandler.execute( refactoring,
                                    getRDJMessage( "Refactor.Method", "System.getenv( String )" ), //$NON-NLS-1$ //$NON-NLS-2$
                                    new SubProgressMonitor( monitor, 1 ) );
        return getChanges( refactoringHandler );
    }

    /**
     * One unit matches the single SubProgressMonitor of size 1 used in buildChanges.
     */
    protected int getTotalWorkUnits() {
        return 1;
    }

    /**
     * Builds `<class>.<method>(arg[, default])`, where the first argument is the original getenv
     * argument reused unchanged. A default of 10 becomes the number literal 10 when a new return
     * type is set, and the string literal "10" otherwise.
     */
    private IExpressionBuilder getPropertyCall() {
        MethodInvocationBuilder methodInvocation =
            new MethodInvocationBuilder( inputNotifier.getPropertyClassName(), inputNotifier.getPropertyMethod() );
        MultiExpressionBuilder parameters = new MultiExpressionBuilder();
        // The local variable shadows the field, so `this.methodInvocation` is needed to reach the
        // original getenv call.
        parameters.add( new ExpressionEncapsulation( (Expression) this.methodInvocation.arguments().get( 0 ) ) );
        if ( inputNotifier.hasDefaultValue() ) {
            if ( inputNotifier.hasNewReturnType() )
                parameters.add( new NumberLiteralBuilder( inputNotifier.getDefaultValue() ) );
            else
                parameters.add( new StringLiteralBuilder( inputNotifier.getDefaultValue() ) );
        }
        methodInvocation.setParameters( parameters );
        return methodInvocation;
    }

}
