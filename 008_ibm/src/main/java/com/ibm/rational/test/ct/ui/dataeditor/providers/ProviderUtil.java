/*
 * Declares a public class in this package that has no fields or methods.
 */
package com.ibm.rational.test.ct.ui.dataeditor.providers;

public class ProviderUtil {
}
