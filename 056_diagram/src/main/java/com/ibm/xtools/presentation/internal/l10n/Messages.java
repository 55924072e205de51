package com.ibm.xtools.presentation.internal.l10n;

/**
 * Looks up the messages of the presentation plug-in.
 */
public class Messages {

	/**
	 * For subclasses that add message lookups of their own.
	 */
	protected Messages() {
		// static lookups only
	}

	/**
	 * @param key a message key
	 * @return the message, or the key if there is none
	 */
	public static String getString(String key) {
		// Delegates to the shared resource manager, so both classes give the same text for a key.
		return PresentationResourceManager.getI18NString(key);
	}
}
