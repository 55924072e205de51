package com.ibm.xtools.reqpro.ui.internal.views.properties;

import com.ibm.xtools.common.ui.internal.util.PropertySheetUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpDocument;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.events.EventBroker;
import com.ibm.xtools.reqpro.ui.internal.events.IEventListener;
import com.ibm.xtools.reqpro.ui.internal.events.NamedElementEvent;
import com.ibm.xtools.reqpro.ui.internal.project.IProjectListener;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectModel;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;

import org.eclipse.ui.views.properties.IPropertySource;

/**
 * The <code>NamedElementPropertySource</code> adapts the <code>RpNamedElement</code> model 
 * element to be viewed by the Properties view through the <code>IPropertySource</code> 
 * interface.  
 * 
 */
public abstract class NamedElementPropertySource implements IPropertySource, IEventListener, IProjectListener 
{
	private RpNamedElement namedElement = null;
	private RpProject owningProject = null;
	private String owningProjectGuid = null;

	/** The "current" instance of this class; only this instance reacts to element change events. */
	private static NamedElementPropertySource currentInstance = null;

	/**
	 * 
	 * @param specifiedElement The named element that supports this property source.
	 */
	public NamedElementPropertySource(RpNamedElement specifiedElement) 
	{
		super();

		namedElement = specifiedElement;
		owningProject = NamedElementUtil.getProject(specifiedElement);
		// The element must belong to a project; a null project here throws before the instance is
		// registered.
		owningProjectGuid = owningProject.getGUID();
		
		// Only the newest property source listens for events; the previous one is unregistered
		// first so stale sources stop refreshing the sheet.
		if (currentInstance == null){
			currentInstance = this;
		}
		else{			
			EventBroker.getInstance().removeListener(currentInstance);
			ProjectModel.getInstance().removeProjectListener(currentInstance);
			currentInstance = this;
			// The first instance takes the null branch and is never added as a listener, so only
			// later instances receive events.
			EventBroker.getInstance().addListener(currentInstance);
			ProjectModel.getInstance().addProjectListener(currentInstance);
		}
		
		if (ReqProIntegrationUiPlugin.OPTION_PROPERTIES.isEnabled()){
			ReqProIntegrationUiPlugin.OPTION_PROPERTIES.trace("NamedElementPropertySource currentInstance set to: " + specifiedElement.getName());
		}
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(java.lang.Object, java.lang.Object)
	 */
	public void setPropertyValue(Object id, Object value) 
	{
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
	 */
	public Object getEditableValue() 
	{
		return this;
	}
	
	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(java.lang.Object)
	 */
	public boolean isPropertySet(Object id) 
	{
		return false;
	}
	
	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(java.lang.Object)
	 * Does nothing since reset is not supported.
	 */
	public void resetPropertyValue(Object id) 
	{
	}
		
	/**
	 * @see com.ibm.xtools.reqpro.ui.internal.events.IEventListener#elementChanged(com.ibm.xtools.reqpro.ui.internal.events.NamedElementEvent)
	 */
	public void elementChanged(NamedElementEvent event) 
	{
		// This isn't the current instance.
		if (this != currentInstance) {
		    // Events reaching an older instance are ignored even if it is still registered
		    // somewhere.
		    return;
		}
			
		// Any failure during a refresh is swallowed and only traced, so a broken refresh never
		// propagates into the event broker.
		try
		{
			if (isRelatedElement(event))
			{		
				PropertySheetUtil.refreshCurrentPage();

				if (ReqProIntegrationUiPlugin.OPTION_PROPERTIES.isEnabled()){
					ReqProIntegrationUiPlugin.OPTION_PROPERTIES.trace("NamedElementPropertySource refreshed property sheet for element:" + namedElement);
				}
			}
		}
		catch (Exception e)
		{
			if (ReqProIntegrationUiPlugin.OPTION_PROPERTIES.isEnabled()){
				ReqProIntegrationUiPlugin.OPTION_PROPERTIES.trace("NamedElementPropertySource refreshed property sheet threw an exception:" + e.getLocalizedMessage() + " for element:" + namedElement);
			}
		}
	}
	
	/**
	 * Determines whether the named element fired by the event is the named element
	 * that this instance encompasses, its owning project or its package.
	 * 
	 * @param namedElementEvent The named element event.
	 * @return <code>true</code> if the event element is related; <code>false</code> otherwise
	*/
	private boolean isRelatedElement(NamedElementEvent namedElementEvent)
	{
		
		// Identity comparison is used, so an equal but distinct element object does not count as
		// related.
		if (namedElement == namedElementEvent.getElement()) // element changed
		{
			return true;
		}
		else if (owningProject == namedElementEvent.getElement()) // owning project
		{			
			return true;
		}
		else if (getPackage() == namedElementEvent.getElement()) // package
		{					
			return true;
		}	
		return false;
	}

	/**
	 * Gets the single package.
	 * 
	 * @return The package; <code>null</code> if there is no package.
	 */
	private RpPackage getPackage()
	{
		// Only these four element types have a package; any other type, including a project,
		// yields null.
		if (namedElement instanceof RpRequirement) // RpRequirement
		{
			return ((RpRequirement) namedElement).getPackage();
		}
		else if (namedElement instanceof RpView) // RpView
		{
			return ((RpView) namedElement).getPackage();
		}
		else if (namedElement instanceof RpDocument) // RpDocument
		{
			return ((RpDocument) namedElement).getPackage();
		}
		else if (namedElement instanceof RpPackage) // RpPackage
		{
			return ((RpPackage) namedElement).getPackage();
		}

		return null;
	}
	
	/**
	 * @see com.ibm.xtools.reqpro.ui.internal.project.IProjectListener#projectAdded(com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy)
	 */
	public void projectAdded(ProjectProxy projectProxy)
	{
		// Do nothing.		
	}

	/**
	 * @see com.ibm.xtools.reqpro.ui.internal.project.IProjectListener#projectRemoved(com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy)
	 */
	public void projectRemoved(ProjectProxy projectProxy)
	{
		// Do nothing.
	}

	/**
	 * @see com.ibm.xtools.reqpro.ui.internal.project.IProjectListener#projectOpened(com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy)
	 */
	public void projectOpened(ProjectProxy projectProxy)
	{
		String guid = projectProxy.getGuid();
		
		// The GUID was captured at construction, so the match still works after owningProject has
		// been cleared.
		if (guid.equals(owningProjectGuid))
		{
			PropertySheetUtil.refreshCurrentPage();					
			
			ReqProIntegrationUiPlugin.OPTION_PROPERTIES.trace("NamedElementPropertySource: refreshed property sheet due to project open");
		}
	}

	/**
	 * @see com.ibm.xtools.reqpro.ui.internal.project.IProjectListener#projectClosed(com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy)
	 */
	public void projectClosed(ProjectProxy projectProxy)
	{
		String guid = projectProxy.getGuid();
		
		if (guid.equals(owningProjectGuid))
		{
			// The sheet is refreshed before cleanup, and the element references are then dropped
			// so the source no longer holds the closed project's model.
			PropertySheetUtil.refreshCurrentPage();					
			
			// cleanup here
			cleanup();
			namedElement = null;
			owningProject = null;
			
			ReqProIntegrationUiPlugin.OPTION_PROPERTIES.trace("NamedElementPropertySource: refreshed property sheet due to project close");
		}
	}
		
	/**
	 * Called when the owning project is closed.  This method will
	 * remove all references to the existing named element so that
	 * the property source can be garbage collected.
	 */
	public abstract void cleanup();	
}
