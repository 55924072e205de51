package com.ibm.rational.test.ct.core.builder.event;

/**
 * Common contract for events sent through the broker and dispatcher; getKind selects the listener
 * list.
 */
public interface INXTEvent
{
  public static final int KIND_STUB_EVENT = 0;
  public static final int KIND_SCRIPT_MERGE_EVENT = 1;
  public static final int KIND_COMPOSED_EVENT = 2;
  public static final int KIND_SCRIPT_MARKERS_EVENT = 3;
  public static final int KIND_SCRIPT_DIRTY_EVENT = 4;
  public static final int KIND_TEST_SCOPE_EVENT = 5;
  
  /**
   * Count of kinds, not a kind itself; the dispatcher sizes its per-kind array with it, so a new
   * kind must stay below it.
   */
  public static final int LAST_EVENT = KIND_TEST_SCOPE_EVENT + 1;
  
  /**
   * Return the event kind. Implementation will return one of the
   * KIND_xxx constants.
   * @return the event kind
   */
  int getKind();  
}
