/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery.impl;

class InheritanceTreeAlgorithm$1 {
}
