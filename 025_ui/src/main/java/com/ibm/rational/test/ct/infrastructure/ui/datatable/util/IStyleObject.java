package com.ibm.rational.test.ct.infrastructure.ui.datatable.util;

public interface IStyleObject 
{
    public class Kind
    {
        /**
         * These are non-final statics with no initializer, so all three are 0 and equal to each
         * other unless assigned elsewhere.
         */
        public static int NONE_TYPE;
        public static int FONT_TYPE;
        public static int COLOR_TYPE;
    }

    public int getKind();
    public String getStyleID();
    
    public boolean isFontStyle();
    public boolean isColorStyle();
}
