package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;

/*
 * Utility classes. These classes encapsulate functionality not tied to
 * instances.
 */
public interface IUtilityClass extends ISingleObjectPattern {
}
