/*
 * Save configuration for rules, metrics, categories and templates, which all share one link and so
 * one resource set and root. A caller-supplied map from object to file name overrides the default
 * naming for the objects it lists.
 */
package com.ibm.r2a.internal.engine.extension.persist.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleTemplate;

public final class EngineDataSaveConfiguration extends AbstractBaseEngineDataSaveConfiguration 
{
	
	public EngineDataSaveConfiguration(URI base, Map clazz_map)
	{
		super(base);
	
		getBindMap().clear();
		
		BaseResourceLink eng = new BaseResourceLink(new MemoryFileExtension(clazz_map, new DefaultEngineObjectFileExtension()));
		
		// These types are bound by interface, so concrete classes resolve through the supertype
		// scan in the parent configuration.
		bind(IRule.class, eng);
		bind(IMetric.class, eng);
		bind(ICategory.class, eng);
		bind(IRuleTemplate.class, eng);
	}

	public Map getSaveOptions()
	{
		Map data = new HashMap();
		data.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);		
		data.put(XMLResource.OPTION_ENCODING, "UTF-8");
		return data;
	}
}
