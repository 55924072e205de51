/*
 * Keeps one TextChanger per compilation unit and at most one JDTChanger, then either turns them
 * into refactoring changes or applies the text edits directly. Callers fetch changers through
 * getTextChanger and getJDTChanger before calling createChanges or applyRewriting. Neither of
 * those clears the collected changers.
 */
package com.ibm.r2a.internal.refactoring.changes.impl;

import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.refactoring.changes.ICodeChanger;
import com.ibm.r2a.internal.refactoring.changes.IJDTChanger;
import com.ibm.r2a.internal.refactoring.changes.ITextChanger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.text.edits.TextEdit;

public final class CodeChanger implements ICodeChanger {

    public CodeChanger() {
    }

    /**
     * Applies each unit's rewrite to its document at once; if one document fails, the error is
     * logged and the loop goes on with the rest.
     */
    public void applyRewriting() {
        if (textChangesMap != null) {
            for (Iterator i = textChangesMap.values().iterator(); i.hasNext();) {
                TextChanger tc = (TextChanger) i.next();
                TextEdit textEdit = tc.applyRewriting();
                try {
                    textEdit.apply(tc.getDocument());
                } catch (Exception e) {
                    R2ARuleEnginePlugin.getDefault().error(e);
                }
            }
        }
    }

    /**
     * Workspace changes from the JDTChanger come first, followed by one change per TextChanger in
     * HashMap iteration order.
     */
    public Change[] createChanges() {
        List result = new LinkedList();
        if (jdtChanges != null) {
            jdtChanges.createChanges(result);
        }
        if (textChangesMap != null) {
            for (Iterator i = textChangesMap.values().iterator(); i.hasNext();) {
                TextChanger tc = (TextChanger) i.next();
                Change change = tc.createChange();
                result.add(change);
            }
        }
        return (Change[]) result.toArray(new Change[result.size()]);
    }

    public ITextChanger getTextChanger(ICompilationUnit icu,
                                       CompilationUnit cu) {
        // Keyed by the ICompilationUnit handle, so a second call for the same unit returns the
        // first changer and ignores the new cu.
        ITextChanger result = (ITextChanger) textChangesMap.get(icu);
        if (result == null) {
            try {
                result = new TextChanger(icu, cu);
                textChangesMap.put(icu, result);
            } catch (JavaModelException e) {
                // Nothing is cached after this failure, so null is returned and a later call tries
                // again.
                R2ARuleEnginePlugin.getDefault().error(e);
            }
        }
        return result;
    }

    /**
     * Created lazily; if this is never called, createChanges adds no workspace changes.
     */
    public IJDTChanger getJDTChanger() {
        if (jdtChanges == null) {
            jdtChanges = new JDTChanger();
        }
        return jdtChanges;
    }

    private Map textChangesMap = new HashMap();
    private JDTChanger jdtChanges;
}
