package com.ibm.r2a.internal.util.filter;

import java.util.List;

/**
 * An abstract filter that can contain several other filters.
 * 
 * 
 */
public interface AbstractMultiFilter extends AbstractFilter {

  /**
   * These filters are used to decide whether an object match or not.
   * 
   * @return the filters to apply
   */
  List getFilters();

  /**
   * Find the filter matching the specified name.
   * 
   * @param name
   *          the matching name
   * @return the filter matching the specified name
   */
  AbstractFilter findFilter(String name);

}
