/*
 * Keeps row breakpoints on ITreeNode rows themselves: a row has a breakpoint exactly when its node
 * holds an NXTBreakpoint. setBreakPoint stores a new one from DataFactory, removeBreakPoint clears
 * it, and getBreakPoint wraps it in a RowBreakPoint. Any other row object is ignored, and isValid
 * rejects it.
 */
package com.ibm.rational.test.ct.ui.dataeditor.providers;

import com.ibm.rational.test.ct.core.model.data.DataFactory;
import com.ibm.rational.test.ct.core.model.data.NXTBreakpoint;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.managers.IRowBreakPointManager;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.breakpoints.IBreakPoint;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.breakpoints.RowBreakPoint;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;

public class ViewRowBreakPointProvider implements IRowBreakPointManager {

    /**
     * Returns null when the row is not an ITreeNode or holds no breakpoint. An enabled breakpoint
     * is wrapped with state 0 and a disabled one with state 1.
     */
    public IBreakPoint getBreakPoint(Object rowId) {
        IBreakPoint breakpoint = null;
        NXTBreakpoint bp;

        if (rowId != null && rowId instanceof ITreeNode) {
            bp = ((ITreeNode) rowId).getBreakpoint();
            if (bp != null) {
                // 0 marks an enabled breakpoint, 1 a disabled one
                if (bp.isEnabled())
                    breakpoint = new RowBreakPoint(rowId, 0);
                else
                    breakpoint = new RowBreakPoint(rowId, 1);
            }

        }
        return breakpoint;
    }

    /**
     * Replaces any breakpoint the node already holds with a newly created one.
     */
    public void setBreakPoint(Object rowId) {
        if (rowId != null && rowId instanceof ITreeNode) {
            ((ITreeNode) rowId).setBreakpoint(DataFactory.eINSTANCE
                    .createNXTBreakpoint());
        }
    }

    public void removeBreakPoint(Object rowId) {
        if (rowId != null && rowId instanceof ITreeNode) {
            ((ITreeNode) rowId).setBreakpoint(null);
        }
    }

    public boolean isValid(Object rowId) {
        boolean result = false;

        if (rowId != null && rowId instanceof ITreeNode) {
            result = true;
        }
        return result;
    }

}
