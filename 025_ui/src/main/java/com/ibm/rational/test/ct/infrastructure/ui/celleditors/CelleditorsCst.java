/*
 * Defines integer event type identifiers that cell editors place in the events they send to their
 * listener.
 */
package com.ibm.rational.test.ct.infrastructure.ui.celleditors;

/**
 * Constants for cell editors 
 * 
 * 
 */
public class CelleditorsCst {
  public static class Events {
    /**
     * Kept negative, apart from the update chain that starts at 0, so a refresh of all editors
     * cannot be mistaken for any single editor's update.
     */
    public static final int CELL_ALL_EDITOR_STYLE_REFRESH_EVT_TYPE_ID = -666;
    public static final int CELL_STRING_EDITOR_UPDATE_EVT_TYPE_ID = 0; 
  	/**
  	 * Each following ID adds one to the one before, so STRING is 0, EXPRESSION 6,
  	 * COMBO_MULTIPLE_CHOICE 8 and EXCEPTION 10; inserting an entry shifts every later value.
  	 */
  	public static final int CELL_TIME_CONSTRAINT_EDITOR_UPDATE_EVT_TYPE_ID = CELL_STRING_EDITOR_UPDATE_EVT_TYPE_ID + 1; 
  	public static final int CELL_SET_EDITOR_UPDATE_EVT_TYPE_ID = CELL_TIME_CONSTRAINT_EDITOR_UPDATE_EVT_TYPE_ID + 1; 
  	public static final int CELL_RANGE_BASIC_EDITOR_UPDATE_EVT_TYPE_ID = CELL_SET_EDITOR_UPDATE_EVT_TYPE_ID + 1; 
  	public static final int CELL_RANGE_WITH_STEP_EDITOR_UPDATE_EVT_TYPE_ID = CELL_RANGE_BASIC_EDITOR_UPDATE_EVT_TYPE_ID + 1; 
  	public static final int CELL_PRIMITIVE_EDITOR_UPDATE_EVT_TYPE_ID = CELL_RANGE_WITH_STEP_EDITOR_UPDATE_EVT_TYPE_ID + 1; 
	public static final int CELL_EXPRESSION_EDITOR_UPDATE_EVT_TYPE_ID = CELL_PRIMITIVE_EDITOR_UPDATE_EVT_TYPE_ID + 1; 
	public static final int CELL_VALUE_MANAGER_EDITOR_UPDATE_EVT_TYPE_ID = CELL_EXPRESSION_EDITOR_UPDATE_EVT_TYPE_ID + 1; 
	public static final int CELL_COMBO_MULTIPLE_CHOICE_EDITOR_UPDATE_EVT_TYPE_ID = CELL_VALUE_MANAGER_EDITOR_UPDATE_EVT_TYPE_ID + 1; 
	public static final int CELL_DATAPOOL_VIEWER_UPDATE_EVT_TYPE_ID = CELL_COMBO_MULTIPLE_CHOICE_EDITOR_UPDATE_EVT_TYPE_ID + 1; 
	public static final int CELL_EXCEPTION_VIEWER_UPDATE_EVT_TYPE_ID = CELL_DATAPOOL_VIEWER_UPDATE_EVT_TYPE_ID + 1; 
  }
}
