package com.ibm.rational.test.ct.core.builder.event;

/**
 * Callback for dispatched events; getListenerName is used in error logs when onEvent throws.
 */
public interface INXTListener
{
  /**
   * This method is called when a registered event will be fired.
   * 
   * @param event the event fired
   */
  public void onEvent(INXTEvent event);
  /**
   * Returns a name for easy identification of listener at the client side.
   * @return a non-null name for this listener
   */
  String getListenerName();
}
