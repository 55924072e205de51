/*
 * Supplies five shared, stateless StringConverter instances for Boolean, Integer, Double, String
 * and File values. Each toString rejects any object that is not an instance of its target type
 * with IllegalArgumentException, and each fromString builds the matching value from text. The
 * inherited convert picks between the two by whether the source is a String.
 */
package com.ibm.r2a.internal.util.converter;

import java.io.File;

/**
 * A class defining some useful <code>String</code> object converters.
 * 
 * 
 * @see ObjectConverterRegistry#DEFAULT_INSTANCE
 */
public class BasicConverters {

  /**
   * <code>Boolean</code> string converter
   * 
   * 
   * @see StringConverter
   */
  public static final StringConverter BOOLEAN = new StringConverter() {

    public String toString(Object obj) throws IllegalArgumentException {
      // instanceof is false for null, so a null object is rejected here as well.
      if (!(obj instanceof Boolean))
        throw new IllegalArgumentException();
      return String.valueOf(obj);
    }

    public Object fromString(String str) throws UnsupportedOperationException,
                                        IllegalArgumentException {
      // Boolean.valueOf never throws: only "true" in any letter case gives TRUE, while "yes", "1"
      // or null all give FALSE.
      return Boolean.valueOf(str);
    }

  };

  /**
   * <code>Integer</code> string converter
   * 
   * 
   * @see StringConverter
   */
  public static final StringConverter INTEGER = new StringConverter() {

    public String toString(Object obj) throws IllegalArgumentException {
      if (!(obj instanceof Integer))
        throw new IllegalArgumentException();
      return String.valueOf(obj);
    }

    public Object fromString(String str) throws UnsupportedOperationException,
                                        IllegalArgumentException {
      // parseInt throws NumberFormatException, an IllegalArgumentException, for text like "12a" or
      // for values past the int range such as "2147483648".
      return new Integer(Integer.parseInt(str));
    }

  };

  /**
   * <code>Double</code> string converter
   * 
   * 
   * @see StringConverter
   */
  public static final StringConverter DOUBLE = new StringConverter() {

    public String toString(Object obj) throws IllegalArgumentException {
      if (!(obj instanceof Double))
        throw new IllegalArgumentException();
      return String.valueOf(obj);
    }

    public Object fromString(String str) throws UnsupportedOperationException,
                                        IllegalArgumentException {
      // parseDouble trims surrounding whitespace, so " 1.5 " gives 1.5, but null raises
      // NullPointerException instead of IllegalArgumentException.
      return new Double(Double.parseDouble(str));
    }

  };

  /**
   * <code>String</code> string converter
   * 
   * 
   * @see StringConverter
   */
  public static final StringConverter STRING = new StringConverter() {

    public String toString(Object obj) throws IllegalArgumentException {
      if (!(obj instanceof String))
        throw new IllegalArgumentException();
      return (String) obj;
    }

    public Object fromString(String str) throws UnsupportedOperationException,
                                        IllegalArgumentException {
      // Identity mapping, so null passes through unchanged.
      return str;
    }

  };

  /**
   * <code>File</code> string converter
   * 
   * 
   * @see StringConverter
   */
  public static final StringConverter FILE = new StringConverter() {

    public String toString(Object obj) throws IllegalArgumentException {
      if (!(obj instanceof File))
        throw new IllegalArgumentException();
      // The absolute path means a relative File("a.txt") does not round-trip: fromString of this
      // result yields an absolute File.
      return ((File) obj).getAbsolutePath();
    }

    public Object fromString(String str) throws UnsupportedOperationException,
                                        IllegalArgumentException {
      return new File(str);
    }

  };

  private BasicConverters() {
    // static class - no instantiation
  }

}
