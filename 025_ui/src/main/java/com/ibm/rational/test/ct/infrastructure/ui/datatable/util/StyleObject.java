/*
 * Implements IStyleObject with a kind and a style ID set at construction; the font and color
 * predicates compare the kind with the Kind codes.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.util;

public class StyleObject implements IStyleObject
{

    int    kind = IStyleObject.Kind.NONE_TYPE;
    String styleID;
    String styleValueID;
    
    public StyleObject(int objtype, String smbID)
    {
        super();
        
        this.kind      = objtype;
        this.styleID = smbID;
    }
    
    public int getKind() 
    {
        return kind;
    }
    
    public String getStyleID() 
    {
        return styleID;
    }
    
    public boolean isFontStyle()
    {
        // The Kind codes are non-final statics, so each comparison reads their current values
        // rather than constants fixed at compile time.
        return (kind == IStyleObject.Kind.FONT_TYPE);
    }
    
    public boolean isColorStyle()
    {
        return (kind == IStyleObject.Kind.COLOR_TYPE);
    }
    
}
