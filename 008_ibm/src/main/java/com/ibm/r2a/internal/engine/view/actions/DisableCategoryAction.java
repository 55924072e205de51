/*
 * Toggles whether one category is enabled in a rule engine. The action holds no flag of its own:
 * isOn asks the engine on every call, and doOn and doOff write the new state back through
 * setEnabled.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.ui.actions.AbstractToggleAction;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;

/**
 * Action to enable/disable a category.
 */
public class DisableCategoryAction extends AbstractToggleAction
{
    /**
     * Category whose enabled state is read and changed; set once in the constructor.
     */
    private ICategory category;
    private IRuleEngine engine;
    
	/**
	 * Constructor.
     * @param callback Callback.
     * @param category Category.
     * @param engine Rule engine.
	 */
	public DisableCategoryAction(IActionListener callback, ICategory category, IRuleEngine engine)
	{
		super(callback);
        
        this.category = category;
        this.engine = engine;
        
        setOnImage(R2ARuleEnginePlugin.getDefault().getImageDescriptor("obj16/disable_obj.gif"));
        setOffImage(R2ARuleEnginePlugin.getDefault().getImageDescriptor("obj16/enable_obj.gif"));
        // Called last, once the category, the engine and both images have been assigned.
        toggleAttributes();
	}

    public boolean isOn()
    {
        // On means the category is enabled; the value comes from the engine each time, so it
        // reflects changes made elsewhere.
        return engine.isEnabled(category);
    }
    
    protected void doOn()
    {
        // Turning the action on enables the category in the engine.
        engine.setEnabled(category, true);
    }
    
    protected void doOff()
    {
        engine.setEnabled(category, false);
    }
    
    protected AbstractR2APlugin getPlugin()
    {
        return R2ARuleEnginePlugin.getDefault();
    }
}
