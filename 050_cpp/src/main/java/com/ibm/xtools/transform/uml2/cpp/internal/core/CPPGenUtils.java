package com.ibm.xtools.transform.uml2.cpp.internal.core;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.modeler.UMLModeler;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;

import java.util.HashMap;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;

/**
 * Utility servises of the C++ Transform
 * 
 * Some of these utilities make sense to be similar to other modules within the
 * system. These methods should be moved to an appropriate set of common
 * utilities when that appropriate location is defined.
 */
public class CPPGenUtils {

	/**
	 * Read once at class load, so the EOL conversion follows the JVM where the class is loaded.
	 */
	public static final String	_EOL_	= System.getProperty("line.separator"); //$NON-NLS-1$

	private static final String	CPPTypeLib				= "C++ Types::"; //$NON-NLS-1$

	// Token character sequences
	private static final String	tokenPrefix				= "$("; //$NON-NLS-1$
	private static final String	tokenSuffix				= ")"; //$NON-NLS-1$

	private static final String	newLine					= "\n"; //$NON-NLS-1$
	private static final String	LeftAlignmentTag		= "$(left)"; //$NON-NLS-1$
	private static final String	SoftLineTag				= "$(del)"; //$NON-NLS-1$

	/**
	 * Maps a UML VISIBILTY value to a C++ VISIBILITY string value.
	 * 
	 * @param VisValue The UML VISIBILTY value to map to a C++
	 *            VISIBILITY string value.
	 * @return The string name for the visibility specified.
	 */
	public static String VisibilityMapping(VisibilityKind VisValue) {
		// Map visibility int property values as retrieved from UML to C++
		// visibility strings
		if (VisValue == VisibilityKind.PUBLIC_LITERAL) {
			return "public"; //$NON-NLS-1$
		} else if (VisValue == VisibilityKind.PRIVATE_LITERAL) {
			return "private"; //$NON-NLS-1$
		} else if (VisValue == VisibilityKind.PROTECTED_LITERAL) {
			return "protected"; //$NON-NLS-1$
		} else if (VisValue == VisibilityKind.PACKAGE_LITERAL) {
			// Package visibility maps to private, as C++ has no package access.
			return "private"; //$NON-NLS-1$
		}
		// An unmapped or null visibility is logged and an empty string returned, so callers may
		// emit no access specifier.
		Log.error(uml2cppPlugin.getInstance(),
			4,
			CPPString.getIString("UnexpectedVisibility_ERROR_")); //$NON-NLS-1$
		return ""; //$NON-NLS-1$
	}

	/**
	 * Method for testing for org.eclipse.uml2.Class like objects, ie:
	 * org.eclipse.uml2.Class, org.eclipse.uml2.Interface, etc.
	 * 
	 * @param theNewObject object to test
	 * @return true if object is a org.eclipse.uml2.Class, org.eclipse.uml2.Interface, etc.
	 */
	public static boolean isClassLike(Object theNewObject) {
		if (theNewObject instanceof EObject) {
			EObject eObject = (EObject) theNewObject;
			EClass eClass = eObject.eClass();
			// Exact EClass identity: only Class and Interface count as class-like.
			return (eClass == UML2Package.eINSTANCE.getClass_()) || (eClass == UML2Package.eINSTANCE.getInterface());
		}
		return false;
	}

