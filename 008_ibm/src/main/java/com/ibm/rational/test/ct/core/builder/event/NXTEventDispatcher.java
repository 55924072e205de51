package com.ibm.rational.test.ct.core.builder.event;

import com.ibm.rational.test.ct.core.NXTCore;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Keeps one listener list per event kind and delivers each event only to the list for its kind.
 */
public class NXTEventDispatcher
{
  /**
   * Array of listener lists, per event kind
   */
  private LinkedList listeners[] = new LinkedList[INXTEvent.LAST_EVENT];
  
    
  public NXTEventDispatcher()
  {
    // Every kind below LAST_EVENT gets a list, so a lookup by a valid kind never returns null.
    for (int i = 0; i<listeners.length; i++)
    {
      listeners[i] = new LinkedList();
    }
  }

  /**
   * Add a listener for all events that might be fired.
   * 
   * @param listener a fully implemented and configured listener
   *   that will be added to the dispatcher's listeners list 
   *   for the dispatcher to call its onEvent() according to triggers  
   */
  public void addListener(INXTListener listener)
  {
    // Adding the same listener twice leads to two deliveries, since LinkedList allows duplicates.
    for (int i=0; i<listeners.length; i++)
      listeners[i].add(listener);
  }

  /**
   * Add a listener for a given set of events.
   * 
   * @param listener a fully implemented and configured listener
   *   that will be added to the dispatcher's listeners list 
   *   for the dispatcher to call its onEvent() according to triggers
   * @param kinds a set of event kinds identifying the triggers
   *   upon which the listener must be notified
   */
  public void addListener (INXTListener listener, int[] kinds)
  {
    // A kind outside 0 up to LAST_EVENT-1 throws ArrayIndexOutOfBoundsException.
    for (int i=0; i<kinds.length; i++)
      listeners[kinds[i]].add(listener);
  }
  
  /**
   * Removes a listener according to the registered instance
   * 
   * @param listener a registered listener
   */
  public void removeListener(INXTListener listener)
  {
    // LinkedList.remove drops only the first match, so a listener added twice stays registered
    // once.
    for (int i=0; i<listeners.length; i++)
      listeners[i].remove(listener);    
  }
  
  /**
   * Removes a listener according to the registered instance,
   * and the kinds of events the caller is no longer interested 
   * in.
   * 
   * @param listener a registered listener
   * @param kinds the event kinds the listener is removed from
   */
  public void removeListener(INXTListener listener, int[] kinds)
  {
    for (int i=0; i<kinds.length; i++)
      listeners[kinds[i]].remove(listener);
  }

  /**
   * Package-private, so events reach it only through the broker.
   */
  void dispatch(INXTEvent event)
  {
    int kind = event.getKind();
    // A composed event is delivered only to listeners registered for KIND_COMPOSED_EVENT.
    LinkedList curr = listeners[kind];
    for (Iterator it = curr.iterator(); it.hasNext();)
    {
      INXTListener currListener = (INXTListener) it.next();
      
      // A throwing listener is logged and skipped, so the remaining listeners are still called.
      try {
        // fire event to current listener
        currListener.onEvent(event);
      } catch (Throwable e)
      {
        Log.error(NXTCore.getDefault(), -1, "Unhandled exception in listener " //$NON-NLS-1$
            + currListener.getListenerName(), e);
      }
    }
  }
}
