/*
 * Entry point for the StringTokenizer rule. For each matched node it builds an
 * AvoidUsingStringTokenizerRefactoring on the compilation unit. It passes that refactoring and the
 * match to the inherited apply and returns apply's result.
 */
package com.ibm.r2a.rules.rdj.globalization.string.stringtokenizer;

import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;

public class AvoidUsingStringTokenizerSolution extends AbstractRDJSolution {

    public final boolean hasHeadlessMode() {
        return true;
    }

    /**
     * Returns true, asking for bindings to be resolved for the matched code.
     */
    protected final boolean shouldResolveBindings() {
        return true;
    }

    /**
     * @see com.ibm.r2a.rules.rdj.common.AbstractRDJSolution#fixLink(ICompilationUnit, ASTNode)
     */
    protected final boolean fixLink(ICompilationUnit unit, ASTNode match) throws Exception {
        AvoidUsingStringTokenizerRefactoring refactoring = new AvoidUsingStringTokenizerRefactoring(unit, match);
        return apply(refactoring, match);
    }
}
