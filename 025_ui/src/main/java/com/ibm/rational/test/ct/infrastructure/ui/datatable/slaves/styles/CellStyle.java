/*
 * Carries a style kind fixed at construction and a mutable syntax flag, which reads false until
 * setSyntacticallyCorrect is called because boolean fields default to false.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles;

public class CellStyle implements ICellStyle 
{
    int               kind;
    boolean SyntacticallyCorrect;
    
    public CellStyle(int kind)
    {
        super();
        this.kind = kind;
        
    }
    public int getKind() 
    {
        return kind;
    }
    public boolean isSyntacticallyCorrect() 
    {
        return SyntacticallyCorrect;
    }
    public void setSyntacticallyCorrect(boolean syntacticallyCorrect) 
    {
        SyntacticallyCorrect = syntacticallyCorrect;
    }
}
