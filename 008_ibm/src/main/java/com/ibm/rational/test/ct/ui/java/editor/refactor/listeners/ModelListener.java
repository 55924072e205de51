/*
 * Keeps open Java editor text in step with a behavior model: when an action is added to or removed
 * from an NXTBlock's actions list, matching source text is inserted or deleted. notifyChanged
 * filters the notification, resolves the block's test-suite Java file and finds the open text
 * editor showing that unit. A removal deletes the action's recorded text span. An addition asks
 * isNewActionBefore where the code goes, then updateEditor picks a builder that assembles a
 * ComponentTest call and inserts it at the action's start offset through JavaEditorUtils.replace.
 * Errors are logged rather than passed back to the notifier.
 */
package com.ibm.rational.test.ct.ui.java.editor.refactor.listeners;

import com.ibm.rational.test.ct.core.java.datagen.ValueGenerator;
import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.behavior.NXTAction;
import com.ibm.rational.test.ct.core.model.behavior.NXTBlock;
import com.ibm.rational.test.ct.core.model.behavior.NXTExpression;
import com.ibm.rational.test.ct.core.model.behavior.NXTInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTPosition;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestInvocation;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerInitializationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTTimerVerificationPoint;
import com.ibm.rational.test.ct.core.model.behavior.NXTVerificationPoint;
import com.ibm.rational.test.ct.infrastructure.java.codegen.ActionAnalyser;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.java.editor.refactor.JavaEditorUtils;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Listener on the behavior model - updates any associated open editor
 */
public class ModelListener extends AdapterImpl {

