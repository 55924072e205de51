package com.ibm.r2a.rules.refactoring.security.j2se.nativemethods;

import com.ibm.r2a.internal.refactoring.builders.declaration.body.MethodDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.utils.RefactoringStatusConstants;
import com.ibm.r2a.rules.refactoring.utils.RefactoringModifierUtil;
import com.ibm.r2a.rules.refactoring.utils.RefactoringTypeUtil;
import com.ibm.r2a.rules.security.refactoring.AbstractSecurityRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Change the modifier from public or protected to private for a method.
 * 
 */
final class AvoidNonPrivateMethodModifierRefactoring
        extends AbstractSecurityRefactoring
{
    /**
     * Null when the constructor receives anything other than a SimpleName.
     */
    private SimpleName simpleNameMethod = null;

    /**
     * Default constructor
     * 
     * @param cu
     *                A CompilationUnit object.
     * @param aNode
     *                A ASTNode object.
     */
    public AvoidNonPrivateMethodModifierRefactoring(final ICompilationUnit cu,
            final ASTNode aNode)
    {
        super(cu);

        this.simpleNameMethod = ((aNode instanceof SimpleName) ? (SimpleName) aNode
                : null);
    }

    /**
     * {@inheritDoc}
     */
    public RefactoringStatus checkInitialConditions(final IProgressMonitor pm)
    {
        pm.beginTask(getRDJMessage("Check.InitialConditions"), 1); //$NON-NLS-1$
        pm.worked(1);

        // Fails when the node is null, not a method name, or the method is already private, so
        // buildChanges always sees a non-null name whose parent is a MethodDeclaration.
        return (isReallyNonPrivateMethodName(simpleNameMethod) ? RefactoringStatusConstants
                .getOkStatus()
                : RefactoringStatus
                        .createErrorStatus(getMessage("NO_REFACTORING_ERROR_"))); //$NON-NLS-1$
    }

    /**
     * Returns if the given SimpleName is really a non-private method name.
     * 
     * @param sName
     *                the SimpleName to check
     * @return true if the SimpleName is a non-private method name, false
     *         otherwise
     */
    private boolean isReallyNonPrivateMethodName(final SimpleName sName)
    {
        // Requires the name's direct parent to be the method declaration, so a name used inside a
        // call or a body does not qualify.
        if (sName != null && sName.getParent() instanceof MethodDeclaration)
        {
            final MethodDeclaration method = ((MethodDeclaration) sName
                    .getParent());
            return (!Modifier.isPrivate(method.getModifiers()));
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    protected Change buildChanges(final IProgressMonitor pm)
            throws CoreException
    {
        final RequestHandler handler = createRequestHandler(simpleNameMethod);

        final MethodDeclaration method = (MethodDeclaration) simpleNameMethod
                .getParent();
        // Replaces the whole declaration with a newly built one rather than editing only the
        // modifiers.
        handler.execute(new ASTNodeReplace(method,
                createPrivateMethodDeclaration(method)), getChangesMessage(),
                new SubProgressMonitor(pm, 1));
        return getChanges(handler);
    }

    /** {@inheritDoc} */
    @Override
    protected int getTotalWorkUnits()
    {
        return 1;
    }

    /**
     * Create a new MethodDeclarationBuilder with the return type and name of
     * the given MethodDeclaration and its modifier type exchanged to
     * Modifier.PRIVATE.
     * 
     * @param aMethod
     *                the given MethodDeclaration to copy its properties
     * @return the new MethodDeclarationBuilder with its modifier type to
     *         Modifier.PRIVATE and the return type and name of the given
     *         MethodDeclaration.
     */
    private MethodDeclarationBuilder createPrivateMethodDeclaration(
            final MethodDeclaration aMethod)
    {
        // Only the return type, name and modifiers are carried over into the builder; no
        // parameters or body are set here.
        final MethodDeclarationBuilder method = new MethodDeclarationBuilder(
                RefactoringTypeUtil.getBuilderForType(aMethod.getReturnType()),
                aMethod.getName().getIdentifier());

        // The replaced flag is PUBLIC when present and otherwise PROTECTED; other modifiers such
        // as static or native are passed through. A package-private method has neither flag, so
        // PROTECTED is the one exchanged.
        method.setModifiers(RefactoringModifierUtil.exchangeModifiers(aMethod.getModifiers(),
                                (Modifier.isPublic(aMethod.getModifiers())) ? Modifier.PUBLIC : Modifier.PROTECTED,
                                Modifier.PRIVATE));
        return method;
    }
}
