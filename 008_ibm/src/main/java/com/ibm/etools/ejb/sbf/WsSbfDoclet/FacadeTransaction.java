/*
 * Defines a closed set of two facade transaction values, each pairing an int code with a display
 * literal through the EMF AbstractEnumerator base. Callers look a value up by literal or by code;
 * both lookups hand back the same shared instances, so results can be compared by identity, and
 * unknown input yields null.
 */
package com.ibm.etools.ejb.sbf.WsSbfDoclet;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class FacadeTransaction extends AbstractEnumerator {

  // The Facade transaction literals
  public final static int CONTAINER = 0;
  public final static int BEAN = 1;
 
  // The Facade transaction Enumerator literals
  public final static FacadeTransaction CONTAINER_LITERAL = new FacadeTransaction(CONTAINER, "Container"); //$NON-NLS-1$
  public final static FacadeTransaction BEAN_LITERAL = new FacadeTransaction(BEAN, "Bean"); //$NON-NLS-1$
  // arrays and list structure for simple processing requirements
  private final static FacadeTransaction[] VALUES_ARRAY = new FacadeTransaction[] { CONTAINER_LITERAL, BEAN_LITERAL,};
  public final static List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
  
  public static FacadeTransaction get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      FacadeTransaction result = VALUES_ARRAY[i];
      // Matching is exact and case-sensitive against the literal that toString returns, so
      // "container" finds nothing while "Container" does; a null literal also falls through to
      // null.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  public static FacadeTransaction get(int value) {
    switch (value) {
    case CONTAINER: return CONTAINER_LITERAL;
    case BEAN: return BEAN_LITERAL;
    }
    return null;
  }

  private FacadeTransaction(int value, String literal) {
    super(value, literal);
  }

}
