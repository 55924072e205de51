/*
 * Gives the registries one shared way to resolve a content type id through the platform's content
 * type manager, returning null for a null id.
 */
package com.ibm.xtools.comparemerge.emf.internal.util.registry;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentType;

/**
 * Base class for registries keyed by content type.
 * 
 */
public class ResourceTypeRegistry 
{
	protected static IContentType getContentType(String contentTypeId) 
	{
        return contentTypeId != null
        	? Platform.getContentTypeManager().getContentType(contentTypeId)
            : null;
    }

}
