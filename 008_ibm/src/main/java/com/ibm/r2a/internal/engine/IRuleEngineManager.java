/*
 * Manages the rule engines, saves them, takes the same rule creation and removal calls as
 * IRuleEngineExtension, and looks up the extension for a template or rule.
 */
package com.ibm.r2a.internal.engine;

public interface IRuleEngineManager {
    public IRuleEngine[] getRuleEngines();

    public void saveRuleEngine(IRuleEngine engine);
    
    public void newRuleCreated(IRule rule, IRuleTemplate parent);
    public void removeRule(IRule rule);

    
    public IRuleEngineExtension getPlugin(IRuleTemplate template);
    public IRuleEngineExtension getPlugin(IRule engine);
    
    public IRuleEngineExtension[] getExtensions();
}
