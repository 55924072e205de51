package com.ibm.r2a.internal.util.filter;

/**
 * A filter matching a resource
 * 
 * 
 */
public interface ResourceFilter extends AbstractFilter {

  /**
   * The resource to match.
   * 
   * @return the resource to match
   */
  String getResource();

  /**
   * Set the resource of this filter.
   * 
   * @param value
   *          the new resource
   * @see #getResource()
   */
  void setResource(String value);

}
