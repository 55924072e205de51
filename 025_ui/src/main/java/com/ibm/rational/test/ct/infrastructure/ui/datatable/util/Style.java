/*
 * Plain holder for a style's type code, ID, label, font, foreground and background colors, and
 * comment, with a getter and setter for each field. The short constructor fills label and comment
 * with the shared VOID string instead of null. The SWT Font and Color references are stored as
 * given and never disposed here.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.util;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public class Style 
{
    /**
     * VOID is not final, so reassigning it changes the label and comment that later
     * short-constructor calls store.
     */
    static String VOID = ""; 
    int     type;
    String  id;
    String  label;
    Font    font;
    Color   foreGround;
    Color   backGround;
    String  comment;
    
    public Style(int type, String id, String label, Font font, Color foreGround, Color backGround, String comment) 
    { 
        super(); 
        this.type           = type;
        this.id             = id;
        this.label          = label;
        this.font           = font;
        this.foreGround     = foreGround;
        this.backGround     = backGround;
        this.comment        = comment;
    }

    /**
     * Use this constructor when no label or comment is needed; both become VOID, so getLabel and
     * getComment do not return null for objects built this way.
     */
    public Style(int type, String id, Font font, Color foreGround, Color backGround) 
    { 
        super(); 
        this.type           = type;
        this.id             = id;
        this.label          = VOID;
        this.font           = font;
        this.foreGround     = foreGround;
        this.backGround     = backGround;
        this.comment        = VOID;
    }
    
    public Color getBackGround() {
        return backGround;
    }
    
    public void setBackGround(Color backGround) {
        this.backGround = backGround;
    }
    
    public Font getFont() {
        return font;
    }
    
    public void setFont(Font font) {
        this.font = font;
    }
    
    public Color getForeGround() {
        return foreGround;
    }
    
    public void setForeGround(Color foreGround) {
        this.foreGround = foreGround;
    }
    
    public String getId() {
        return id;
    }
    
    public void setId(String id) {
        this.id = id;
    }
    
    public String getLabel() {
        return label;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public String getComment() {
        return comment;
    }
    
    public void setComment(String comment) {
        this.comment = comment;
    }
   
}
