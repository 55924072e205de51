/*
 * Concrete manager that reuses AbstractRuleEngineManager and routes removeRule through
 * doDeleteForRule to the inherited ruleDeleted.
 */
package com.ibm.r2a.internal.engine;

/**
 * Manager for rule engines.
 */

class RuleEngineManager extends AbstractRuleEngineManager {
	/**
     * @see com.ibm.r2a.internal.engine.AbstractRuleEngineManager#getResult()
     */
	protected IRuleEngine[] getResult() {
		return super.getResult();
	}

	/**
     * @see com.ibm.r2a.internal.engine.AbstractRuleEngineManager#doDeleteForRule(com.ibm.r2a.internal.engine.IRule)
     */
	protected void doDeleteForRule(IRule rule) {
		super.ruleDeleted(rule);
	}

	public void removeRule(IRule rule) {
		doDeleteForRule(rule);
	}
}
