/*
 * Toggles whether one rule is enabled in a rule engine. The action keeps no state of its own: isOn
 * reads the engine each time, and doOn and doOff write through setEnabled.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.ui.actions.AbstractToggleAction;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;

/**
 * Action to enable/disable a rule.
 */
public class DisableRuleAction extends AbstractToggleAction
{
    /**
     * Rule whose enabled state is read and changed; set once in the constructor.
     */
    private IRule rule;
    private IRuleEngine engine;
    
	/**
	 * Constructor.
     * @param callback Callback.
     * @param rule Rule.
     * @param engine Rule engine.
	 */
	public DisableRuleAction(IActionListener callback, IRule rule, IRuleEngine engine)
	{
		super(callback);
        
        this.rule = rule;
        this.engine = engine;
        
        setOnImage(R2ARuleEnginePlugin.getDefault().getImageDescriptor("obj16/disable_obj.gif"));
        setOffImage(R2ARuleEnginePlugin.getDefault().getImageDescriptor("obj16/enable_obj.gif"));
        // Called last, once the rule, the engine and both images have been assigned.
        toggleAttributes();
	}

    public boolean isOn()
    {
        // On means the rule is enabled, as reported by the engine on this call.
        return engine.isEnabled(rule);
    }
    
    protected void doOn()
    {
        engine.setEnabled(rule, true);
    }
    
    protected void doOff()
    {
        engine.setEnabled(rule, false);
    }
    
    protected AbstractR2APlugin getPlugin()
    {
        return R2ARuleEnginePlugin.getDefault();
    }
}
