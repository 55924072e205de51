package com.ibm.r2a.internal.util.converter;

/**
 * Converter to and from <code>String</code>.
 * 
 * 
 */
public abstract class StringConverter implements IStringConverter {

  /**
   * A "no-convert" string converter, which only results in calling either
   * <code>toString()</code> or <code>fromString</code>.
   * 
   * @see Object#toString()
   */
  public static final StringConverter DEFAULT = new StringConverter() {

    public String toString(Object obj) {
      return String.valueOf(obj);
    }

    public Object fromString(String str) {
      throw new UnsupportedOperationException();
    }

    public Object convert(Object source) {
      // Strings go to fromString, which always throws here, so DEFAULT only converts non-String
      // values to text.
      return source instanceof String ? fromString((String) source) : toString(source);
    }

  };

  /**
   * @see com.ibm.r2a.internal.util.converter.IObjectConverter#convert(java.lang.Object)
   */
  public Object convert(Object source) throws IllegalArgumentException {
    // Direction is picked by the runtime type: a String input is parsed, anything else, null
    // included, is formatted.
    return source instanceof String ? fromString((String) source) : toString(source);
  }

}
