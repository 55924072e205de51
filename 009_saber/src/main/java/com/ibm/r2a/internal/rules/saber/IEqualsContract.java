/*
 * Adds no members, so all behaviour comes from ISaberRuleWrapper.
 */
package com.ibm.r2a.internal.rules.saber;

public interface IEqualsContract extends ISaberRuleWrapper {
}
