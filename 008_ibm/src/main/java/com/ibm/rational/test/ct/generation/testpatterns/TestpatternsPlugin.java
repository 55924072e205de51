package com.ibm.rational.test.ct.generation.testpatterns;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;

/**
 * Gives pattern code its string lookup through the generation plugin's resource bundle.
 */
public class TestpatternsPlugin {
	/**
	 * Return the translation of the string provided by the resource bundle
	 * 
	 * @param resourceName
	 *            string to translate
	 */
	public static String getString(final String resourceName) {
		// The lookup is delegated entirely to NXTGenerationPlugin.getString.
		return NXTGenerationPlugin.getString(resourceName);
	}
}
