package com.ibm.rational.test.ct.core.model.behavior;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Merge status of a model item relative to its associated java code:
 * none, deleted, created or conflict.
 */
public final class NXTCodeMergeStatus extends AbstractEnumerator {
  public static final int NONE = 0;
  public static final int DELETED = 1;
  public static final int CREATED = 2;
  public static final int CONFLICT = 3;

  public static final NXTCodeMergeStatus NONE_LITERAL = new NXTCodeMergeStatus(NONE, "none");
  public static final NXTCodeMergeStatus DELETED_LITERAL = new NXTCodeMergeStatus(DELETED, "deleted");
  public static final NXTCodeMergeStatus CREATED_LITERAL = new NXTCodeMergeStatus(CREATED, "created");
  public static final NXTCodeMergeStatus CONFLICT_LITERAL = new NXTCodeMergeStatus(CONFLICT, "conflict");
  
  /**
   * Lookups search this array, so any new literal must be added here and to the switch below.
   */
  private static final NXTCodeMergeStatus[] VALUES_ARRAY = 
      new NXTCodeMergeStatus[] { NONE_LITERAL, DELETED_LITERAL,
          CREATED_LITERAL, CONFLICT_LITERAL, };
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
  /**
   * Returns the <code>NXTCodeMergeStatus</code> literal with the specified
   * name.
   */
  
  public static NXTCodeMergeStatus get(String name) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      NXTCodeMergeStatus result = VALUES_ARRAY[i];
      if (result.toString().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the <code>NXTCodeMergeStatus</code> literal with the specified
   * value.
   */
  
  public static NXTCodeMergeStatus get(int value) {
    switch (value) {
    case NONE:
      return NONE_LITERAL;
    case DELETED:
      return DELETED_LITERAL;
    case CREATED:
      return CREATED_LITERAL;
    case CONFLICT:
      return CONFLICT_LITERAL;
    }
    return null;    
  }

  /**
   * Only this class can construct instances.
   */
  private NXTCodeMergeStatus(int value, String name) {
    super(value, name);
  }
}
