/*
 * Contract for gathering per-compilation-unit source edits and workspace edits, then either
 * turning them into Change objects or applying the edits directly.
 */
package com.ibm.r2a.internal.refactoring.changes;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.ltk.core.refactoring.Change;

public interface ICodeChanger {
    
    Change[] createChanges();
    
    ITextChanger getTextChanger(ICompilationUnit icu,
                                CompilationUnit cu);

    IJDTChanger getJDTChanger();
    
    void applyRewriting();
}
