/*
 * Lazily finds the wizard contributed for the WebServices target of the generation plugin's
 * testGenerators extension point and caches it. read scans each configuration element of each
 * extension, instantiates the class attribute of every element whose target matches, and keeps the
 * result in wiz so later calls skip the registry.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.util;

import com.ibm.rational.test.ct.generation.NXTGenerationPlugin;
import com.ibm.rational.test.ct.generation.etools.NXTGenerationEtoolsPlugin;
import com.ibm.rational.test.ct.generation.ui.wizards.NXTTestPatternWizard;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the test generators extension point and creates the
 * wizard registered for the Web Services target.
 */
public class WsdlExtensionReader {

	private NXTTestPatternWizard wiz = null;

	public NXTTestPatternWizard read()
	{
		// The cache is filled only when a wizard is created; a missing extension point or no match
		// returns null, and the next call scans again.
		if (wiz == null)
		{
			IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
			IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint(NXTGenerationPlugin.getPluginId(),
				"testGenerators"); //$NON-NLS-1$
			
			if (extensionPoint == null)
				return null;
				
			IConfigurationElement[] configElements = null;
			IExtension[] extensions = extensionPoint.getExtensions();
			try {
				for (int iExtension = 0; iExtension < extensions.length; ++iExtension)
				{
					configElements = extensions[iExtension].getConfigurationElements();
					for (int iTagDef = 0; iTagDef < configElements.length; ++iTagDef)
					{
						String target = configElements[iTagDef].getAttribute("target"); //$NON-NLS-1$
						// There is no break, so when several elements match, each one is
						// instantiated and the last one created is kept.
						if (target != null && target.equals("WebServices")) //$NON-NLS-1$
							wiz = 
								(NXTTestPatternWizard) configElements[iTagDef].createExecutableExtension("class"); //$NON-NLS-1$
					}
				}
			}
			catch (CoreException e) {
				// A failure to create one extension stops the whole scan, but any wizard created
				// before it is still cached and returned.
				Log.error(NXTGenerationEtoolsPlugin.getDefault(), 8424, "Unable to create an instance", e); //$NON-NLS-1$
			}	
		}
		return wiz;
	}
}
