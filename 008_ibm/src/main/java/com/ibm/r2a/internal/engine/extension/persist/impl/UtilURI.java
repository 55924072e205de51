package com.ibm.r2a.internal.engine.extension.persist.impl;

import org.eclipse.emf.common.util.URI;

/**
 * Helper class to centralize URI handling.
 */
public final class UtilURI 
{
	private UtilURI()
	{		
	}
	
    public static URI getExtendedURI(URI baseURI, String suffix)
    {
        // Appends to the path even if the base URI ends in "/", which gives an empty segment
        // before the suffix. A relative path such as "sub/x.emf" gives one segment per part.
        return baseURI.appendSegments(suffix.split("/"));
    }
}
