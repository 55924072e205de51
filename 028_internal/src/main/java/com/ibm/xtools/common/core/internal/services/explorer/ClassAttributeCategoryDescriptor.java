package com.ibm.xtools.common.core.internal.services.explorer;

import com.ibm.xtools.common.core.internal.CommonCoreDebugOptions;
import com.ibm.xtools.common.core.internal.CommonCorePlugin;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import com.ibm.xtools.common.core.internal.CommonCoreStatusCodes;

/**
 * A composite descriptor giving access to the attribute descriptors declared
 * for a class under a viewers category.
 * 
 */
public class ClassAttributeCategoryDescriptor
		implements IClassAttributeCategoryDescriptor
{

	private String declaringPluginInstallPath;
	
	private String className;

	private String category;

	private String categoryName;

	private String[] viewerIds;
	
	private Map attributeDescriptors;

	public ClassAttributeCategoryDescriptor()
	{
		setAttributeDescriptors(new HashMap());
	}

	public IElementAttributeDescriptor getAttributeDescriptor(String attributeId)
	{
		return (IElementAttributeDescriptor) getAttributeDescriptors().get(attributeId);		
	}
	
	public void initDescriptor(IConfigurationElement configurationElement, String aDeclaringPluginInstallPath)
	{
		String aClassName = configurationElement.getAttribute("class"); //$NON-NLS-1$
		setClassName(aClassName);
		
		String aCategory = configurationElement.getAttribute("category"); //$NON-NLS-1$
		setCategory(aCategory);
		
		// A missing class or category is only logged; initialization continues and leaves null
		// fields.
		if ( className == null || category == null)
		{
			handleInvalidElement(configurationElement);
		}
		
		String aCategoryName = configurationElement.getAttribute("categoryName"); //$NON-NLS-1$
		if ( aCategoryName == null)
		{
			// When no categoryName is given, the category value doubles as display name.
			aCategoryName = aCategory;
		}
		setCategoryName(aCategoryName);
		
		IConfigurationElement attributeElements[] = configurationElement.getChildren("attributeDescriptor"); //$NON-NLS-1$
		
		IElementAttributeDescriptor descr = null;
		// Install path must be set before the loop because each attribute descriptor resolves its
		// image against it.
		setDeclaringPluginInstallPath(aDeclaringPluginInstallPath);
		
		for (int i = 0; i < attributeElements.length; i++)
		{
			descr = makeElementAttributeDescriptor(attributeElements[i], getDeclaringPluginInstallPath());
			// Keyed by stripped id, so a later attributeDescriptor with the same id, with or
			// without the "_X" suffix, replaces the earlier one.
			getAttributeDescriptors().put(descr.getId(), descr);
		}
		List viewerIdsList = ViewerService.getTargetViewersIds(configurationElement);
		setViewerIds((String[]) viewerIdsList
				.toArray(new String[viewerIdsList.size()]));
	}

	/**
	 * @param element
	 */
	protected static void handleInvalidElement(IConfigurationElement element)
	{
		// The message names the declaring extension and element name, e.g.
		// "ext:attributeDescriptor".
		String message = MessageFormat
				.format(
						"Invalid XML element ({0}).", //$NON-NLS-1$
						new Object[] { element.getDeclaringExtension().toString() + ":" + element.getName() }); //$NON-NLS-1$
		
		Trace.trace(CommonCorePlugin.getDefault(), CommonCoreDebugOptions.SERVICES_CONFIG, message);
		Log.error(CommonCorePlugin.getDefault(), CommonCoreStatusCodes.SERVICE_FAILURE, message);
	}

	/**
	 * @param configurationElement
	 * @param aDeclaringPluginInstallPath
	 * @return IElementAttributeDescriptor
	 */
	protected IElementAttributeDescriptor makeElementAttributeDescriptor(IConfigurationElement configurationElement, String aDeclaringPluginInstallPath)
	{
		return new ElementAttributeDescriptor(configurationElement, aDeclaringPluginInstallPath);
	}
	
	/**
	 * @return Returns the attributeDescriptors.
	 */
	public Map getAttributeDescriptors()
	{
		return attributeDescriptors;
	}

	/**
	 * @return Returns the category.
	 */
	public String getViewersCategory()
	{
		return category;
	}
	
	/**
	 * @return Returns the categoryName.
	 */
	public String getCategoryName()
	{
		return categoryName;
	}

	/**
	 * @return Returns the className.
	 */
	public String getClassName()
	{
		return className;
	}

	/**
	 * @return Returns the viewerIds.
	 */
	public String[] getViewerIds()
	{
		return viewerIds;
	}

	/**
	 * @param attributeDescriptors
	 *            The attributeDescriptors to set.
	 */
	private void setAttributeDescriptors(Map attributeDescriptors)
	{
		this.attributeDescriptors = attributeDescriptors;
	}

	/**
	 * @param category
	 *            The category to set.
	 */
	private void setCategory(String category)
	{
		this.category = category;
	}

	/**
	 * @param name
	 *            The categoryName to set.
	 */
	private void setCategoryName(String name)
	{
		this.categoryName = name;
	}
	
	/**
	 * @param className
	 *            The className to set.
	 */
	private void setClassName(String className)
	{
		this.className = className;
	}

	/**
	 * @param viewerIds
	 *            The viewerIds to set.
	 */
	private void setViewerIds(String[] viewerIds)
	{
		this.viewerIds = viewerIds;
	}

	/**
	 * Returns the declaringPluginInstallPath.
	 * 
	 * @return String declaringPluginInstallPath
	 */
	public String getDeclaringPluginInstallPath()
	{
		return declaringPluginInstallPath;
	}

	/**
	 * Sets the declaringPluginInstallPath.
	 * 
	 * @param declaringPluginInstallPath
	 *            The declaringPluginInstallPath to set.
	 */
	private void setDeclaringPluginInstallPath(String declaringPluginInstallPath)
	{
		this.declaringPluginInstallPath = declaringPluginInstallPath;
	}
}
