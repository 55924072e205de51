/*
 * Adds no members; EngineExtension installs one instance as a component-level OOP rule.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;

public interface IAbstraction extends ISingleObjectPattern {

}
