/*
 * Adds a public boolean implies(java.security.Permission perm) method, whose body only returns
 * false, to the type declaration that directly contains the matched node. The constructor records
 * that enclosing type, and checkInitialConditions gives an error status when there is none.
 * buildChanges then inserts the built method into that type through a request handler and returns
 * the collected change. buildChanges relies on the type found by the constructor, so it is meant
 * to run after a passing initial check.
 */
package com.ibm.r2a.rules.refactoring.security.define;

import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.MethodDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.SingleVarDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.BooleanLiteralBuilder;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.BlockStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.statement.ReturnStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.PrimitiveTypeBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.SimpleTypeBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTInsertAtLastChild;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.utils.RefactoringStatusConstants;
import com.ibm.r2a.rules.security.refactoring.AbstractSecurityRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Defines a boolean implies(Permission perm) in a class extending Security
 * Permission.
 * 
 */
final class DefiningMethodImpliesRefactoring
        extends AbstractSecurityRefactoring
{

    private TypeDeclaration typeDeclaration = null;

    /**
     * Default constructor
     * 
     * @param cu
     *                ICompilationUnit object.
     * @param aNode
     *                A ASTNode node node.
     */
    public DefiningMethodImpliesRefactoring(final ICompilationUnit cu,
            final ASTNode aNode)
    {
        super(cu);

        // Only the direct parent counts: a node nested deeper, or one whose parent is an enum or
        // annotation declaration, leaves this field null.
        this.typeDeclaration = (aNode.getParent() instanceof TypeDeclaration ? ((TypeDeclaration) aNode
                .getParent())
                : null);
    }

    /**
     * {@inheritDoc}
     */
    public RefactoringStatus checkInitialConditions(final IProgressMonitor pm)
    {
        // One unit, marked done at once, because the check only tests a field that the constructor
        // already set.
        pm.beginTask(getRDJMessage("Check.InitialConditions"), 1); //$NON-NLS-1$
        pm.worked(1);

        // With no enclosing type there is nowhere to add the method, so an error status is
        // returned instead of OK.
        return ((typeDeclaration != null) ? RefactoringStatusConstants
                .getOkStatus() : RefactoringStatus
                .createErrorStatus(getMessage("NO_REFACTORING_ERROR_"))); //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     */
    protected Change buildChanges(final IProgressMonitor pm)
            throws CoreException
    {
        final RequestHandler handler = createRequestHandler(typeDeclaration);

        // Inserting as the last child of BODY_DECLARATIONS_PROPERTY places the new method after
        // all existing members of the type.
        handler.execute(new ASTInsertAtLastChild(typeDeclaration,
                createMethodDeclarationBuilder(typeDeclaration),
                TypeDeclaration.BODY_DECLARATIONS_PROPERTY), getChangesMessage(),
                new SubProgressMonitor(pm, 1));

        return getChanges(handler);
    }

    private static MethodDeclarationBuilder createMethodDeclarationBuilder(
            final TypeDeclaration typeDecl)
    {
        final MethodDeclarationBuilder method = new MethodDeclarationBuilder(
                new PrimitiveTypeBuilder(PrimitiveType.BOOLEAN), "implies"); //$NON-NLS-1$

        method.setModifiers(Modifier.PUBLIC);
        method.setBody(createIStatementBuilder());
        // The parameter type is given by its qualified name, java.security.Permission, and the
        // parameter is named perm.
        method.setParameters(new SingleVarDeclarationBuilder(
                new SimpleTypeBuilder("java.security.Permission"), new SimpleNameBuilder("perm"))); //$NON-NLS-1$ //$NON-NLS-2$
        return method;
    }

    private static IStatementBuilder createIStatementBuilder()
    {
        // The body is one statement, return false;, so the generated method grants no permission
        // until someone edits it.
        final BlockStatementBuilder block = new BlockStatementBuilder(
                new ReturnStatementBuilder(new BooleanLiteralBuilder(false)));
        return block;
    }

    /** {@inheritDoc} */
    @Override
    protected int getTotalWorkUnits() {
      // Matches the single unit handed to the SubProgressMonitor in buildChanges.
      return 1;
    }
}
