/*
 * Handles the icon in a header column. Hovering over the icon builds a tooltip, and clicking it
 * switches the column's equivalence class between synchronous and asynchronous. Each of these two
 * handlers looks up the view for the active workbench window and stores the window and view in
 * fields. It then checks that the viewer is usable. Next it scans the equivalence classes of the
 * viewer's NXTTestCaseBehavior input for the class whose name equals the header column's name. The
 * cursor handler ignores its argument and always returns the system arrow cursor.
 */
package com.ibm.rational.test.ct.ui.dataeditor.providers;

import com.ibm.rational.test.ct.core.java.datagen.ModelUtil;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderCellIconSelectionProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection.HeaderColumnSelection;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;

public class ViewHeaderCellIconSelectionActionProvider implements
        IHeaderCellIconSelectionProvider {

    IWorkbenchWindow window = null;
    TDTView          view   = null;

    /**
     * Returns an empty string in three cases: the viewer is unusable, the input is not an
     * NXTTestCaseBehavior, or no class name matches. Otherwise the tooltip has two lines, each
     * starting with a space. The first line gives the synchronous or asynchronous status. The
     * second gives the iteration count text.
     */
    public String handleHeaderCellIconMouseHover(HeaderColumnSelection select) {
        String message = "";
        this.window = DataPlugin.getDefault().getWorkbench()
                .getActiveWorkbenchWindow();
        this.view = Controller.getView(window);

        DataViewer viewer = this.view.getViewer();

        // precondition
        if (viewer == null || viewer.isDisposed() || viewer.isDisabled())
            return message;

        Object v = this.view.getViewer().getInput();

        if (v instanceof NXTTestCaseBehavior) {
            Iterator iter = ((NXTTestCaseBehavior) v)
                    .getEquivalenceClasses().iterator();

            NXTEquivalenceClass eqClass;
            String nbIte;
            boolean synchro = false;
            boolean multiple = false;
            boolean infinite = false;

            // finds the equivalence class of the hovered column
            while (iter.hasNext()) {
                eqClass = (NXTEquivalenceClass) iter.next();
                if (eqClass != null
                        && eqClass.getName().equals(
                                 select.getHeaderColumn().getName())) {

                    nbIte = ModelUtil.evaluateNumberOfIteration(eqClass);
                    synchro = ModelUtil.isEquivalenceClassSynchron(eqClass);

                    // The iteration string is normalised before parsing. A string containing "inf"
                    // is marked infinite and replaced by Long.MAX_VALUE so that parseLong still
                    // succeeds. A trailing "*" marks it as multiple and is stripped, so "5*"
                    // becomes 5. The exact string "1" is left as it is.
                    if (nbIte.indexOf("inf") != -1) {
                        nbIte = Long.toString(Long.MAX_VALUE);
                        infinite = true;
                    } else if (!nbIte.equals("1")) {
                        if (nbIte.endsWith("*")) {
                            nbIte = nbIte.substring(0, nbIte.length() - 1);
                            multiple = true;
                        } else {
                            multiple = false;
                        }
                    }

                    // An empty remainder counts as 0. For example, "*" alone is stripped to "" and
                    // gives 0. Any other non-numeric remainder makes Long.parseLong throw
                    // NumberFormatException, and this method does not catch it.
                    long number = (nbIte.equals("")) ? 0 : Long
                            .parseLong(nbIte);
                    // The singular ending is used for counts of 0 or 1. The plural ending is used
                    // for anything larger.
                    String end = (number <= 1) ? DataPlugin
                            .getString("DatapoolAsynchro.End.Normal") : DataPlugin
                            .getString("DatapoolAsynchro.End.Plural");
                    if (synchro)
                        message = message
                                + " "
                                + DataPlugin.getString("DatapoolSynchro.Tooltip")
                                + "\n";
                    else
                        message = message
                                + " "
                                + DataPlugin
                                        .getString("DatapoolAsynchro.Tooltip")
                                + "\n";

                    if (infinite) {
                        message = message
                                + " "
                                + DataPlugin
                                        .getString("DatapoolAsynchro.Infinite");
                    } else {
                        if (multiple) {
                            // A multiple count of 0, such as the "*" case, shows the "don't know"
                            // text instead of a number. A count of 5 from "5*" shows the multiple
                            // text followed by "5" and the plural ending.
                            if (number <= 0) {
                                message = message
                                        + " "
                                        + DataPlugin
                                                .getString("DatapoolAsynchro.DontKnow");
                            } else {
                                message = message
                                        + " "
                                        + DataPlugin
                                                .getString("DatapoolAsynchro.Multiple")
                                        + " " + number + " " + end;
                            }
                        } else {
                            // This branch covers non-multiple counts, for example "1", which gives
                            // the simple text, then "1", then the singular ending.
                            message = message
                                    + " "
                                    + DataPlugin
                                            .getString("DatapoolAsynchro.Simple")
                                    + " " + number + " " + end;
                        }
                    }
                    // The tooltip is returned as soon as the first matching class is found.
                    return message;
                }
            }
        }
        return "";
    }
    
    /**
     * Flips the synchronous flag of the matching class and then refreshes the header column
     * through Controller. The loop does not stop at a match, so every class with the column's name
     * is flipped and refreshed.
     */
    public void handleHeaderCellIconSelection(
            HeaderColumnSelection columnSelection) {
        this.window = DataPlugin.getDefault().getWorkbench()
                .getActiveWorkbenchWindow();
        this.view = Controller.getView(window);

        DataViewer viewer = this.view.getViewer();

        // precondition
        if (viewer == null || viewer.isDisposed() || viewer.isDisabled())
            return;

        Object v = this.view.getViewer().getInput();
        if (v instanceof NXTTestCaseBehavior) {
            Iterator iter = ((NXTTestCaseBehavior) v)
                    .getEquivalenceClasses().iterator();

            NXTEquivalenceClass eqClass;

            while (iter.hasNext()) {
                eqClass = (NXTEquivalenceClass) iter.next();
                if (eqClass != null
                        && eqClass.getName().equals(
                                columnSelection.getHeaderColumn().getName())) {

                    if (ModelUtil.isEquivalenceClassSynchron(eqClass)) {
                        ModelUtil.setEquivalenceClassSynchron(eqClass, false);
                    } else {
                        ModelUtil.setEquivalenceClassSynchron(eqClass, true);
                    }
                    Controller.refreshColumnName(viewer, eqClass, columnSelection.getHeaderColumn());
                }
            }
        }
    }
    
    /**
     * The pointer over the header icon is always the plain system arrow from the default display,
     * whatever the selection.
     */
    public Cursor handleHeaderCellCursorIcon(
    		HeaderColumnSelection columnSelection) {
        Display currentDisplay = Display.getDefault();
        return currentDisplay.getSystemCursor(SWT.CURSOR_ARROW);
    }
    
}
