package com.ibm.r2a.rules.refactoring.security.j2se.serializable;

import com.ibm.r2a.internal.refactoring.builders.IASTNodeBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.body.FieldDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.MultiVarDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VarDeclarationEncapsulation;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.utils.RefactoringStatusConstants;
import com.ibm.r2a.rules.refactoring.utils.RefactoringTypeUtil;
import com.ibm.r2a.rules.security.refactoring.AbstractSecurityRefactoring;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * This class performs the refactoring of an offending non-transient field
 * declared in a class that implements <i>java.io.Serializable</i> or that is a
 * subclass of one which does by marking it as transient.
 * <p>
 * Start: Find a field that is not declared transient in a class that implements
 * <i>java.io.Serializable</i> or that is a subclass of one that does. 
 * <p>
 * End: Same field is modified to be declared transient so that is not serialized.
 */
final class AvoidNonTransientFieldRefactoring extends AbstractSecurityRefactoring {
    
    /**
     * Creates this solution.
     * 
     * @param cu the compilation unit where the refactoring takes place
     * @param astNode the refactored ASTNode
     */
    public AvoidNonTransientFieldRefactoring(final ICompilationUnit cu, final ASTNode astNode) {
        super(cu);
        // A node of any other kind leaves the field null, so checkInitialConditions reports an
        // error instead of the refactoring failing later.
        fieldDeclaration = astNode instanceof FieldDeclaration ? (FieldDeclaration) astNode : null;
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.RequestSet#checkInitialConditions(org.eclipse.core.runtime.IProgressMonitor)
     */
    public RefactoringStatus checkInitialConditions(IProgressMonitor monitor) {
        monitor.beginTask(getRDJMessage("Check.InitialConditions"), 1); //$NON-NLS-1$
        monitor.worked(1);
        // Only a null field fails here; whether the declaration is in a serializable class is not
        // checked again.
        return fieldDeclaration != null ? RefactoringStatusConstants.getOkStatus() : RefactoringStatus
                .createErrorStatus(getMessage("NO_REFACTORING_ERROR_")); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.RequestSet#buildChanges(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected Change buildChanges(IProgressMonitor monitor) throws CoreException {
        final RequestHandler handler = createRequestHandler(fieldDeclaration);
        // The whole declaration is rebuilt and swapped in rather than edited in place, so every
        // fragment of a multi-variable declaration becomes transient together.
        handler.execute(new ASTNodeReplace(fieldDeclaration, createFieldDeclaration(fieldDeclaration)),
                getChangesMessage(), new SubProgressMonitor(monitor, 1));
        return getChanges(handler);
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.refactoring.RequestSet#getTotalWorkUnits()
     */
    protected int getTotalWorkUnits() {
        return 1;
    }

    /**
     * Builds a copy of the declaration with the same type, names and initializers, and the
     * transient bit added to the existing modifiers.
     */
    private IASTNodeBuilder createFieldDeclaration(final FieldDeclaration originalFieldDeclaration) {
        final MultiVarDeclarationBuilder varDeclBuilder = new MultiVarDeclarationBuilder();
        for (final Iterator iterator = originalFieldDeclaration.fragments().iterator(); iterator.hasNext();) {
            // Each fragment is copied whole, so its name, extra array dimensions and initializer
            // are kept.
            varDeclBuilder.add(new VarDeclarationEncapsulation((VariableDeclarationFragment) iterator.next()));
        }
        
        final FieldDeclarationBuilder builder = new FieldDeclarationBuilder(RefactoringTypeUtil.getBuilderForType(originalFieldDeclaration.getType()), varDeclBuilder);
        // OR-ing keeps every original modifier such as private, static or final; it is harmless if
        // transient was already set.
        builder.setModifiers(Modifier.TRANSIENT | originalFieldDeclaration.getModifiers());
        return builder;
    }
    
    /**
     * Stays null when the constructor gets a node that is not a FieldDeclaration.
     */
    private FieldDeclaration fieldDeclaration = null;
}
