/*
 * Shows a table with the same layout, outline and painting as EntityNodeFigure, to which it only
 * forwards the entity.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.draw2d;

import com.ibm.xtools.uml.diagrams.idef1x.internal.model.IDEF1XEntity;

/** 
 * class NewTableNodeFigure <br>
 * description:界面中显示的样式，继承于EntityNodeFigure.
 */
public class NewTableNodeFigure extends EntityNodeFigure 
{
    public NewTableNodeFigure(IDEF1XEntity entity) 
    {
        super(entity);        
    }        
}
