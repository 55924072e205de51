package com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.selection;

/**
 * The selected cell of a data viewer: the model object of its row and the index of its column.
 */
public class ModelDataSelection implements IModelDataSelection
{
    private Object modelData;
    /**
     * Both values can be changed after construction, so a holder of this instance sees later
     * setModelData and setColumn calls.
     */
    private int    column;

    public ModelDataSelection(Object modelData, int column)
    {
        this.modelData = modelData;
        this.column    = column;
    }

    public Object getModelData()
    {
        return modelData;
    }

    public void setModelData(Object data)
    {
        modelData = data;
    }

    public int getColumn()
    {
        return column;
    }

    public void setColumn(int col)
    {
        column = col;
    }
}
