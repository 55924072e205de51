/*
 * Declares a style identified by an integer kind, with twelve kind codes numbered 0 through 11
 * without gaps and grouped by prefix into TDT, TDC and METRICS families.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.slaves.styles;

public interface ICellStyle 
{
    public interface Kind
    {
        public int TDT_NORMAL                   = 0;
        public int TDT_GRAYED                   = 1;
        public int TDT_LOCKED                   = 2;
        public int TDT_DISABLED                 = 3;
        public int TDT_SYNTAX_ERROR             = 4;
        public int TDT_SUSPICIOUS               = 5;
        public int TDC_TEST_NORMAL              = 6;
        public int TDC_TEST_SUCCEED             = 7;
        public int TDC_TEST_FAILED              = 8;
        public int METRICS_NORMAL               = 9;
        public int METRICS_HILIGHTED            = 10;
        public int TDT_HYADES_DATAPOOL_NORMAL   = 11;
    }
    
    /**
     * CellStyle returns whatever value its constructor received, so nothing checks that the result
     * is one of the Kind codes.
     */
    int getKind();      
    
}
