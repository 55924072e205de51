/*
 * Describes a style entry by kind code and ID, with predicates for the font and color kinds; Kind
 * supplies the codes 0, 1 and 2.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.util;

public interface IStyleObject 
{
    public class Kind
    {
        /**
         * These are non-final statics initialized to distinct values.
         */
        public static int NONE_TYPE = 0;
        public static int FONT_TYPE = 1;
        public static int COLOR_TYPE = 2;
    }

    public int getKind();
    public String getStyleID();
    
    public boolean isFontStyle();
    public boolean isColorStyle();
}
