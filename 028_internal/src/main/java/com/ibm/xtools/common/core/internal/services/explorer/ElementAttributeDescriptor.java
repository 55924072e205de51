/*
 * Describes one element attribute for viewers: a display name, id, default flag, and an image
 * given directly or as a file path. Built from a configuration element, it reads the name,
 * attributeId and image attributes. A trailing "_X" is stripped from the id to mark the attribute
 * non-default, and the image path is resolved against the declaring plug-in's install path.
 * getImage creates the image lazily; dispose releases it only when it came from a path.
 */
package com.ibm.xtools.common.core.internal.services.explorer;

import com.ibm.xtools.common.core.internal.CommonCoreDebugOptions;
import com.ibm.xtools.common.core.internal.CommonCorePlugin;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import com.ibm.xtools.common.core.internal.CommonCoreStatusCodes;

/**
 * Describes a single element attribute: its display name, id and image.
 */
public class ElementAttributeDescriptor
		implements IElementAttributeDescriptor
{
	/**
	 * True when the declared id lacked the "_X" suffix, or when a constructor passed true.
	 */
	private boolean isDefaultAttribue;

	private String dispalyName;

	private String id;

	private String imagePath;

	/**
	 * Either handed to a constructor or created from imagePath on the first getImage call.
	 */
	private Image image;

	private String declaringPluginInstallPath;

	public ElementAttributeDescriptor(String dispalyName, String id, String imagePath)
	{
		this(dispalyName, id, imagePath, false);
	}
	
	public ElementAttributeDescriptor(String dispalyName, String id, String imagePath, boolean isDefaultAttribue)
	{
		this.dispalyName = dispalyName;
		this.id = id;
		this.imagePath = imagePath;
		this.isDefaultAttribue = isDefaultAttribue;
	}
	
	/**
	 * No image path is set here, so dispose leaves this image alone and the caller keeps ownership
	 * of it.
	 */
	public ElementAttributeDescriptor(String dispalyName, String id, Image image, boolean isDefaultAttribue)
	{
		this.dispalyName = dispalyName;
		this.id = id;
		this.image = image;
		this.isDefaultAttribue = isDefaultAttribue;
	}
	
	public ElementAttributeDescriptor(IConfigurationElement configurationElement, String aDeclaringPluginInstallPath)
	{	
		setDeclaringPluginInstallPath(aDeclaringPluginInstallPath);
				
		String displayName = configurationElement.getAttribute("name"); //$NON-NLS-1$
		setDispalyName(displayName);

		String attributeId = configurationElement.getAttribute("attributeId"); //$NON-NLS-1$
		// Sets both the id and the default flag from the one declared value.
		processAttributeId(attributeId);
		
		String imagePathAttribute = configurationElement.getAttribute("image"); //$NON-NLS-1$
		if ( imagePathAttribute != null)
		{
			
			// An empty image attribute uses the install path itself; otherwise the value is
			// appended. Example: install path "/p" plus "icons/a.gif" gives "/p/icons/a.gif" in
			// the platform's form.
			setImagePath(imagePathAttribute.length() > 0
					? new Path(aDeclaringPluginInstallPath).append(imagePathAttribute)
							.toOSString()
					: aDeclaringPluginInstallPath);
		}
		
		// Only reports the problem; the descriptor is still built, e.g. a missing attributeId
		// leaves id null and isDefault true.
		if ( displayName == null || attributeId == null || imagePathAttribute == null)
		{
			handleInvalidElement(configurationElement);
		}		
	}
	
	/**
	 * @param element
	 */
	protected static void handleInvalidElement(IConfigurationElement element)
	{
		// The message names the declaring extension and the element, and is both traced and logged
		// as an error.
		String message = MessageFormat
				.format(
						"Invalid XML element ({0}).", //$NON-NLS-1$
						new Object[] { element.getDeclaringExtension().toString() + ":" + element.getName() }); //$NON-NLS-1$
		
		Trace.trace(CommonCorePlugin.getDefault(), CommonCoreDebugOptions.SERVICES_CONFIG, message);
		Log.error(CommonCorePlugin.getDefault(), CommonCoreStatusCodes.SERVICE_FAILURE, message);
	}
	
	/**
	 * Strips the "_X" suffix marking a non-default attribute.
	 * 
	 * @param declaredId
	 */
	private void processAttributeId(String declaredId)
	{			
		boolean hasSuffix = declaredId != null && declaredId.endsWith("_X"); //$NON-NLS-1$
		if ( hasSuffix)
		{
			// Example: "size_X" becomes id "size" with isDefault false, while "size" stays "size"
			// with isDefault true.
			declaredId = declaredId.substring(0, declaredId.length() - ("_X".length())); //$NON-NLS-1$
		}
		// A null id has no suffix, so it counts as default.
		setIsDefault(!hasSuffix);
		setId(declaredId);
	}
	
	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IElementAttributeDescriptor#getText()
	 */
	public String getText()
	{
		return dispalyName;
	}

	/**
	 * @return Returns the id.
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * @param dispalyName
	 *            The dispalyName to set.
	 */
	private void setDispalyName(String dispalyName)
	{
		this.dispalyName = dispalyName;
	}

	/**
	 * @param id
	 *            The id to set.
	 */
	private void setId(String id)
	{
		this.id = id;
	}

	/**
	 * @return Returns the imagePath.
	 */
	private String getImagePath()
	{
		return imagePath;
	}

	/**
	 * @param imagePath
	 *            The imagePath to set.
	 */
	private void setImagePath(String imagePath)
	{
		this.imagePath = imagePath;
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

	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IElementAttributeDescriptor#isDefault()
	 */
	public boolean isDefault()
	{
		return isDefaultAttribue;
	}

	/**
	 * @param isDefault The default flag to set.
	 */
	private void setIsDefault(boolean isDefault)
	{
		this.isDefaultAttribue = isDefault;
	}

	/* 
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IElementAttributeDescriptor#getImage()
	 */
	public Image getImage()
	{
		// Create the image lazily
		if ( image == null && getImagePath() != null)
			image = new Image(Display.getCurrent(), new Path(getImagePath()).toOSString());
		// Later calls return the same Image until dispose clears it, and the image is created on
		// the current thread's display.
		return image;
	}
	
	/*
	 * @see com.ibm.xtools.common.core.internal.services.explorer.IElementAttributeDescriptor#dispose()
	 */
	public void dispose()
	{
		// Only path-loaded images are released; an image handed to a constructor stays with its
		// owner.
		if ( getImagePath() != null && image != null)
		{
			image.dispose();
			// Clearing the field lets a later getImage recreate the image from the path.
			image = null;
		}			
	}
}
