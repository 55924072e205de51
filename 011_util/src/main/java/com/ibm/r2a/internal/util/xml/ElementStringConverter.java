package com.ibm.r2a.internal.util.xml;

import com.ibm.r2a.internal.util.converter.StringConverter;

import java.io.ByteArrayInputStream;

import org.w3c.dom.Element;

/**
 * Converts back and forth between a String 
 * representing an XML fragment and an <code>Element</code>.
 */
public class ElementStringConverter extends StringConverter {
	/**
	 * Shared instance; the private constructor prevents others.
	 */
	public static final StringConverter INSTANCE = new ElementStringConverter ();

	public String toString (Object object) throws IllegalArgumentException {
		// Only Elements are accepted; anything else is rejected before serialization is tried.
		if (!(object instanceof Element))
			throw new IllegalArgumentException ();
		try {
			return XmlUtils.toString ((Element)object, true);
		}
		catch (Exception exc) {
			// If serialization fails the object's plain string form is returned instead of an
			// error.
			return String.valueOf (object);
		}
	}

	public Object fromString(String strValue)
		throws UnsupportedOperationException, IllegalArgumentException {
		Element elem = null;
		try {
			// The text is encoded as UTF-8 so that every character survives parsing.
			elem = XmlUtils.getDocument (new ByteArrayInputStream(strValue.getBytes("UTF-8"))).getDocumentElement();
		}
		catch (Exception exc) {
			// Parse errors are swallowed, so unparseable input yields null.
			;
		}
		return elem;
	}

	private ElementStringConverter() {
		super();
	}
}
