package com.ibm.rational.test.ct.ui.dataeditor.events;

import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNodeItem;

/**
 * Concrete implementation of the ITDTEvent interface.
 * 
 * 
 */
public class TDTEvent implements ITDTEvent {

  /**
   * Kind is stored as given; the constructors never check that it is one of the EventKind codes.
   */
  byte kind;

  Object data;

  /**
   * Parent is captured once, when the event is built, so a later move of the node does not change
   * it.
   */
  Object parent;

  /**
   * Constructor for an event on a TreeNode object.
   * 
   * @param eventKind
   *          The kind of event
   * @param data
   *          ITreeNode
   */
  public TDTEvent(byte eventKind, ITreeNode data) {
    this.kind = eventKind;
    this.data = data;
    // A null node gives a null parent instead of a NullPointerException.
    if (data != null)
      parent = data.getParent();
    else
      parent = null;
  }

  /**
   * Constructor for an event on a TreeNodeItem object.
   * 
   * @param eventKind
   *          The kind of event
   * @param data
   *          ITreeNodeItem
   */
  public TDTEvent(byte eventKind, ITreeNodeItem data) {
    this.kind = eventKind;
    this.data = data;
    // Same null rule as the tree node constructor: a null item gives a null parent.
    if (data != null)
      parent = data.getParent();
    else
      parent = null;
  }

  /**
   * (non-Javadoc)
   * 
   * @see com.ibm.rational.test.ct.ui.dataeditor.events.ITDTEvent#getData()
   */
  public Object getData() {
    return data;
  }

  /**
   * (non-Javadoc)
   * 
   * @see com.ibm.rational.test.ct.ui.dataeditor.events.ITDTEvent#getKind()
   */
  public byte getKind() {
    return kind;
  }

  /**
   * (non-Javadoc)
   * 
   * @see com.ibm.rational.test.ct.ui.dataeditor.events.ITDTEvent#getParentData()
   */
  public Object getParentData() {
    return parent;
  }
}
