package com.ibm.xtools.transform.uml2.java.internal.renaming;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * 
 * Utility to transform UML2 names to be valid package names in Java.
 * 
 */
public class PackageNameGenerator extends NameGenerator {
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.xtools.transform.uml2.java.internal.renaming.NameGenerator#validate(java.lang.String)
	 */
	protected IStatus validate(String newName) {
		//	Returns an IStatus indicating if a given identifier is valid as a package name.
		return JavaConventions.validatePackageName(newName);
	}
	
	private boolean isValid(String name) {
	    if(validate(name).getSeverity() != IStatus.ERROR) {
	        return true;
	    }	    
	    return false;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.xtools.transform.uml2.java.internal.renaming.NameGenerator#getValidName(java.lang.String)
	 */
	public String getValidName(String name) {
		if ((name == null) || name.equals("")) { //$NON-NLS-1$
			return Character.toString(SUBSTITUTION);
		} 
		
		// Warnings are allowed to pass; only an ERROR severity counts as invalid.
		if (isValid(name)) {
			// The name is just a token and is valid, so no need to do anything else
			return name;
		}
		
		// The name may be invalid because it is not tokenized, so validate each token
		// Note: The path may be invalid due to invalid characters. Remove invalid characters first, before tokenized check.
		// Since removal of invalid characters may resolve the issue, only tokenize if it still fails.
		String removed = removeInvalidCharacters(name);
		// Dots are kept by getValidCharacters, so stripping preserves the segment structure, for
		// example "a-b.c" becomes "ab.c".
		if (isValid(removed)) {
			return removed;
		}
		
		String keyless = ""; //$NON-NLS-1$
		// StringTokenizer skips empty segments, so "a..b" is rebuilt as "a.b".
		StringTokenizer tokens = new StringTokenizer(removed, "."); //$NON-NLS-1$
		while (tokens.hasMoreTokens()) {
			String token = tokens.nextToken();
			if (isValid(token)) {
				keyless = new StringBuffer(String.valueOf(keyless)).append(token).toString();
			} else {
				// An invalid segment such as a keyword gets a leading "_", so "com.int" becomes
				// "com._int".
				keyless = new StringBuffer(String.valueOf(keyless))
					.append('_').append(token).toString();
			}
			if (tokens.hasMoreTokens()) {
				keyless = new StringBuffer(String.valueOf(keyless))
					.append(".").toString(); //$NON-NLS-1$
			}
		}
		return keyless;
	}
	
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.xtools.transform.uml2.java.internal.renaming.NameGenerator#getValidCharacters()
	 */
	protected char[] getValidCharacters() {
		// Allows dots to survive removeInvalidCharacters so that qualified names keep their
		// segments.
		char[] chars = {'.'};
		return chars;
	}
}
