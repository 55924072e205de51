/*
 * Supplies the action for a table cell by asking the cell's ITreeNode for a new CellAction; any
 * other element, a negative column or a failed lookup yields null.
 */
package com.ibm.rational.test.ct.ui.dataeditor.providers;

import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellAction;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.providers.ICellActionProvider;
import com.ibm.rational.test.ct.ui.NXTUiPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import org.eclipse.core.runtime.CoreException;

public class ViewCellActionProvider implements ICellActionProvider {
    /**
     * Resolved once, when the provider is constructed, from whichever workbench window is active
     * at that moment.
     */
    TDTView view = Controller.getView(NXTUiPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow());

    public CellAction getCellAction(Object element, int column) {
        CellAction action = null;
        try {
            if (element != null && element instanceof ITreeNode && column >= 0) {
                action = ((ITreeNode) element).getNewCellAction(column);
            }
        } catch (CoreException e) {
            // The cast is reached only for an ITreeNode, since the only call that can throw
            // CoreException sits inside that instanceof check; after logging, null is returned.
            Log.error(NXTUiPlugin.getDefault(), -1,
                    "Cannot create a new Cell Action for the cell "
                            + ((ITreeNode) element).getName() + " at position " + column,
                    e);
        }
        return action;
    }
}
