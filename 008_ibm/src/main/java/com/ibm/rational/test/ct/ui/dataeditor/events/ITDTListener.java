package com.ibm.rational.test.ct.ui.dataeditor.events;

/**
 * Interface for the listeners of TDT events.
 * 
 * 
 */
public interface ITDTListener {

  /**
   * Called when a TDT event occurs.
   * 
   * @param event
   *          ITDTEvent
   */
  public void onEvent(ITDTEvent event);

}
