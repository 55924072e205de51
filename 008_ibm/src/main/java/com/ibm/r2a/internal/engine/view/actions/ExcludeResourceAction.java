/*
 * Toggles whether a resource string is excluded from the whole rule engine by adding or removing a
 * ResourceFilter in the engine's filter list. On means not excluded: isOn looks the string up with
 * EngineUtils.findFilter and reports on only when nothing is found. doOff builds a new filter on
 * each call, and doOn removes the single filter that the lookup returns.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.EngineUtils;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.filter.FilterFactory;
import com.ibm.r2a.internal.util.filter.ResourceFilter;
import com.ibm.r2a.internal.util.ui.actions.AbstractToggleAction;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;

/**
 * Action to exclude a resource from the engine.
 */
public class ExcludeResourceAction extends AbstractToggleAction
{
    // Rule engine
    private IRuleEngine engine;
    
    // Resource string to exclude
    private String sResource;
    
	/**
	 * Constructor.
     * @param callback Callback.
     * @param engine Rule engine.
     * @param sResource Resource string to exclude.
	 */
	public ExcludeResourceAction(IActionListener callback, IRuleEngine engine, String sResource)
	{
		super(callback);
		this.engine = engine;
        this.sResource = sResource;
        setOnImage(R2ARuleEnginePlugin.getDefault().getImageDescriptor("obj16/disable_obj.gif"));
        setOffImage(R2ARuleEnginePlugin.getDefault().getImageDescriptor("obj16/enable_obj.gif"));
        toggleAttributes();
	}
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.ui.actions.AbstractToggleAction#isOn()
     */
    public boolean isOn()
    {
        // For example, with no filter for the string the lookup yields null and the action is on;
        // after doOff adds one, the same lookup finds it and the action is off.
        return EngineUtils.findFilter(engine, sResource) == null;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.ui.actions.AbstractToggleAction#doOff()
     */
    protected void doOff()
    {
        // A new filter object is made on each call and holds only the resource string.
        ResourceFilter filter = FilterFactory.eINSTANCE.createResourceFilter();
        filter.setResource(sResource);
        engine.getResourceFilters().add(filter);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.ui.actions.AbstractToggleAction#doOn()
     */
    protected void doOn()
    {
        ResourceFilter filter = EngineUtils.findFilter(engine, sResource);
        // With no matching filter the resource is already included, so nothing changes.
        if(filter != null)
        {
            // Only the one filter returned by findFilter is removed; if the list held a second
            // filter for the same string, isOn would still find it and report off.
            engine.getResourceFilters().remove(filter);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.ui.actions.AbstractToggleAction#getPlugin()
     */
    protected AbstractR2APlugin getPlugin()
    {
        return R2ARuleEnginePlugin.getDefault();
    }
}
