/*
 * Rewrites one matched StringTokenizer use so that it refers to com.ibm.icu.util.StringTokenizer
 * instead of java.util.StringTokenizer. buildChanges creates a RequestHandler for the match and
 * swaps the import. If the match is a class instance creation written with a qualified name, it
 * replaces that name. It then finds the variable declaration linked to the match and replaces its
 * type when that type is written qualified. Every edit goes through the same handler, and
 * getChanges builds the returned Change from it.
 */
package com.ibm.r2a.rules.rdj.globalization.string.stringtokenizer;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.ast.utils.VarMatchUtils;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVariableDeclarationSelector;
import com.ibm.r2a.internal.refactoring.ast.utils.variables.impl.SelectorCreator;
import com.ibm.r2a.internal.refactoring.builders.expression.SimpleNameBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.SimpleTypeBuilder;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTReplaceImport;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidUsingStringTokenizerRefactoring extends AbstractRDJRefactoring {
    /**
     * Node found by the rule; it drives both the creation check and the declaration lookup.
     */
    private ASTNode fMatch;

    public AvoidUsingStringTokenizerRefactoring(ICompilationUnit unit, ASTNode match) {
        super(unit);
        fMatch = match;
    }

    /**
     * Each step gets its own SubProgressMonitor worth one unit: import, optional creation and
     * declaration.
     */
    protected Change buildChanges(IProgressMonitor monitor) throws CoreException {
        RequestHandler handler = createRequestHandler(fMatch);
        // Runs before the name edits and for every kind of match, with no message passed.
        handler.execute(new ASTReplaceImport("java.util.StringTokenizer", "com.ibm.icu.util.StringTokenizer"), null, new SubProgressMonitor(monitor, 1)); //$NON-NLS-1$
        // If there is a creation expression, it might require to be updated for getting the instance of the new class
        if (fMatch.getNodeType() == ASTNode.CLASS_INSTANCE_CREATION) {
            ClassInstanceCreation newInstance = (ClassInstanceCreation) fMatch;
            // Only a qualified name such as new java.util.StringTokenizer(s) is replaced here; new
            // StringTokenizer(s) fails this test and is left to the import swap.
            if (newInstance.getName().isQualifiedName()) {

                SimpleNameBuilder newName = new SimpleNameBuilder("com.ibm.icu.util.StringTokenizer");
                handler.execute(new ASTNodeReplace(newInstance.getName(), newName), getMessage("Update.Creation"), new SubProgressMonitor(monitor, 1)); //$NON-NLS-1$
            }
        }
        // Runs whatever the kind of match; the selector looks up the declaration associated with
        // fMatch.
        updateDeclaration(handler, SelectorCreator.createVariableDeclarationSelector(), new SubProgressMonitor(monitor, 1));
        return getChanges(handler);
    }

    /**
     * Three units, one per step in buildChanges; when the creation step is skipped, its unit is
     * never consumed.
     */
    protected int getTotalWorkUnits() {
        return 3;
    }

    /**
     * Update the declaration associated to the {@link ASTNode}
     * @param handler
     * @param declarationSelector
     * @param monitor
     * @throws CoreException 
     */
    private void updateDeclaration(RequestHandler handler, IVariableDeclarationSelector declarationSelector, IProgressMonitor monitor) throws CoreException {
        // Two units: one for the type update, or a plain worked(1) when no type exists, and one
        // spent unconditionally at the end, so both are always reported.
        monitor.beginTask(null, 2);
        // Find declaration and try to update it if a qualified name is found
        com.ibm.r2a.internal.refactoring.ast.utils.variables.IVarDeclarationMatch declaration = declarationSelector.findDeclaration(fMatch, false);
        // Null when the declaration yields no type, and then nothing is replaced.
        Type type = VarMatchUtils.getVariableType(declaration);
        if (type != null) {
            updateTypeIfRequired(handler, ASTNodeUtils.getAtomicType(type), new SubProgressMonitor(monitor, 1));
        } else {
            monitor.worked(1);
        }
        monitor.worked(1);
    }

    /**
     * Update the type if it is a qualified reference
     * @param handler
     * @param type
     * @param monitor
     * @throws CoreException 
     */
    private void updateTypeIfRequired(RequestHandler handler, Type type, IProgressMonitor monitor) throws CoreException {
        // True for a QualifiedType, or for a SimpleType whose name is qualified such as
        // java.util.StringTokenizer; a SimpleType named StringTokenizer fails both tests and is
        // kept.
        if (type.isQualifiedType() || (type.isSimpleType() && ((SimpleType) type).getName().isQualifiedName())) {
            SimpleTypeBuilder newType = new SimpleTypeBuilder("com.ibm.icu.util.StringTokenizer");
            // The caller's monitor is passed straight through, so this replacement uses the single
            // unit it was allotted.
            handler.execute(new ASTNodeReplace(type, newType), getMessage("Update.Declaration"), monitor); //$NON-NLS-1$
        }
    }
}
