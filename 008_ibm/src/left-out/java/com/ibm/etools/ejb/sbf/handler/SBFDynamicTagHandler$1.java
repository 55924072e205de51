/*
 * Holds an empty package-private class with no fields or methods.
 */
package com.ibm.etools.ejb.sbf.handler;

class SBFDynamicTagHandler$1 {
}
