package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.FileUtils;
import com.ibm.r2a.internal.util.filter.FilterFactory;
import com.ibm.r2a.internal.util.filter.ResourceFilter;
import com.ibm.r2a.internal.util.ui.actions.AbstractToggleAction;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;

/**
 * Action to disable a rule on a resource
 */
public class DisableRuleOnResourceAction extends AbstractToggleAction
{

	private ResourceFilter filter;
	private IRule rule;
	private IFile file;
	
	/**
	 * Constructor.
	 * @param callback Callback to notify upon toggle
	 * @param rule Rule on which to disable
	 * @param file File from which to disable
	 */
	public DisableRuleOnResourceAction(IActionListener callback, IRule rule, IFile file) 
	{
		super(callback);
		this.rule = rule;
		this.file = file;
        
		setOnImage(R2ARuleEnginePlugin.getDefault().getImageDescriptor("obj16/disable_obj.gif"));
		setOffImage(R2ARuleEnginePlugin.getDefault().getImageDescriptor("obj16/enable_obj.gif"));
        
		filter = FilterFactory.eINSTANCE.createResourceFilter();
		// The filter is keyed by the file's full workspace path, and all matching against rule
		// filters compares these path strings.
		filter.setResource(file.getFullPath().toString());
        
		// Called last because isOn needs the filter built above.
		toggleAttributes();
	}
    
	protected String getOnText()
	{
		return getPlugin().getString(getClass(), "ON_TEXT", new Object[] { FileUtils.shortName(file.getFullPath().toString(), '/') } );
	}

	protected String getOffText()
	{
		return getPlugin().getString(getClass(), "OFF_TEXT", new Object[] { FileUtils.shortName(file.getFullPath().toString(), '/') } );
	}
    
    /**
     * On means the rule still applies to this file, that is, no rule filter has the same resource
     * path.
     */
    public boolean isOn()
    {
		// Can't use filter equality because the filter will be
		// a different object
        for(Iterator i = rule.getResourceFilters().iterator(); i.hasNext();)
        {
        	ResourceFilter tempFilter = (ResourceFilter)i.next();
            if(tempFilter.getResource().equals(filter.getResource()))
                return false;                    	
        }
    	
		return true;
    }
    
    protected void doOff()
    {
    	// Adds without checking for an existing filter; the toggle only calls this from the on
    	// state, where none exists.
    	rule.getResourceFilters().add(filter);
    }
    
    protected void doOn()
    {
		// Can't use filter equality because the filter will be
		// a different object
        for(Iterator i = rule.getResourceFilters().iterator(); i.hasNext();)
        {
        	ResourceFilter tempFilter = (ResourceFilter)i.next();
            if(tempFilter.getResource().equals(filter.getResource()))
            {
                // Removes only the first filter with this path; break also avoids iterating
                // further after the removal.
                i.remove();
                break;                    	
            }
        }
    }
    
    protected AbstractR2APlugin getPlugin()
    {
        return R2ARuleEnginePlugin.getDefault();
    }
}
