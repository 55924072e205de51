/*
 * Adds no members; EngineExtension installs one instance as a component-level design-pattern rule.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.ISingleObjectPattern;

public interface IDecorator extends ISingleObjectPattern {

}