    /**
     * Scans every page of every workbench window and returns the first text editor whose input,
     * read as a test unit or else as a stub unit, has the same primary compilation unit as cu;
     * returns null if none matches.
     */
    private ITextEditor getEditorOf(ICompilationUnit cu) {
        IWorkbenchWindow[] windows = NXTUiPlugin.getDefault().getWorkbench().getWorkbenchWindows();
        for (int i = 0; i < windows.length; i++) {
            IWorkbenchPage[] pages = windows[i].getPages();
            for (int j = 0; j < pages.length; j++) {
                IEditorReference[] editors = pages[j].getEditorReferences();
                for (int k = 0; k < editors.length; k++) {
                    // With false, editors that were never instantiated are not restored; they
                    // yield null, fail the instanceof test and are skipped.
                    IEditorPart editor = editors[k].getEditor(false);
                    if (editor instanceof ITextEditor) {
                        ICompilationUnit currentCu = JavaEditorUtils.getInputAsTestCompilationUnit((ITextEditor) editor);
                        if (currentCu == null)
                            currentCu = JavaEditorUtils.getInputAsStubCompilationUnit((ITextEditor) editor);
                        // Comparing primary units lets a working copy match its underlying file.
                        if ((currentCu != null) && currentCu.getPrimary().equals(cu.getPrimary()))
                            return ((ITextEditor) editor);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Initialization points, verification points and timer verification points get inserted code;
     * timer initialization points and test invocations leave the editor unchanged.
     */
    private void updateEditor(ITextEditor editor, int offset, NXTAction action, boolean before) {
        if (action instanceof NXTInitializationPoint)
            updateEditorIP(editor, offset, action, before);
        else if (action instanceof NXTVerificationPoint)
            updateEditorVP(editor, offset, action, before);
        else if (action instanceof NXTTimerInitializationPoint) {
        } else if (action instanceof NXTTimerVerificationPoint)
            updateEditorTimer(editor, offset, action, before);
        else if (action instanceof NXTTestInvocation) {
        }
    }

    /**
     * The timer name is passed as a quoted string literal, so no variable declaration is needed.
     * With before set, the call is followed by a newline and the offset's indent, pushing the
     * existing text at offset onto the next line; otherwise a newline and indent come first, so
     * the call follows the earlier text.
     */
    private void updateEditorTimer(ITextEditor editor, int offset, NXTAction action, boolean before) {
        NXTTimerVerificationPoint target = (NXTTimerVerificationPoint) action;
        String pre = ""; //$NON-NLS-1$
        String name = target.getName();
        String indent = JavaEditorUtils.getIndentOfOffset(editor, offset);
        // Commands.image is read here, which is why notifyChanged initializes Commands before any
        // update.
        String className = ActionAnalyser.Commands.image[4];
        String command = "ComponentTest." + className; //$NON-NLS-1$
        String code;
        if (before)
            code = pre + command + "(\"" + name + "\");\n" + indent; //$NON-NLS-1$//$NON-NLS-2$
        else
            code = pre + '\n' + indent + command + "(\"" + name + "\");"; //$NON-NLS-1$//$NON-NLS-2$
        try {
            // A length of 0 makes this a pure insertion at offset.
            JavaEditorUtils.replace(editor, offset, 0, code);
        } catch (CoreException ce) {
            Log.error(NXTUiPlugin.getDefault(), 1729,
                    "Unable to update editor regarding Timer VP action" + target.toString(), ce); //$NON-NLS-1$
        }
    }

    /**
     * The name is passed as a variable. If no variable of that name is visible at offset, a
     * declaration initialised with ValueGenerator's default for the type is placed ahead of the
     * call in both modes. Example with type int, name x, indent of two spaces and before set: "int
     * x = <default>;\n  ComponentTest.<cmd>(x);\n  ".
     */
    private void updateEditorVP(ITextEditor editor, int offset, NXTAction action, boolean before) {
        NXTVerificationPoint target = (NXTVerificationPoint) action;
        String pre = ""; //$NON-NLS-1$
        String name = target.getName();
        String indent = JavaEditorUtils.getIndentOfOffset(editor, offset);
        // Visibility is checked against the editor input read as a test compilation unit, not the
        // stub form.
        if (!JavaEditorUtils.getVisibleVariables(
                JavaEditorUtils.getInputAsTestCompilationUnit(editor), offset).contains(name))
            if (before)
                pre = target.getType() + ' ' + name + " = " + ValueGenerator.defaultValueGenerator(target.getType()) //$NON-NLS-1$
                        + ';' + '\n' + indent;
            else
                pre = '\n' + indent + target.getType() + ' ' + name + " = " //$NON-NLS-1$
                        + ValueGenerator.defaultValueGenerator(target.getType()) + ';';
        String className = ActionAnalyser.Commands.image[2];
        String command = "ComponentTest." + className; //$NON-NLS-1$
        String code;
        if (before)
            code = pre + command + '(' + name + ");\n" + indent; //$NON-NLS-1$
        else
            code = pre + '\n' + indent + command + '(' + name + ");"; //$NON-NLS-1$
        try {
            JavaEditorUtils.replace(editor, offset, 0, code);
        } catch (CoreException ce) {
            Log.error(NXTUiPlugin.getDefault(), 1730,
                    "Unable to update editor regarding VP action" + target.toString(), ce); //$NON-NLS-1$
        }
    }

    /**
     * Builds the same text as updateEditorVP and differs only in the Commands.image entry and the
     * log code.
     */
    private void updateEditorIP(ITextEditor editor, int offset, NXTAction action, boolean before) {
        NXTInitializationPoint target = (NXTInitializationPoint) action;
        String pre = ""; //$NON-NLS-1$
        String name = target.getName();
        String indent = JavaEditorUtils.getIndentOfOffset(editor, offset);
        if (!JavaEditorUtils.getVisibleVariables(
                JavaEditorUtils.getInputAsTestCompilationUnit(editor), offset).contains(name))
            if (before)
                pre = target.getType() + ' ' + name + " = " + ValueGenerator.defaultValueGenerator(target.getType()) //$NON-NLS-1$
                        + ';' + '\n' + indent;
            else
                pre = '\n' + indent + target.getType() + ' ' + name + " = " //$NON-NLS-1$
                        + ValueGenerator.defaultValueGenerator(target.getType()) + ';';
        String className = ActionAnalyser.Commands.image[1];
        String command = "ComponentTest." + className; //$NON-NLS-1$
        String code;
        if (before)
            code = pre + command + '(' + name + ");\n" + indent; //$NON-NLS-1$
        else
            code = pre + '\n' + indent + command + '(' + name + ");"; //$NON-NLS-1$
        try {
            JavaEditorUtils.replace(editor, offset, 0, code);
        } catch (CoreException ce) {
            Log.error(NXTUiPlugin.getDefault(), 1731,
                    "Unable to update editor regarding IP action" + target.toString(), ce); //$NON-NLS-1$
        }
    }

    /**
     * Walks the block's other actions in list order. An expression's semantic position is used,
     * and for any other action its action position. Returns true at the first one starting exactly
     * where the new action starts and false at the first one ending there. Returns false if
     * neither occurs. Example: new start 120; a sibling spanning 100..120 seen first gives false,
     * so the code goes after it; one spanning 120..150 seen first gives true.
     */
    private boolean isNewActionBefore(NXTAction action, NXTBlock block) {
        int pos = action.getActionPosition().getStart();
        NXTPosition semantic = null;
        for (Iterator it = block.getActions().iterator(); it.hasNext();) {
            NXTAction next = (NXTAction) it.next();
            // The new action is itself in the list and could match its own start, so it is
            // skipped.
            if (next == action)
                continue;
            if (next instanceof NXTExpression)
                semantic = ((NXTExpression) next).getSemanticPosition();
            else
                semantic = next.getActionPosition();
            if (semantic.getStart() == pos)
                return true;
            if (semantic.getEnd() == pos)
                return false;
        }
        return false;
    }

    /**
     * Deletes from the action's start up to its end; for example, start 40 and end 65 removes 25
     * characters.
     */
    private void deleteActionInEditor(ITextEditor editor, NXTAction action) {
        NXTPosition position = action.getActionPosition();
        int start = position.getStart();
        int length = position.getEnd() - start;
        try {
            JavaEditorUtils.replace(editor, start, length, ""); //$NON-NLS-1$
        } catch (CoreException ce) {
            Log.error(NXTUiPlugin.getDefault(), 1732,
                    "Unable to update editor regarding to the deletion of action" + action.toString(), ce); //$NON-NLS-1$
        }
    }

    public void notifyChanged(Notification notification) {
        try {
            // only changes to the block's actions list (feature 1) are handled
            if ((!(notification.getNotifier() instanceof NXTBlock))
                    || (notification.getFeatureID(com.ibm.rational.test.ct.core.model.behavior.NXTBlock.class) != 1))
                return;
            // Must run before any builder reads Commands.image.
            ActionAnalyser.Commands.initialize();
            NXTBlock actionParent = (NXTBlock) notification.getNotifier();
            // The Java file comes from the suite behavior that owns this block's test case.
            IFile file = BehaviorUtils.getJavaBehavior(actionParent.getTestCaseBehavior().getTestSuiteBehavior());
            // Nothing is updated unless the unit built from the file declares a primary type.
            if (JavaCore.createCompilationUnitFrom(file).findPrimaryType() != null) {
                // getEditorOf returns null when no instantiated text editor shows this unit.
                ITextEditor editor = getEditorOf(JavaCore.createCompilationUnitFrom(file));
                switch (notification.getEventType()) {
                case Notification.REMOVE:
                    // The removed action's recorded position decides which text is deleted.
                    NXTAction oldAction = (NXTAction) notification.getOldValue();
                    deleteActionInEditor(editor, oldAction);
                    break;
                case Notification.ADD:
                    NXTAction newAction = (NXTAction) notification.getNewValue();
                    // The position is worked out against the block as it stands after the
                    // addition, and the code goes in at the new action's start offset.
                    boolean before = isNewActionBefore(newAction, actionParent);
                    updateEditor(editor, newAction.getActionPosition().getStart(), newAction, before);
                    break;
                // Other event types, including SET, MOVE, ADD_MANY and REMOVE_MANY, leave the
                // editor unchanged.
                default:
                    break;
                }
            }
        } catch (Throwable t) {
            // Throwable is caught so that no failure during an editor update reaches the code that
            // fired the notification.
            Log.error(NXTUiPlugin.getDefault(), 1733, "Unhandled exception", t); //$NON-NLS-1$
        }
    }
}
