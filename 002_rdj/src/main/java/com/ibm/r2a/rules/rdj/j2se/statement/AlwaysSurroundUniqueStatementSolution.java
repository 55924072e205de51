/*
 * Turns a reported node into the statement-wrapping refactoring and applies it, with headless mode
 * enabled.
 */
package com.ibm.r2a.rules.rdj.j2se.statement;

import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Statement;

public class AlwaysSurroundUniqueStatementSolution extends AbstractRDJSolution
{
    public boolean hasHeadlessMode()
    {
        return true;
    }
    protected final boolean fixLink(ICompilationUnit targetCompilationUnit, ASTNode brokenLink) throws Exception
    {       
        // A node that is not a Statement becomes null, and that null is still passed to both the
        // refactoring and apply.
        Statement stmt = brokenLink instanceof Statement ? (Statement)brokenLink : null;
        return apply(new AlwaysSurroundUniqueStatementRefactoring(targetCompilationUnit,stmt), stmt);
    }
}
