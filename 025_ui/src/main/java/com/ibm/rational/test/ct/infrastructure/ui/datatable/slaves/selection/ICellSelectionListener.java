/*
 * Defines a callback that receives a ModelDataSelection, plus integer codes in Kind that tell
 * selection sources apart, with -1 meaning no selection.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection;

public interface ICellSelectionListener 
{
    public interface Kind 
    {
        public int TDT_SELECTION     = 0;
        public int TDC_SELECTION     = 1;
        public int SDT_SELECTION     = 2;
        public int METRICS_SELECTION = 3;
        public int NO_SELECTIION     = -1;
    }
    public abstract void handleCellSelection(ModelDataSelection modelDataSelection);
}
