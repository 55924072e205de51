/*
 * Base manager that builds the rule engine list once, caches it, and tracks which extension owns
 * each rule, metric and template. The first getRuleEngines call resets the ObjectLink and binds
 * every registered extension's rules, metrics and templates to it. It then lets the subclass load
 * its saved engines and caches the subclass result, which later calls return unchanged. Saving,
 * rule creation, deletion and getPlugin all look up owners through that same link, so they only
 * find objects bound during loading or later by newRuleCreated.
 */
package com.ibm.r2a.internal.engine;

import com.ibm.r2a.internal.engine.extension.impl.RuleEnginePluginExtensionCollector;

abstract class AbstractBaseRuleEngineManager implements IRuleEngineManager{
	
	//cached engines; null until they have been loaded
	private IRuleEngine[] results = null;		
	
	private ObjectLink link =  new ObjectLink();
    private IRuleEngineExtension[] plugins;

    protected void refresh() {
		link = new ObjectLink();				
	}

	protected abstract void collectAllEngineSaved();

	public IRuleEngine[] getRuleEngines(){
		if(!isInitialized()){
            refresh();			
            // Plugins must be bound first, because the subclass's loading reads plugin names and
            // owners from the link filled here.
            collectAllRuleEnginePlugins();        
            collectAllEngineSaved();
            results = getResult();
		}	
		return results;
	}
    
    private boolean isInitialized() {
        return results!=null;
    }

    private final void collectAllRuleEnginePlugins() {
        plugins = RuleEnginePluginExtensionCollector.getRuleEnginePlugins();
		for (int i = 0; i < plugins.length; i++) {
			updatePluginInformation(plugins[i]);
		}
	}	
	
    private void updatePluginInformation(IRuleEngineExtension plugin) {
    	updateRules(plugin);
    	updateMetrics(plugin);
    	updateTemplates(plugin);
    }
    
    
    
	private void updateRules(IRuleEngineExtension plugin) {
		IRule[] rules = plugin.getRules();
		getObjectLink().bind(plugin,rules);		
	}

	private void updateMetrics(IRuleEngineExtension plugin) {
		IMetric[] metrics = plugin.getMetrics();
		getObjectLink().bind(plugin,metrics);		
	}

	private void updateTemplates(IRuleEngineExtension plugin) {
		IRuleTemplate[] templates = plugin.getTemplates();
		getObjectLink().bind(plugin,templates);		
	}

	public void saveRuleEngine(IRuleEngine engine) {
		// Each rule and metric is handed to its owning extension before the engine configuration
		// is persisted; objects with no bound owner are skipped.
		saveEngineInformationFromPlugins(engine);
		saveEngineConfiguration(engine);
	}
		
    public IRuleEngineExtension[] getExtensions() {
        return plugins;
    }
		
	private final void saveEngineInformationFromPlugins(IRuleEngine engine) {
		IRule[] allRules = EngineUtils.getAllRules(engine);
		IMetric[] allMetrics = EngineUtils.getAllMetrics(engine);		
		for (int i = 0; i < allRules.length; i++) {
			if(getObjectLink().getPluginForObject(allRules[i]) != null)
				getObjectLink().getPluginForObject(allRules[i]).save(allRules[i]);
		}
		for (int i = 0; i < allMetrics.length; i++) {
			if (getObjectLink().getPluginForObject(allMetrics[i]) != null)
				getObjectLink().getPluginForObject(allMetrics[i]).save(allMetrics[i]);
		}	}

	abstract protected void saveEngineConfiguration(IRuleEngine engine);
    
	abstract protected void doDeleteForRule(IRule rule);

	/**
	 * Some rule has been created. Update the rule engine accordingly.  
	 * @param source the rule
	 * @param template the template of the given rule.   	
	 */
	public final void newRuleCreated(IRule source, IRuleTemplate template){		
		IRuleEngineExtension plugin = getObjectLink().getPluginForObject(template);
		// The new rule is bound to the same extension as its template, so later save and delete
		// calls reach that extension.
		getObjectLink().bind(plugin,source);
		ruleHasBeenCreated(source,template);
		plugin.newRuleCreated(source,template);
	}

    abstract protected void ruleHasBeenCreated(IRule source, IRuleTemplate template);

	protected void ruleDeleted(IRule rule){
    	// The owner is notified before the binding is removed, because removeObject needs the
    	// owner that this lookup returns.
    	if(getObjectLink().getPluginForObject(rule) != null) {
    		getObjectLink().getPluginForObject(rule).removeRule(rule);
    		getObjectLink().removeObject(getObjectLink().getPluginForObject(rule),rule);
    	}
    }
    
    
	public IRuleEngineExtension getPlugin(IRuleTemplate t){
		return getObjectLink().getPluginForObject(t);
	}

	public IRuleEngineExtension getPlugin(IRule t) {
		return getObjectLink().getPluginForObject(t);
	}
    
    protected AbstractBaseRuleEngineManager(){
    	super();
    }

	protected abstract IRuleEngine[] getResult();

	protected ObjectLink getObjectLink() {
		return link;
	}
}
