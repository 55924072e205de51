/*
 * Shows a document's name, owning project name and package name as read-only rows in the
 * Properties view. The constructor builds three descriptors once, and getPropertyValue maps each
 * descriptor id to a value read from the document on every call. The shared base class refreshes
 * the sheet on element or project changes. When the owning project closes, it calls cleanup.
 */
package com.ibm.xtools.reqpro.ui.internal.views.properties;

import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpDocument;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * The <code>DocumentPropertySource</code> adapts the <code>RpDocument</code> model 
 * element to be viewed by the Properties view through the <code>IPropertySource</code> 
 * interface.  
 * 
 */
public class DocumentPropertySource extends NamedElementPropertySource 
{
	/**
	 * These ids only need to match between the descriptors and getPropertyValue; the base class
	 * never reads them.
	 */
	private static final String PROPERTY_ID_NAME = "Name";
	private static final String PROPERTY_ID_PROJECT = "Project";
	private static final String PROPERTY_ID_PACKAGE = "Package";
	
	private RpDocument document = null;
	private IPropertyDescriptor[] descriptors;
	
	/**
	 * 
	 * @param specifiedDocument The document that supports this property source.
	 */
	public DocumentPropertySource(RpDocument specifiedDocument) 
	{
		// The base constructor makes this the one instance that reacts to change events and reads
		// the owning project's GUID, so the document must belong to a project.
		super(specifiedDocument);
		
		document = specifiedDocument;
	
		PropertyDescriptor nameDescriptor = new PropertyDescriptor(PROPERTY_ID_NAME, ResourceManager.getI18NString("Properties.Name.text")); //$NON-NLS-1$
		// With no cell editor supplied the row is read-only, and always-incompatible keeps it out
		// of the sheet when several elements are selected.
		nameDescriptor.setAlwaysIncompatible(true);	
		
		PropertyDescriptor projectDescriptor = new PropertyDescriptor(PROPERTY_ID_PROJECT, ResourceManager.getI18NString("Properties.Project.text")); //$NON-NLS-1$
		projectDescriptor.setAlwaysIncompatible(true);	

		PropertyDescriptor packageDescriptor = new PropertyDescriptor(PROPERTY_ID_PACKAGE, ResourceManager.getI18NString("Properties.Package.text")); //$NON-NLS-1$
		packageDescriptor.setAlwaysIncompatible(true);	
		
		descriptors = new IPropertyDescriptor[] {
			nameDescriptor,
			projectDescriptor,
			packageDescriptor};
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
			return document.getName();
		}
		else if (id.equals(PROPERTY_ID_PROJECT)) // Project
		{	
			// A missing project or package shows as an empty string rather than null.
			if (NamedElementUtil.getProject(document) != null)
			{
				return NamedElementUtil.getProject(document).getName();	
			}
			else
			{
				return ""; //$NON-NLS-1$
			}
		}
		else if (id.equals(PROPERTY_ID_PACKAGE)) // Package
		{	
			if (document.getPackage() != null)
			{
				return document.getPackage().getName();	
			}
			else
			{
				return ""; //$NON-NLS-1$
			}
		}
		
		// Any id outside the three descriptors yields null.
		return null;
	}
	
	/**
	 * @see com.ibm.xtools.reqpro.ui.internal.views.properties.NamedElementPropertySource#cleanup()
	 */
	public void cleanup() 
	{
		document = null;
	}
}
