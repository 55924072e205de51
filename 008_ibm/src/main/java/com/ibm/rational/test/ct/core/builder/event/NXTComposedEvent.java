package com.ibm.rational.test.ct.core.builder.event;

import java.util.List;

/**
 * Composed event, which is used by framework to compose a set of subsequent
 * events to a single event instance.
 */
public class NXTComposedEvent implements INXTEvent
{
  /**
   * list of event instances extracted
   */
  private INXTEvent[] events;

  /**
   * Copies the list into an array, so clearing the broker queue afterwards leaves this event
   * unchanged.
   */
  public NXTComposedEvent(List/* <INXTEvent> */eventsList)
  {
    // This check has no effect; any size is accepted.
    if (eventsList.size()<2)
      ;
    events = (INXTEvent[]) eventsList.toArray(new INXTEvent[eventsList.size()]);
  }

  INXTEvent[] getEvents()
  {
    return events;
  }

  public int getKind()
  {
    return KIND_COMPOSED_EVENT;
  }
  
  public String toString()
  {
    StringBuffer res = new StringBuffer("Composed Event [");
    // Appends every element but the last with a trailing separator; an empty array would fail on
    // the final append.
    for (int i = 0; i<events.length - 1; i++)
    {
      res.append(events[i]);
      res.append(", ");
    }
    res.append(events[events.length - 1]);
    res.append("]");
    return res.toString();
  }
}
