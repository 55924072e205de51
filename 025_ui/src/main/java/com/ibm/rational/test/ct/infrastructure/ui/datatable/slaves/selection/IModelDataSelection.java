/*
 * Mutable contract for a selection holding an arbitrary model object together with an integer
 * column index.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection;

public interface IModelDataSelection 
{
    public abstract Object getModelData();
    public abstract void setModelData(Object data);
    public abstract int getColumn();
    public abstract void setColumn(int col);
}
