/*
 * Groups fixed string identifiers into four nested classes so callers refer to them by qualified
 * constant names; the nested classes hold only constants and no instance state.
 */
package com.ibm.rational.test.ct.ui.dataeditor.util;

public class ContextIDs {

    public class TDT {
		public static final String MAIN_TDT_CONTEXT_ID = "tdt0002";
		public static final String COMPONENT_AUTOMATION_CONTEXT_ID = "tdt0001";
    }
	
    public class SDT {
		public static final String MAIN_SDT_CONTEXT_ID = "sdt0001";
    }
	
    public class TDC {
		public static final String MAIN_TDC_CONTEXT_ID = "tdc0001";
    }

    public class Datapool {
		public static final String DPL_LNK_DLG_CONTEXT_ID = "dpl0001";
    }
}
