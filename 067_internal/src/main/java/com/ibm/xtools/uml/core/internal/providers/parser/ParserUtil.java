package com.ibm.xtools.uml.core.internal.providers.parser;

import org.eclipse.uml2.LiteralBoolean;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.LiteralNull;
import org.eclipse.uml2.LiteralString;
import org.eclipse.uml2.LiteralUnlimitedNatural;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.ValueSpecification;

/**
 * The text forms of values.
 */
public class ParserUtil {

	private ParserUtil() {
		super();
	}

	/**
	 * @param value a value specification
	 * @param unquoted whether strings are given without quotes
	 * @return its text: unlimited as "*", strings (quoted unless asked
	 *         otherwise), the body of expressions; empty for none
	 */
	public static String getValueString(ValueSpecification value, boolean unquoted) {
		if (value == null || value instanceof LiteralNull) {
			return ""; //$NON-NLS-1$
		}
		// Any negative value means unlimited, so -1 gives "*" and 7 gives "7".
		if (value instanceof LiteralUnlimitedNatural) {
			int n = ((LiteralUnlimitedNatural) value).getValue();
			return n < 0 ? "*" : String.valueOf(n); //$NON-NLS-1$
		}
		if (value instanceof LiteralInteger) {
			return String.valueOf(((LiteralInteger) value).getValue());
		}
		if (value instanceof LiteralBoolean) {
			return String.valueOf(((LiteralBoolean) value).isValue());
		}
		if (value instanceof LiteralString) {
			String s = ((LiteralString) value).getValue();
			s = s == null ? "" : s; //$NON-NLS-1$
			// The text abc gives "abc" with the quotes, or abc when unquoted. A null string gives
			// "" quoted, or an empty string unquoted.
			return unquoted ? s : '"' + s + '"';
		}
		if (value instanceof OpaqueExpression) {
			String body = ((OpaqueExpression) value).getBody();
			return body == null ? "" : body; //$NON-NLS-1$
		}
		// Other kinds fall back to stringValue(). A null result becomes empty, so callers never
		// get null.
		String s = value.stringValue();
		return s == null ? "" : s; //$NON-NLS-1$
	}
}
