package com.ibm.rational.test.ct.core.builder.event;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

/**
 * Facility to deliver notification of events intended to event clients.
 * Client implementations of listeners should use the NXTEventDispatcher
 * APIs to register the listeners.
 * While an action interval is open, events are queued and delivered
 * in call order when the interval completes.
 * 
 * "interval clients", i.e. clients of this event broker and not of the listener,
 * can call startAction()  
 *
 */
public class NXTEventBroker
{
  /**
   * FIFO queue of pending events captured by the broker
   */
  private List/*<INXTEvent>*/ eventsQueue = new LinkedList();
  
  /**
   * stack of identifiers of the currently open action intervals
   */
  private Stack intervalClients = new Stack();
  
  /**
   * Action identifiers come from random ints, so two open intervals can get the same value.
   */
  private Random random = new Random();
  
  private NXTEventDispatcher eventDispatcher;
  
  /**
   * All events sent immediately or released from the queue go through this dispatcher.
   */
  public NXTEventBroker(NXTEventDispatcher eventDispatcher) {
    this.eventDispatcher = eventDispatcher;
  }
  
  
  /**
   * "Interval Clients" start an action during which a set of events could be delivered as
   * an ordered batch. 
   * First-in-last-out ordering is applicable such that calls to startAction()
   * must be balanced by calls to completeAction and the actions cannot overlap.
   *@see completeAction
   * @return an identifier that defines your action interval, which must
   * be used when called completeAction()
   */
  public int startAction()
  {
    // The identifier is pushed on the stack and must be passed back to completeAction in
    // last-in-first-out order.
    int res = random.nextInt();
    intervalClients.push(new Integer(res));
    return res;
  }
  
  /**
   * Complete an action interval started by startAction()
   * 
   * @param actionId an identifier returned by startAction()
   * @see startAction
   */
  public void completeAction(int actionId)
  {
    // Pops whatever is on top even if the id differs; an extra call with nothing open throws
    // EmptyStackException from Stack.
    Integer top = (Integer)intervalClients.pop();
    if (top.intValue() != actionId) 
    {
      // a mismatching identifier is ignored
    }
    
    // do any processing needed to digest the events
    digestEvents();
    // deliver digested events
    doSendEvents();
  }
  
  /**
   * Send an event to all registered listeners, synchronously and in an unspecified order.
   * The event instance may be delivered in a composed form of an event instances if applicable.
   */
  public void sendEvent(INXTEvent event)
  {
    // Delivers immediately when no interval is open; otherwise the event waits until the next
    // completeAction.
    if (intervalClients.isEmpty())
      // this is the common case for notifications from local model changes
      doSendEvent(event);
    else 
      eventsQueue.add(event);
  }
  
  /**
   * Do any processing needed to digest the events
   * e.g. if some subsequent events should not be delivered
   * based on the workspace-level changes that will eventually reflects
   * their "fate".
   */
  private void digestEvents()
  {
  }
  
  
  /**
   * One queued event goes out as itself, two or more as a single composed event, and an empty
   * queue sends nothing.
   */
  private void doSendEvents()
  {
    if (eventsQueue.size()==1)
    {
      INXTEvent theEvent = (INXTEvent)eventsQueue.get(0);
      doSendEvent(theEvent);
    }
    else if (eventsQueue.size()>1)
    {
      // The composed event copies the queue, which lets the clear below run safely.
      NXTComposedEvent theEvent = new NXTComposedEvent(eventsQueue);
      doSendEvent(theEvent);
    }
    // Also runs after dispatch so listeners cannot see these events twice.
    eventsQueue.clear();
  }
  private void doSendEvent(INXTEvent event)
  {
    eventDispatcher.dispatch(event);
  }
}
