/*
 * Adds no members; EngineExtension installs one instance as the package-level system-pattern rule.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;

public interface IJavaPackage extends ISingleObjectPattern {

}
