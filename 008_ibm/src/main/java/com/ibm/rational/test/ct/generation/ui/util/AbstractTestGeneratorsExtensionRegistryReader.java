/*
 * Loads a wizard object contributed through this plug-in's "abstractTestGenerators" extension
 * point and keeps it in the instance. read walks every configuration element of every extension
 * and instantiates its "class" attribute. When there are several contributions, the last one
 * created is the one returned.
 */
package com.ibm.rational.test.ct.generation.ui.util;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public class AbstractTestGeneratorsExtensionRegistryReader
{
	public final static String PLUGIN_POINT = "abstractTestGenerators"; //$NON-NLS-1$
	public final static String WIZARD = "wizard"; //$NON-NLS-1$
	public final static String CATEGORY = "category"; //$NON-NLS-1$
	public final static String ID = "id"; //$NON-NLS-1$

	private NXTTestPatternWizard wiz = null;

	
	public AbstractTestGeneratorsExtensionRegistryReader()
	{
	}
	
	public NXTTestPatternWizard read()
	{
		// Only a non-null result is kept, so when nothing was created each call queries the
		// extension registry again.
		if (wiz != null)
			return wiz;
		
		IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(NXTGenerationPlugin.getPluginId(), PLUGIN_POINT);
		if(extensionPoint == null) 
			return null;
	
		IExtension[] extensions = extensionPoint.getExtensions();
	
		// A CoreException from any element ends both loops; the instance built before it, or null,
		// is what gets returned.
		try
		{
			for(int i=0;i<extensions.length;i++)
			{
				IExtension element = extensions[i];
				IConfigurationElement[] wizardElements = element.getConfigurationElements();
				
				for(int j=0; j< wizardElements.length; j++)
				{
				wiz = (NXTTestPatternWizard) wizardElements[j].createExecutableExtension("class"); //$NON-NLS-1$
				}
			}
		}
		catch (CoreException ex) {
				Log.error(NXTGenerationPlugin.getDefault(), 8049, "Unable to create an instance", ex);
		}
		
		return wiz;
	}
}
