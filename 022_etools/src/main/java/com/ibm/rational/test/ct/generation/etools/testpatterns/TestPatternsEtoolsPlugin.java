package com.ibm.rational.test.ct.generation.etools.testpatterns;

import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;

/**
 * Access to the internationalization of messages, test messages identifers
 */
public class TestPatternsEtoolsPlugin {
    /**
     * Returns the string for the given key, as provided by the generation plugin.
     */
    public static String getString(String key) {
        // Delegates to the generation plugin, so keys resolve against that plugin's message
        // resources, not a bundle of this package.
        return NXTGenerationEtoolsPlugin.getString(key);
    }    
}
