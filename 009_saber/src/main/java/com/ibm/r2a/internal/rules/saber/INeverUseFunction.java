/*
 * Combines the function and temporal rule contracts without adding any members.
 */
package com.ibm.r2a.internal.rules.saber;

public interface INeverUseFunction extends ISaberFunctionRuleWrapper, ISaberTemporalRuleWrapper {
}
