/*
 * Provides one shared resource manager tied to the plug-in instance, loading message resources
 * when it initializes; getI18NString resolves a key through that shared instance.
 */
package com.ibm.xtools.publish.uml2.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.publish.uml2.internal.UML2PublishPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Resource manager for the UML2Publish plug-in.
 */
public class UML2PublishResourceManager extends AbstractResourceManager
{
	@Override
	protected Plugin getPlugin()
	{
		return UML2PublishPlugin.getInstance();
	}

	@Override
	protected void initializeResources()
	{
		initializeMessageResources();
	}

	public static AbstractResourceManager getInstance()
	{
		return theResourceManager;
	}

	public static String getI18NString(String key)
	{
		return getInstance().getString(key);
	}

	/**
	 * Created when the class initializes, so getInstance and getI18NString never see this field
	 * unset.
	 */
	private static UML2PublishResourceManager theResourceManager = new UML2PublishResourceManager();
}
