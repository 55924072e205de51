package com.ibm.rational.test.ct.ui.dataeditor.events;

/**
 * Interface for an event in the TDT model.
 * 
 * 
 */
public interface ITDTEvent {


  /**
   * Possible kind of Event.
   */
  public static interface EventKind {

    /**
     * Event kind codes run from 0x00 to 0x08; listeners compare getKind() against these values, so
     * each must stay unique.
     */
    public static final byte TreeNodeHasChanged = 0x00;

    public static final byte TreeNodeHasBeenAdded = 0x01;

    public static final byte TreeNodeHasBeenRemoved = 0x02;

    public static final byte TreeNodeHasMoved = 0x03;

    public static final byte TreeNodeItemHasChanged = 0x04;

    public static final byte TreeNodeItemHasBeenAdded = 0x05;

    public static final byte TreeNodeItemHasBeenRemoved = 0x06;

    /**
     * Column kinds carry a column as data rather than a tree node or item.
     */
    public static final byte ColumnHasBeenAdded = 0x07;

    public static final byte ColumnHasBeenRemoved = 0x08;
  }

  /**
   * Get the kind of Event (see ITDTEvent.EventKind).
   * 
   * @return byte
   */
  public byte getKind();

  /**
   * Get the node or the column which changed
   * 
   * @return Object
   */
  public Object getData();

  /**
   * Get the data of the parent of the node or the column which changed
   * 
   * @return Object
   */
  public Object getParentData();

}
