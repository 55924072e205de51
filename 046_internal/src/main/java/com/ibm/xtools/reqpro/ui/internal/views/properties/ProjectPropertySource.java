/*
 * Shows a project's name, path and GUID as read-only rows in the Properties view. The constructor
 * builds the three descriptors once. getPropertyValue reads each value straight from the project,
 * with no null checks. The base class triggers cleanup when this project's GUID is reported
 * closed.
 */
package com.ibm.xtools.reqpro.ui.internal.views.properties;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * The <code>ProjectPropertySource</code> adapts the <code>RpProject</code> model 
 * element to be viewed by the Properties view through the <code>IPropertySource</code> 
 * interface.  
 * 
 */
public class ProjectPropertySource extends NamedElementPropertySource 
{
	private static final String PROPERTY_ID_NAME = "Name";
	private static final String PROPERTY_ID_PATH = "Path";
	private static final String PROPERTY_ID_GUID = "Guid";

	private RpProject project = null;
	private IPropertyDescriptor[] descriptors;
	
	/**
	 * 
	 * @param specifiedProject The project that supports this property source.
	 */
	public ProjectPropertySource(RpProject specifiedProject) 
	{
		// This makes the source the current instance for change events. The base constructor looks
		// up the owning project and stores its GUID, which projectOpened and projectClosed compare
		// against.
		super(specifiedProject);
	
		project = specifiedProject;
	
		PropertyDescriptor nameDescriptor = new PropertyDescriptor(PROPERTY_ID_NAME, ResourceManager.getI18NString("Properties.Name.text")); //$NON-NLS-1$
		nameDescriptor.setAlwaysIncompatible(true);	
		
		PropertyDescriptor pathDescriptor = new PropertyDescriptor(PROPERTY_ID_PATH, ResourceManager.getI18NString("Properties.Path.text")); //$NON-NLS-1$
		// As with the other rows, the missing cell editor makes the row read-only, and
		// always-incompatible hides it for multiple selections.
		pathDescriptor.setAlwaysIncompatible(true);	

		PropertyDescriptor guidDescriptor = new PropertyDescriptor(PROPERTY_ID_GUID, ResourceManager.getI18NString("Properties.Guid.text")); //$NON-NLS-1$
		guidDescriptor.setAlwaysIncompatible(true);	
		
		descriptors = new IPropertyDescriptor[] {
			nameDescriptor,
			pathDescriptor,
			guidDescriptor};
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() 
	{
		return descriptors;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
	 */
	public Object getPropertyValue(Object id) 
	{
		if (id.equals(PROPERTY_ID_NAME)) // Name
		{
			return project.getName();
		}
		else if (id.equals(PROPERTY_ID_PATH)) // Path
		{	
			return project.getPath();
		}
		else if (id.equals(PROPERTY_ID_GUID)) // Guid
		{	
			return project.getGUID();
		}
		
		// An unknown id returns null, not an empty string.
		return null;
	}
	
	/**
	 * @see com.ibm.xtools.reqpro.ui.internal.views.properties.NamedElementPropertySource#cleanup()
	 */
	public void cleanup() 
	{
		// Only this subclass's reference is cleared; the base class nulls its own fields after
		// calling this.
		project = null;
	}
}