	/**
	 * Return a name that can be used to generate code for the object. It should
	 * generally be a short name without any :: When a primitive type is passed in
	 * this method will convert it to the built in C++ types.
	 * 
	 * @param theNewObject an EObject to get an output name for
	 * @return a short name that can be used to produce code. An empty string is
	 *         returned if the object cannot be handled
	 */
	public static String getOutputName(Object theNewObject) {
		// *** Special processing to map UML Primitives to C++ Built in Types
		if (theNewObject instanceof PrimitiveType) {
			PrimitiveType pType = (PrimitiveType) theNewObject;
			// Assumes the primitive has a name; a null name throws NullPointerException on equals.
			String umlName = pType.getName();
			if (umlName.equals("Integer")) //$NON-NLS-1$ 
				return "int"; //$NON-NLS-1$
			if (umlName.equals("Boolean")) //$NON-NLS-1$ 
				return "bool"; //$NON-NLS-1$
			if (umlName.equals("String")) //$NON-NLS-1$ 
				return "const char *"; //$NON-NLS-1$
			if (umlName.equals("UnlimitedNatural")) //$NON-NLS-1$ 
				return "unsigned int"; //$NON-NLS-1$

			String qualifiedName = pType.getQualifiedName();
			// Primitives from the C++ type library keep their own name unqualified, e.g. "C++
			// Types::long" yields "long".
			if (qualifiedName.startsWith(CPPTypeLib)) {
				return umlName;
			}
		}
		if (theNewObject instanceof NamedElement) {
			return uml2cppPlugin.getInstance().getNameGenerator().generateName((NamedElement) theNewObject);
		} else if (theNewObject instanceof EObject) {
			return UMLModeler.getEObjectHelper().getName((EObject) theNewObject);
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Some of these methods which take a string and modify that string to be a new
	 * string with replaced content make sense to be similar to other methods within
	 * the system, should be moved to an appropriate set of common utilities when
	 * that appropriate location is defined.
	 * 
	 * This method takes the input string and replaces all occurrences of "inSub" with
	 * the string "out". For example, if inSub is "hello", the input string is "hello
	 * world hello", and out is the string "bye", then the output would be "bye
	 * world bye".
	 * 
	 * @param In The string in which to replace occurrences
	 * @param inSub The string to replace
	 * @param out The string to replace inSub with
	 * @return The new string with the replacements made, or null for a null or
	 *         empty input string
	 */
	public static String StringReplace(String In, String inSub, String out) {
		if (null == In) {
			return null;
		}
		// An empty input yields null, not an empty string, so callers must handle null for both.
		if (0 == In.length()) {
			return null;
		}
		StringBuffer sb = new StringBuffer();

		char[] in = In.toCharArray();

		int prev = 0;
		// An empty inSub would match at the same index forever and never end the loop; callers
		// must pass a non-empty search string.
		int inLength = inSub.length();
		int pos = In.indexOf(inSub, prev);
		while (pos != -1) {
			sb.append(in, prev, pos - prev);
			sb.append(out);
			// Search resumes past the match, so replacements never overlap and inserted text is
			// not rescanned; e.g. replacing "aa" in "aaa" gives one replacement.
			prev = pos + inLength;
			pos = In.indexOf(inSub, prev);
		}
		sb.append(in, prev, in.length - prev);

		return sb.toString();
	}

	/**
	 * This method takes an input string that may or may not be populated with an
	 * arbitrary collection of strings separated by an specific separator AND adds
	 * to it an additional string and separator.
	 * 
	 * String has only ONE entry, but no separator, easy String = "hello" , +
	 * "There" = "hello, There"
	 * 
	 * String.contains many entries; IE < hello, world, darling>, + "goodbebye"
	 * String = < hello, world, darling, goodbye>
	 * 
	 * @return theString augmented by the new string and separator.
	 */
	public static String addStringWithSeparator(String theString, String theString2) {
		return addStringWithSeparator(theString, theString2, ", "); //$NON-NLS-1$
	}

	/**
	 * This method takes an input string that may or may not be populated with an
	 * arbitrary collection of strings separated by an specific separator AND adds
	 * to it an additional string and separator.
	 * 
	 * String has only ONE entry, but no separator, easy String = "hello" , +
	 * "There", "; " = "hello; There"
	 * 
	 * String.contains many entries; IE < hello, world, darling>, + "goodbebye", ",
	 * " String = < hello, world, darling, goodbye>
	 * 
	 * @return theString augmented by the new string and separator.
	 */
	public static String addStringWithSeparator(String theString, String theString2, String theSeparator) {
		if (theString == null) {
			return theString2;
		}
		// An empty or null first string returns the second alone, so no leading separator appears;
		// e.g. ("", "x") gives "x", ("a", "x") gives "a, x".
		if (theString.length() == 0) {
			return theString2;
		}
		StringBuffer theWorkingBuffer = new StringBuffer(theString);
		theWorkingBuffer.append(theSeparator);
		theWorkingBuffer.append(theString2);
		return theWorkingBuffer.toString();
	}

	/**
	 * ReplaceTokens
	 * 
	 * This routine takes a template (a string of arbitrary length) as a parameter
	 * as well as a lookup table to be used to fill out the tokens. The lookup table
	 * is a set of name value pairs to use in expaning the template.
	 * 
	 * Handles multiline replacement text tokens by preserving the left padding on
	 * each of the multiple lines, unless a line starts with the $(left) token.
	 * 
	 * Handles leading tokens that are substituted with an empty string so that
	 * any extra whitespace and tabs left by the substitution does not result in
	 * extra characters.
	 * 
	 * Handles specialized $(del) tokens that delete a newline iff the line on
	 * which the token appears contains only whitespace besides the token. The
	 * whitespace on the deleted line *does also* get eliminated.
	 * 
	 * 
	 * @param theString template (a string of arbitrary length) as a parameter
	 * @param theLookupTable TH ehashmap that contains the substitution costants
	 *            expressed as name value pairs (key/value) OF THE SUBSTITIONS TO
	 *            EXPAND.
	 * @return String populated template
	 */
	public static String ReplaceTokens(String theString, HashMap theLookupTable) {

		int lengthTokenPrefix = tokenPrefix.length();
		int lengthTokenSuffix = tokenSuffix.length();

		String theResultString = ""; //$NON-NLS-1$

		int startIndex = 0;
		int tagIndex = theString.indexOf(tokenPrefix);
		boolean addLeadingNewline = false;

		while (tagIndex >= 0) {
			int nextTag = theString.indexOf(tokenSuffix, tagIndex);
			// A prefix with no closing suffix after it is left as literal text.
			if (nextTag > 0) {
				// Found a token try and find substitution.
				String theTag = theString.substring(
					tagIndex + lengthTokenPrefix, nextTag);
				// Unknown tokens are copied to the output untouched, since startIndex stays put
				// and the text is added later.
				if (theLookupTable.containsKey(theTag)) {
					// Found the specific substitution tag.
					// This code adds the text preceding the token
					// followed by its substitution.
					String portionToAdd = theString.substring(startIndex,
						tagIndex);
					// Indentation is measured on the whole string up to the token, so it is only
					// found when the token is the first non-blank item on its line.
					String whiteSpace = getTrailingWhitespace(theString.substring(0, tagIndex));
					String theTagFiller = (String) theLookupTable.get(theTag);
					// A key mapped to null is treated as an empty substitution.
					if (null == theTagFiller) {
						theTagFiller = ""; //$NON-NLS-1$
					}
					if (whiteSpace != null) {
						// Each newline in the filler gets the token's indentation so multi-line
						// text stays aligned, except lines starting with $(left).
						theTagFiller = ExpandNewLines(theTagFiller, whiteSpace);
					}
					theResultString = theResultString
						+ trimLeft(portionToAdd, addLeadingNewline);
					theResultString += theTagFiller;
					startIndex = nextTag + lengthTokenSuffix;
					tagIndex = theString.indexOf(tokenPrefix, startIndex);
					// After an empty substitution the next segment's leading blanks are trimmed,
					// so an empty token at line start leaves no stray spaces.
					addLeadingNewline = theTagFiller.length() == 0;
				} else {
					tagIndex = theString.indexOf(tokenPrefix, tagIndex
						+ lengthTokenPrefix);
					addLeadingNewline = false;
				}
			} else {
				tagIndex = theString.indexOf(tokenPrefix, tagIndex
					+ lengthTokenPrefix);
				addLeadingNewline = false;
			}
		}
		theResultString = theResultString
			+ trimLeft(theString.substring(startIndex), addLeadingNewline);
		// Soft newline removal runs last so it sees tokens that substitutions brought in.
		theResultString = removeSoftNewLines(theResultString);
		return theResultString;
	}

	private static String removeSoftNewLines(String in) {
		StringBuffer out = new StringBuffer();
		int nTag = SoftLineTag.length();

		int pos = in.indexOf(SoftLineTag);
		if (pos < 0) {
			return in; // No soft newline tags, nothing to remove.
		}

		int copyPos = 0;

		while (pos >= 0) {
			int posStart = -1, posEnd = -1;

			// Search backwards to find a newline.
			for (posStart = pos - 1; posStart >= 0; posStart--) {
				char currChar = in.charAt(posStart);
				if (currChar == '\n') {
					posStart++;
					break;
				}
				if (!Character.isWhitespace(currChar)) {
					posStart = -1;
					break;
				}
				if (posStart == 0) {
					break;
				}
			}

			// Beginning of buffer is the beginning of the line
			if (pos == 0) {
				posStart = 0;
			}

			// Search forward to find a newline.
			if (posStart != -1) {
				// A tag on the last line with no trailing newline leaves posEnd at the string
				// length, so the line is removed up to the end.
				for (posEnd = pos + nTag; posEnd < in.length(); posEnd++) {
					char currChar = in.charAt(posEnd);
					if (currChar == '\n') {
						posEnd++;
						break;
					}
					if (!Character.isWhitespace(currChar)) {
						posEnd = -1;
						break;
					}
				}
			}

			// String fragments have been found that match patterns. If match
			// failed, use normal replacement logic.
			if (posStart != -1 && posEnd != -1) {
				out.append(in.substring(copyPos, posStart));
				copyPos = posEnd;
			}
			else {
				out.append(in.substring(copyPos, pos));
				copyPos = pos + nTag;
			}

			pos = in.indexOf(SoftLineTag, copyPos);
		}

		out.append(in.substring(copyPos));
		return out.toString();
	}

	/**
	 * Trims leading whitespace, but not carriage control, off the beginning of the
	 * string when trimAll is set.
	 * 
	 * @return Input string parameter with leading whitespace removed up to first
	 *         NEWLINE.
	 */
	private static String trimLeft(String input, boolean trimAll) {

		if (!trimAll) {
			return input;
		}

		// Stops at the first newline or other non-blank, so line breaks are kept; an all-blank
		// input gives "".
		for (int i = 0; i < input.length(); i++) {
			if (!isSpace(input.charAt(i))) {
				return input.substring(i);
			}
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * @param ch The character to test for whitespace, but not carriage control.
	 * @return true if this is a space type character, except not a carriage
	 *         control.
	 */
	private static boolean isSpace(char ch) {
		if (Character.isWhitespace(ch) && ch != '\n' && ch != '\r') {
			return true;
		}
		return false;
	}

	/**
	 * @param string The input string examined for trailing newline plus whitespace.
	 * @return The discovered whitespace or null.
	 */
	private static String getTrailingWhitespace(String string) {
		String theWhitespace = null;
		int lastNewline = string.lastIndexOf(newLine);

		// Always true, as lastIndexOf returns -1 or more; with no newline the whole string is
		// scanned as one line.
		if (lastNewline >= -1) {
			boolean foundNonwhitespace = false;

			for (int i = lastNewline + 1; i < string.length(); i++) {
				if (!Character.isWhitespace(string.charAt(i))) {
					foundNonwhitespace = true;
					break;
				}
			}

			if (!foundNonwhitespace) {
				// There are no non-whitespace characters following the
				// last newline
				theWhitespace = string.substring(lastNewline + newLine.length());
			}

			return theWhitespace;
		}

		return theWhitespace;
	}

	/**
	 * @param string The input string that has all newlines replaced
	 * @param theWhitespace The whitespace to insert after each newline.
	 * @return The input string will all newlines replaced with newlines followed
	 *         by the whitespace
	 */
	private static String ExpandNewLines(String string, String theWhitespace) {
		if (string == null) {
			return null;
		}
		String result = ""; //$NON-NLS-1$
		int lengthNewline = newLine.length();

		int prev = 0;
		int pos = string.indexOf(newLine);
		while (pos != -1) {
			pos += lengthNewline;
			result += string.substring(prev, pos);
			int left = string.indexOf(LeftAlignmentTag, prev);
			// $(left) right after a newline is consumed and that line gets no added indentation.
			if (left == pos) {
				prev = pos + LeftAlignmentTag.length();
			}
			else {
				result += theWhitespace;
				prev = pos;
			}

			pos = string.indexOf(newLine, prev);
		}
		result += string.substring(prev);

		return result;
	}

	/**
	 * Converts the given string, which is encoded with '\n' as a newline separator.
	 * 
	 * @param inputString The input string with embedded newlines.
	 * @return The input string with the newlines resolved to platform EOL
	 *         character(s).
	 */
	public static String convertToSystemEOL(String inputString) {

		// Only converts when the platform EOL is CRLF; on other platforms the input is returned
		// unchanged.
		if (!_EOL_.equals("\r\n")) { //$NON-NLS-1$ 
			return inputString;
		}

		StringBuffer result = new StringBuffer();

		int prev = 0;
		int posN = inputString.indexOf('\n');

		while (posN != -1) {
			String portionToAdd = null;

			// An existing CRLF is kept as is so it never becomes CR CR LF.
			if (posN != 0 && inputString.charAt(posN - 1) == '\r') {
				// Already has the proper EOL
				portionToAdd = inputString.substring(prev, posN + 1);
			} else {
				// Convert newline to the platform's EOL
				portionToAdd = inputString.substring(prev, posN) + _EOL_;
			}
			result.append(portionToAdd);
			prev = posN + 1;
			posN = inputString.indexOf('\n', prev);
		}

		result.append(inputString.substring(prev));
		return result.toString();
	}

	/**
	 * Determines whether the given string contains any of the characters in the
	 * given array.
	 * 
	 * @param string The string to test for containment of any of the characters in
	 *            chars
	 * @param chars An array of characters to search for.
	 * @return True if the string contains any of the given characters.
	 */
	public static boolean hasChars(String string, char[] chars) {
		for (int i = 0; i < string.length(); i++) {
			char theStringChar = string.charAt(i);
			for (int j = 0; j < chars.length; j++) {
				if (theStringChar == chars[j]) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Get the qualified names for this element.
	 * 
	 * @param element The model element for which to get qualified names.
	 * @return A string array of the generate qualified names
	 */
	public static String[] getQualifiedNames(Element element) {

		return uml2cppPlugin.getInstance().getNameGenerator().getQualifiedNames(element);
	}

	/**
	 * Get the root most parent of the <code>ITransformContext</code>.
	 * 
	 * @param ruleContext The starting transform context
	 * @return The root most context starting from the base
	 */
	public static ITransformContext getRootContext(ITransformContext ruleContext) {
		ITransformContext parentContext = ruleContext.getParentContext();
		// Climbs parent links until none is left; a context with no parent is its own root.
		while (parentContext != null) {
			ruleContext = parentContext;
			parentContext = ruleContext.getParentContext();
		}
		return ruleContext;
	}

}
