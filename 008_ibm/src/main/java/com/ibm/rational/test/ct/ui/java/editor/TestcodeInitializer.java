/*
 * Implements the plugin-initializer interface with an initialize() that does nothing.
 */
package com.ibm.rational.test.ct.ui.java.editor;

import com.ibm.rational.test.ct.core.INXTPluginInitializer;

public class TestcodeInitializer implements INXTPluginInitializer {

    public void initialize() {
    }
}
