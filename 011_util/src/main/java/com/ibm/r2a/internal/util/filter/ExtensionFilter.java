package com.ibm.r2a.internal.util.filter;

/**
 * A filter matching resources with a specific extension.
 * 
 * 
 */
public interface ExtensionFilter extends AbstractFilter {

  /**
   * Return the extension to find.
   * 
   * @return the extension
   */
  String getExtension();

  /**
   * Set the extension of this filter.
   * 
   * @param value
   *          the new extension
   * @see #getExtension()
   */
  void setExtension(String value);

}
