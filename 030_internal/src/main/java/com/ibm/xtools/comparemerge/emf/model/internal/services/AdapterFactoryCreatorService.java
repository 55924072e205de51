/*
 * Maps content types to adapter factory creators contributed through the
 * compareMergeAdapterFactories extension point. The singleton's constructor reads every
 * contribution once into configElements, keyed by content type. createAdapterFactory resolves the
 * session's file type to the nearest contributed content type, creates that contribution's class
 * on first use, caches it and delegates to it. It returns null when no type matches or the class
 * cannot be created.
 */
package com.ibm.xtools.comparemerge.emf.model.internal.services;

import com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo;
import com.ibm.xtools.comparemerge.core.internal.utils.Trace;
import com.ibm.xtools.comparemerge.emf.model.internal.CompareMergeEmfModelDebugOptions;
import com.ibm.xtools.comparemerge.emf.model.internal.CompareMergeEmfModelPlugin;

import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.core.runtime.Assert;

/**
 * A service to get the {@link AdapterFactory} for well-known content types.
 */
public class AdapterFactoryCreatorService implements IAdapterFactoryCreator {
	private static final String EXTENSION_POINT = "compareMergeAdapterFactories"; //$NON-NLS-1$
	private static final String CLASS_ATTRIBUTE = "class"; //$NON-NLS-1$
	private static final String CONTENT_TYPE_ATTRIBUTE= "contentTypeId"; //$NON-NLS-1$
	
	/**
	 * Maps IContentType to its contributing IConfigurationElement; if two contributions name the
	 * same type, the later one in the registry order replaces the earlier.
	 */
	private final Hashtable configElements= new Hashtable();
	/**
	 * Maps IContentType to its instantiated creator; it is filled lazily, so contribution classes
	 * are loaded only when a session needs them.
	 */
	private final Hashtable adapterFactoryCreators= new Hashtable();
	/**
	 * Created eagerly, so the extension registry is read when this class is first loaded.
	 */
	private static final AdapterFactoryCreatorService instance= new AdapterFactoryCreatorService();
	
	/**
	 * Constructs the service.
	 */
	protected AdapterFactoryCreatorService()
	{
		super();
		registerExtensions();
	}
	
	/**
	 * Returns the singleton instance of the service.
	 * 
	 * @return The singleton instance of the service.
	 */
	public static AdapterFactoryCreatorService getInstance()
	{
		return instance;
	}
	

	/**
	 * Returns the content type the platform finds for the session's file type, or its closest
	 * ancestor that has a contribution. For example, if type X has no contribution but its base Y
	 * does, Y is returned. It returns null if the file type is null, unknown, or has no
	 * contributed ancestor.
	 */
	private IContentType getContentType(MergeSessionInfo sessionInfo)
	{
		String fileType= sessionInfo.getFileType();
		if (fileType!=null)
		{
			IContentType type= Platform.getContentTypeManager().findContentTypeFor(fileType);
			if (type!=null)
			{
				// If a contribution is present for this type, we are done
				if (configElements.containsKey(type))
					return type;
				// Otherwise, if the content-type is based on another type for which a
				// contribution exists, return this base type
				type= type.getBaseType();
				while (type!=null)
				{
					if (configElements.containsKey(type))
						return type;
					type= type.getBaseType();
				}
			}
		}
		return null;
	}
	
	private void registerExtensions()
	{
		IExtensionRegistry registry= Platform.getExtensionRegistry();
		IConfigurationElement[] elements= registry.getConfigurationElementsFor(CompareMergeEmfModelPlugin.getPluginId(),EXTENSION_POINT);
		for (int i= 0; i<elements.length; i++)
		{
			IConfigurationElement configuration= elements[i];
			// A contribution whose contentTypeId is not known to the platform gets a null content
			// type and is skipped silently.
			String contentTypeId= configuration.getAttribute(CONTENT_TYPE_ATTRIBUTE);
			IContentType contentType= Platform.getContentTypeManager().getContentType(contentTypeId);
			if (contentType!=null)
				configElements.put(contentType,configuration);
		}
	}

	public AdapterFactory createAdapterFactory(MergeSessionInfo sessionInfo)
	{
		// A null session info fails this assertion rather than returning null.
		Assert.isNotNull(sessionInfo);
		
		IContentType type= getContentType(sessionInfo); 
		if (type==null)
			return null;
		
		IAdapterFactoryCreator adapterFactoryCreator= (IAdapterFactoryCreator) adapterFactoryCreators.get(type);
		if (adapterFactoryCreator==null)
		{
			IConfigurationElement element= (IConfigurationElement) configElements.get(type);
			if (element==null)
				return null;

			try
			{
				// The class attribute must name an IAdapterFactoryCreator implementation; a
				// different type would fail this cast.
				adapterFactoryCreator= (IAdapterFactoryCreator) element.createExecutableExtension(CLASS_ATTRIBUTE);
			}
			catch (CoreException e)
			{
				// A creation failure is only traced, leaving the creator null so the method
				// returns null.
				if (Trace.shouldTrace(CompareMergeEmfModelPlugin.getDefault(),CompareMergeEmfModelDebugOptions.EXCEPTIONS_CATCHING))
					Trace.catching(CompareMergeEmfModelPlugin.getDefault(),CompareMergeEmfModelDebugOptions.EXCEPTIONS_CATCHING,getClass(),"createAdapterFactory", e); //$NON-NLS-1$
			}
			// Only successful instances are cached, so a failed contribution is tried again on
			// every later call.
			if (adapterFactoryCreator!=null)
				adapterFactoryCreators.put(type, adapterFactoryCreator);
		}

		if (adapterFactoryCreator!=null)
			return adapterFactoryCreator.createAdapterFactory(sessionInfo);
		
		return null;
	}
}
