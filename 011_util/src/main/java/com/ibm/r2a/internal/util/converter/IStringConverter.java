package com.ibm.r2a.internal.util.converter;

/**
 * A converter can be a converter to and from <code>String</code>.
 * 
 * 
 */
public interface IStringConverter extends IObjectConverter {

  /**
   * Convert this object to a <code>String</code>
   * 
   * @param obj
   *          the object to convert
   * @return the corresponding string value
   * @throws IllegalArgumentException
   *           if the object cannot be converted to a <code>String</code>
   */
  public String toString(Object obj) throws IllegalArgumentException;

  /**
   * Converts this string into an object
   * 
   * @param str
   *          the string to convert
   * @return the corresponding object
   * @throws UnsupportedOperationException
   *           if the conversion from a <code>String</code> is not supported
   * @throws IllegalArgumentException
   *           if the string is not valid
   */
  public Object fromString(String str) throws UnsupportedOperationException,
                                      IllegalArgumentException;

}
