package com.ibm.rational.test.ct.infrastructure.ui.datatable;

public class DatapoolCst {
	public static class Editor{
		/**
		 * Width is in pixels of the header edge zone that starts a column resize drag.
		 */
		public class Header{

			/**
			 * Width of the column selection zone is used to shrink the
			 * column by pulling via the mouse.
			 */
			public static final int resizeSelectionZoneWidth = 7;
		}
	}
}
