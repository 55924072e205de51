/*
 * Adds a ResourceFilter for one workspace resource either to a single rule or, when no rule is
 * set, to the rule engine. The rule, engine and resource come in through setters before the action
 * runs. When bSelectResource is true, doRun first lets the user pick a Java file from the
 * workspace and filters that. The filter made by the last run stays available through
 * getResourceFilter.
 */
package com.ibm.r2a.internal.engine.view.actions;

import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleEngine;
import com.ibm.r2a.internal.util.filter.FilterFactory;
import com.ibm.r2a.internal.util.filter.ResourceFilter;
import com.ibm.r2a.internal.util.ui.actions.AbstractCallbackAction;
import com.ibm.r2a.internal.util.ui.actions.IActionListener;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ResourceListSelectionDialog;

public class FilterResourceAction extends AbstractCallbackAction {

	private ResourceFilter filter;	
	private IRule rule;
	private IRuleEngine engine;	
	private IResource resource;
	/**
	 * When true, each run opens the file picker before any filter is made.
	 */
	private boolean bSelectResource;	
	
	public FilterResourceAction(String text, String toolTipText, IActionListener callback, boolean bSelectResource) {
		super(callback);
		this.bSelectResource = bSelectResource;
		setText(text);
		setToolTipText(toolTipText);	
	}
	
	/**
	 * Returns the filter made by the most recent run that had a resource; null until then.
	 */
	public ResourceFilter getResourceFilter() {
	   return filter; 
	}
	
	public void setRule(IRule rule) {
		this.rule = rule;
	}
	
	public void setEngine(IRuleEngine engine) {
		this.engine = engine;
	}
	
	public void setResource(IResource resource) {
		this.resource = resource;
	} 
	
	public void doRun() {
		if (bSelectResource)
			selectResource();
		// A cancelled picker leaves resource unchanged, so a resource from an earlier setResource
		// or pick is filtered again; with none at all, no filter is made.
		if (resource != null) {
			filter = FilterFactory.eINSTANCE.createResourceFilter();
			// The filter holds the full workspace path as a string, for example /proj/src/A.java.
			filter.setResource(resource.getFullPath().toString());
			// A set rule takes precedence; the engine is used only when rule is null.
			if (rule == null) // filter on engine
				engine.getResourceFilters().add(filter);
			else
				rule.getResourceFilters().add(filter);		
		}		
	}
	
	private void selectResource() {
		ResourceListSelectionDialog resourceDialog =
			new ResourceListSelectionDialog(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				ResourcesPlugin.getWorkspace().getRoot(),
				IResource.FILE) {
			protected boolean select(IResource resource) {
				// Keeps only files whose extension is exactly java; a file with no extension gives
				// null, which does not equal java, so it is hidden too.
				if ("java".equals(resource.getFileExtension()))
					return true;				
				return false;
			}
		};
		resourceDialog.create();
		if (resourceDialog.open() == Window.OK) {
			// Only the first selected resource is used.
			setResource((IResource)resourceDialog.getResult()[0]);
		}
	}	
}
