/*
 * Defines a closed set of three facade view types, each pairing an int code with a lowercase
 * literal through the EMF AbstractEnumerator base. Lookups by literal or by code return the shared
 * constants, so results may be compared by identity; anything unmatched gives null.
 */
package com.ibm.etools.ejb.sbf.WsSbfDoclet;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class FacadeViewType extends AbstractEnumerator {

  // The Facade view type literals
  public final static int BOTH = 0;
  public final static int LOCAL = 1;
  public final static int REMOTE = 2;

  // The Facade view type Enumerator literals
  public final static FacadeViewType BOTH_LITERAL = new FacadeViewType(BOTH, "both"); //$NON-NLS-1$
  public final static FacadeViewType LOCAL_LITERAL = new FacadeViewType(LOCAL, "local"); //$NON-NLS-1$
  public final static FacadeViewType REMOTE_LITERAL = new FacadeViewType(REMOTE, "remote"); //$NON-NLS-1$

  // arrays and list structure for simple processing requirements
  private final static FacadeViewType[] VALUES_ARRAY = new FacadeViewType[] { BOTH_LITERAL, LOCAL_LITERAL, REMOTE_LITERAL,};
  /**
   * Read-only list in code order BOTH, LOCAL, REMOTE; a new value needs adding to the array and to
   * the switch in get(int).
   */
  public final static List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static FacadeViewType get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      FacadeViewType result = VALUES_ARRAY[i];
      // Exact, case-sensitive match, so "Local" returns null while "local" gives LOCAL_LITERAL.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  public static FacadeViewType get(int value) {
    switch (value) {
    case BOTH: return BOTH_LITERAL;
    case LOCAL: return LOCAL_LITERAL;
    case REMOTE: return REMOTE_LITERAL;
    }
    // Reached for any code outside 0 to 2, such as 3 or -1.
    return null;
  }

  private FacadeViewType(int value, String literal) {
    super(value, literal);
  }
  
}
