package com.ibm.xtools.uml.core.internal.providers.parser;

import org.eclipse.uml2.MultiplicityElement;

/**
 * The text form of multiplicities: "1", "0..1", "*", "1..*".
 */
public class MultiplicityParser {

	private MultiplicityParser() {
		super();
	}

	/**
	 * @param element an element with a multiplicity
	 * @param brackets whether to put the form in brackets ("[0..1]")
	 * @return the text form of its multiplicity
	 */
	public static String getMultiplicityString(MultiplicityElement element, boolean brackets) {
		int lower = element.getLower();
		int upper = element.getUpper();
		// A negative upper bound means unlimited, shown as "*".
		String upperText = upper < 0 ? "*" : String.valueOf(upper); //$NON-NLS-1$
		String result;
		// Equal bounds give one number, e.g. 1..1 gives "1". 0..-1 gives "*", 1..-1 gives "1..*"
		// and 2..5 gives "2..5".
		if (lower == upper) {
			result = upperText;
		} else if (lower == 0 && upper < 0) {
			result = "*"; //$NON-NLS-1$
		} else {
			result = lower + ".." + upperText; //$NON-NLS-1$
		}
		// The right operand is a String, so char plus String concatenates: "0..1" becomes
		// "[0..1]".
		return brackets ? '[' + result + ']' : result;
	}
}
