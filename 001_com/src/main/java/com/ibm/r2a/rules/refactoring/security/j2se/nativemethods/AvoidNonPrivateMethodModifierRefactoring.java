package com.ibm.r2a.rules.refactoring.security.j2se.nativemethods;

import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.handlers.common.ChangeModifiersRequest;
import com.ibm.r2a.internal.refactoring.utils.RefactoringStatusConstants;
import com.ibm.r2a.rules.refactoring.utils.RefactoringModifierUtil;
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
     * The name of the method to change; null when the constructor receives anything other than
     * a MethodDeclaration.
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

        this.simpleNameMethod = ((aNode instanceof MethodDeclaration) ? ((MethodDeclaration) aNode)
                .getName() : null);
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
                        .createFatalErrorStatus(getMessage("NO_REFACTORING_ERROR_"))); //$NON-NLS-1$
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
        // Only the modifiers are changed, so the parameters, body and thrown exceptions stay.
        handler.execute(new ChangeModifiersRequest(method,
                getPrivateModifiers(method)), getChangesMessage(),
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
     * Returns the modifiers of the given MethodDeclaration with its modifier
     * type exchanged to Modifier.PRIVATE.
     * 
     * @param aMethod
     *                the given MethodDeclaration
     * @return the modifiers of the given MethodDeclaration with its modifier
     *         type exchanged to Modifier.PRIVATE.
     */
    private int getPrivateModifiers(final MethodDeclaration aMethod)
    {
        // The replaced flag is PUBLIC when present and otherwise PROTECTED; other modifiers such
        // as static or native are passed through. A package-private method has neither flag, so
        // PROTECTED is the one exchanged.
        return RefactoringModifierUtil.exchangeModifiers(aMethod.getModifiers(),
                                (Modifier.isPublic(aMethod.getModifiers())) ? Modifier.PUBLIC : Modifier.PROTECTED,
                                Modifier.PRIVATE);
    }
}
