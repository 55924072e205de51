package com.ibm.r2a.internal.util.ui.propertysheet.impl.beans;

import com.ibm.r2a.internal.util.converter.StringConverter;

import java.beans.PropertyEditor;

/**
 * Converts objects to Strings using Java Beans property editor.
 */
public class PropertyEditorStringConverterAdapter extends StringConverter {
private PropertyEditor editor;

public PropertyEditorStringConverterAdapter(PropertyEditor editor) {
	this.editor = editor;
}
/**
 * Converts an object to string format using the property editor
 * @param o The object which is to be converted
 */

public String toString(Object o) throws IllegalArgumentException {
  // The editor holds state between calls, so this adapter is not safe to use from several threads
  // at the same time.
  editor.setValue(o);
  return editor.getAsText();
}
/**
 * Converts a string to an object format using the property editor
 * @param s The string which is to be converted
 */

public Object fromString(String s) throws UnsupportedOperationException,IllegalArgumentException  {
  // setAsText throws IllegalArgumentException for text the editor cannot parse.
  editor.setAsText(s);
  return editor.getValue();
}
}
