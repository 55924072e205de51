/*
 * Builds the context menu for a header column. getMenu finds the view for the active workbench
 * window and asks Controller for the table kind. It then fills a new CellMenu's action list with
 * actions taken from the view, chosen by table kind and column position, and places null entries
 * between groups of actions. isOneToOneCombination reads the synchronous flag of the header's
 * selected equivalence class, and that flag decides the label of the loops-number toggle action.
 */
package com.ibm.rational.test.ct.ui.dataeditor.providers;

import com.ibm.rational.test.ct.core.java.datagen.ModelUtil;
import com.ibm.rational.test.ct.core.model.behavior.NXTEquivalenceClass;
import com.ibm.rational.test.ct.core.model.behavior.NXTTestCaseBehavior;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.CellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.providers.IHeaderMenuProvider;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.HeaderColumn;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.menus.actions.ToggleEquivalenceLoopsNumberStatusAction;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.util.Iterator;
import java.util.List;

import org.eclipse.ui.IWorkbenchWindow;

public class ViewHeaderMenuProvider implements IHeaderMenuProvider {

    /**
     * A null column or one not at level 1 gets an empty menu. For table kind 1, column 0 gets
     * insertion actions for equivalence classes and for initialization, verification and timer
     * points. Column 1 gets only the insert action. Higher columns get the full set of editing
     * actions. For kind 2, stub-state insertion is always offered and editing actions are added
     * past column 1. Kind 3 stays empty, and any other kind logs error 1272.
     */
    public ICellMenu getMenu(HeaderColumn column) {

        ICellMenu myMenu = new CellMenu();
        List actions = myMenu.getActions();

        final IWorkbenchWindow window = DataPlugin.getDefault().getWorkbench()
                .getActiveWorkbenchWindow();
        final TDTView view = Controller.getView(window);

        // The viewer is read here but used only for the column count in the grouping section.
        DataViewer viewer = view.getViewer();

        if (column != null && column.getLevel() == 1) {

            // checks the type of the table
            byte tableTypeExpected = Controller.getTableKind(window);
            if (tableTypeExpected == 1) {

                // creates the popup menu for the equivalence class column
                if (column.getFirstColNum() == 0) {

                    actions.add(view.getInsertEquivalenceClassAction());
                    actions.add(null);
                    actions.add(view.getInsertInitializationPointBeforeAction());
                    actions.add(view.getInsertInitializationPointAfterAction());
                    actions.add(view.getInsertVerificationPointBeforeAction());
                    actions.add(view.getInsertVerificationPointAfterAction());
                    actions.add(view
                            .getInsertTimerVerificationPointBeforeAction());
                    actions.add(view
                            .getInsertTimerVerificationPointAfterAction());

                } else if (column.getFirstColNum() == 1) {

                    actions.add(view.getInsertEquivalenceClassAction());

                } else {

                    actions.add(view.getInsertEquivalenceClassAction());
                    actions.add(view.getRenameEquivalenceClassAction());
                    actions.add(view.getDeleteEquivalenceClassAction());
                    actions.add(null);
                    actions.add(view.getClearEquivalenceClassAction());
                    actions.add(null);
                    actions.add(view.getCutEquivalenceClassAction());
                    actions.add(view.getCopyEquivalenceClassAction());
                    actions.add(view.getPasteEquivalenceClassAction());
                    actions.add(null);
                    actions.add(view.getToggleHeaderBreakpointAction());
                    actions.add(null);
                    ToggleEquivalenceLoopsNumberStatusAction action = view
                            .getToggleEquivalenceLoopsNumberStatusAction();
                    // The label offers the other mode. When the selected class is not synchronous
                    // the action reads as one-to-one; otherwise it reads as all.
                    if (!isOneToOneCombination(view)) {
                        action
                                .setText(DataPlugin
                                        .getString("ACTION_TOGGLE_EQUIVALENCE_CLASS_ONE_TO_ONE"));
                    } else {
                        action
                                .setText(DataPlugin
                                        .getString("ACTION_TOGGLE_EQUIVALENCE_CLASS_ALL"));
                    }
                    actions.add(action);

                    // add the actions for column grouping
                    if (column.isCollapsable()) {
                        actions.add(null);
                        if (!column.isCollapsed()) {
                            actions.add(view.getCollapseHeaderCellCurrent());
                        } else {
                            actions.add(view
                                    .getExpandCurrentEquivalenceClassAction());
                        }
                        // The collapse-others and expand-all actions are added only when the table
                        // has more than 4 columns. For example, a table of 5 columns gets both,
                        // and a table of 4 gets neither.
                        if (viewer.getTableTree().getTable().getColumnCount() > 4) {
                            actions.add(view.getCollapseHeaderCellOthers());
                            actions.add(view.getExpandAllEquivalenceClassAction());
                        }
                    }
                }
            } else if (tableTypeExpected == 2) {

                // Stub-state insertion is added for every level-1 column of a kind 2 table,
                // including columns 0 and 1.
                actions.add(view.getInsertStubStateAction());

                // creates the popup menu for stubs
                if (column.getFirstColNum() > 1) {

                    actions.add(view.getDeleteStubStateAction());
                    actions.add(null);
                    actions.add(view.getClearStubStateAction());
                    actions.add(null);
                    actions.add(view.getCutStubStateAction());
                    actions.add(view.getCopyStubStateAction());
                    actions.add(view.getPasteStubStateAction());

                    // add the actions for column grouping
                    if (column.isCollapsable()) {
                        actions.add(null);
                        if (!column.isCollapsed()) {
                            actions.add(view.getCollapseHeaderCellCurrent());
                        } else {
                            actions.add(view
                                    .getExpandCurrentEquivalenceClassAction());
                        }
                        if (viewer.getTableTree().getTable().getColumnCount() > 4) {
                            actions.add(view.getCollapseHeaderCellOthers());
                            actions.add(view.getExpandAllEquivalenceClassAction());
                        }
                    }

                }
            } else if (tableTypeExpected == 3) {
                // nothing to do
            } else {
                // The error path is reached only for a level-1 column whose table kind is not 1, 2
                // or 3.
                Log.error(DataPlugin.getDefault(), 1272,
                        "Cannot create a menu on the column: "
                                + column.getName());
            }
        }
        return myMenu;
    }

