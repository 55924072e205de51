package com.ibm.xtools.transform.uml2.java.internal.renaming;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.NamedElement;

/**
 * 
 * This class serves as the base class for subnames which are responsible for generating a valid name of a particular
 * type from a UML2 NamedElement, by providing an abstract method for name validation, and another which
 * determines whether a particular character is valid.
 * 
 */
public abstract class NameGenerator {
	protected static final char SUBSTITUTION = '_';

	/**
	 * Returns the validated name based on the rules established in its subclass. Deals with null or invalid cases
	 * 
	 * @param name
	 *            the name to validate
	 * @return the validated name
	 */
	public String getValidName(String name) {
		// Null or empty input always yields "_".
		if ((name == null) || name.equals("")) { //$NON-NLS-1$
			return Character.toString(SUBSTITUTION);
		}

		if (validate(name).getSeverity() != IStatus.ERROR) {
			return name;
		} 
		// Characters are stripped only when the name fails validation; a name with warnings only
		// is returned unchanged.
		String newName = removeInvalidCharacters(name);
		// Stripping can leave a name that still fails, for example a keyword such as "class",
		// which then becomes "_class".
		if (validate(newName).getSeverity() == IStatus.ERROR) {
			// We still have an error, so prepend with _
			newName = new StringBuffer(String.valueOf(SUBSTITUTION)).append(newName).toString();
		}
		return newName;
	}
	
	/**
	 * Returns a validated name for the namedElement, by first getting a name - via the default naming rules - if the
	 * name is null or empty.
	 * 
	 * @param namedElement
	 *            the namedElement to base a new name upon
	 * @return the new name
	 */
	public String getValidName(NamedElement namedElement) {
		if (namedElement == null) {
			return Character.toString(SUBSTITUTION);
		}

		String name = namedElement.getName();
		if ((name == null) || name.equals("")) { //$NON-NLS-1$
			name = getDefaultName(namedElement);
		}

		return getValidName(name);
	}

	/**
	 * Returns a copy of the name with invalid characters removed.
	 * 
	 * @param oldName
	 *            the name to remove characters from
	 * @return the new name
	 */
	protected String removeInvalidCharacters(String oldName) {
		StringBuffer newName = new StringBuffer();
		char[] nameChars = oldName.toCharArray();
		// 1st character is checked against one set of valid
		// characters. 1st character can also be in a "valid" list.
		// The remaining characters are checked as non-first characters
		int idx = 1;
		// The array is non-empty here because callers reject empty names first. A bad first
		// character is replaced by "_" and then tested again as a later character, so "1abc"
		// becomes "_1abc" and "#abc" becomes "_abc".
		if (isValidFirstCharacter(nameChars[0])) {
			newName.append(nameChars[0]);
		} else {
			newName.append(SUBSTITUTION);
			idx = 0; // Re-check the 1st character as a non-first character
		}
		// Invalid later characters are dropped rather than substituted, so "a-b" becomes "ab".
		for (; idx < nameChars.length; idx++) {
			if (isValidNonFirstCharacter(nameChars[idx])) {
				newName.append(nameChars[idx]);
			}
		}
		return newName.toString();
	}

	/*
	 * Returns the status of validating the name against the naming rules of the subclass.
	 */
	protected abstract IStatus validate(String newName);

	/**
	 * Returns the valid character list. Subclasses should override this method if they want to extend the valid
	 * character list beyond the base NameGenerator class.
	 *
	 * @return the list of valid characters - default to null
	 */
	protected char[] getValidCharacters() {
		return null;
	}

	/**
	 * Returns the valid first character list. Subclasses should override this method if they want to extend the valid
	 * first character list beyond the base NameGenerator class.
	 *
	 * @return the list of valid first characters - default to null
	 */
	protected char[] getValidFirstElementCharacters() {
		return null;
	}

	/*
	 * This checks the list of valid first element characters, and uses Character.isJavaIdentifierStart
	 */
	private boolean isValidFirstCharacter(char aChar) {
		// A subclass list can accept characters beyond Character.isJavaIdentifierStart, but it can
		// never reject characters that method allows.
		if (isInValidCharList(aChar, getValidFirstElementCharacters())) {
			return true;
		}

		return Character.isJavaIdentifierStart(aChar);
	}

	/*
	 * This checks the list of valid characters
	 */
	private boolean isValidNonFirstCharacter(char aChar) {
		if (isInValidCharList(aChar, getValidCharacters())) {
			return true;
		}

		return Character.isJavaIdentifierPart(aChar);
	}

	/**
	 * A null list means no extra characters are accepted.
	 */
	private boolean isInValidCharList(char aChar, char[] validCharacters) {
		if (validCharacters != null) {
			for (int i = 0; i < validCharacters.length; i++) {
				if (validCharacters[i] == aChar) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/*
	 * Returns the default name of the namedElement. The default name is based upon the name of its metaclass
	 */
	private String getDefaultName(NamedElement namedElement) {
		return MetaModelUtil.getLocalName(namedElement.eClass());
	}
}
