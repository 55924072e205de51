/*
 * Save configuration for rule engines: it binds the engine interface to a link using the default
 * engine naming and returns XML save options.
 */
package com.ibm.r2a.internal.engine.extension.persist.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import com.ibm.r2a.internal.engine.IRuleEngine;

class BaseEngineSaveConfiguration extends AbstractBaseSaveConfiguration
{
	
	public BaseEngineSaveConfiguration(URI base)
	{
		super(base);
		
		// Engines are stored through the default engine object file extension
		bind(IRuleEngine.class, new BaseResourceLink(new DefaultEngineObjectFileExtension()));
	}
	
	public Map getSaveOptions()
	{
		// A new map is built on each call, so a caller that changes the options does not affect
		// later saves.
		Map data = new HashMap();
		data.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);		
		data.put(XMLResource.OPTION_ENCODING, "UTF-8");
		return data;
	}

}
