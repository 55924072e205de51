package com.ibm.r2a.internal.util.comparator;

import java.util.Comparator;

/**
 * Base class for comparators that carry a name.
 */

public abstract class AbstractNamedComparator implements Comparator {
  /**
   * Name describing the comparator and displayed for the user
   */
  private String sName;
  
  public String getName() {
    return sName;
  }
  
  public AbstractNamedComparator(String sNamePar) {
    this.sName=sNamePar;
  }
  
  /**
   * Instances of the same class are equal whatever their names; hashCode is not overridden.
   */
  public boolean equals(Object obj) {
    return obj != null && this.getClass().equals(obj.getClass());
  }
}