    /**
     * Works on the header's currently selected column, not on the column passed to getMenu.
     * Returns false in four cases: the selected index is 1 or less, the viewer is unusable, the
     * input is not an NXTTestCaseBehavior, or no class name matches. Otherwise it returns the
     * synchronous flag of the first class with that name.
     */
    private boolean isOneToOneCombination(TDTView view) {

        boolean synchro = false;

        // we get the index of the selected header column
        DataViewer viewer = view.getViewer();
        int colNum = viewer.getHeader().getSelectedHeaderColumn();

        if (colNum > 1) {
            HeaderColumn column = viewer.getHeader()
                    .getEQHeaderColumnFromIndex(colNum);

            // precondition
            if (viewer == null || viewer.isDisposed() || viewer.isDisabled())
                return synchro;

            Object v = view.getViewer().getInput();

            if (v instanceof NXTTestCaseBehavior) {
                Iterator iter = ((NXTTestCaseBehavior) v)
                        .getEquivalenceClasses().iterator();

                NXTEquivalenceClass eqClass;

                // finds the equivalence class of the selected column
                while (iter.hasNext()) {
                    eqClass = (NXTEquivalenceClass) iter.next();
                    if (eqClass != null
                            && eqClass.getName().equals(column.getName())) {

                        synchro = ModelUtil
                                .isEquivalenceClassSynchron(eqClass);
                        // Stops at the first class with a matching name.
                        break;
                    }
                }
            }

        }
        return synchro;
    }
}
