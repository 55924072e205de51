/*
 * Links a reported System.getenv problem to its refactoring. It opens that refactoring in
 * AvoidSystemGetEnvWizard rather than the default wizard, and that refactoring's input notifier
 * supplies the replacement details.
 */
package com.ibm.r2a.rules.rdj.j2se.deprecated.system;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.wizards.AvoidSystemGetEnvWizard;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * 
 * AvoidCalldingSystemGetEnv solution.
 */
public class AvoidCallingSystemGetEnvSolution extends AbstractRDJSolution {

    @Override
    protected final RefactoringWizard createRefactoringWizard( Refactoring refactoring, String description ) {
        return new AvoidSystemGetEnvWizard( refactoring, description );
    }

    @Override
    protected final boolean fixLink( ICompilationUnit compilationUnit, ASTNode problemNode ) throws Exception {
        // The converted invocation is passed both to the refactoring and to apply.
        MethodInvocation methodInvocation = ASTNodeUtils.toMethodInvocation( problemNode );
        return apply( new AvoidCallingSystemGetEnvRefactoring( compilationUnit, methodInvocation ), methodInvocation );
    }
}
