package com.ibm.r2a.internal.engine.extension.persist.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;

public final class EngineDataSaveConfiguration extends AbstractBaseEngineDataSaveConfiguration 
{
	
	public EngineDataSaveConfiguration(URI base, Map clazz_map)
	{
		super(base);
	
		// Clears anything bound by the superclasses, so only the four bindings below remain;
		// engines then fall back to the default link.
		getBindMap().clear();
		
		// One link is shared by all four types; names and extensions come from clazz_map first,
		// then from the default rules.
		BaseResourceLink eng = new BaseResourceLink(new MemoryFileExtension(clazz_map, new DefaultEngineObjectFileExtension()));
		
		bind(ruleClass == null ? (ruleClass = loadClass("com.ibm.r2a.internal.engine.IRule")) : ruleClass, eng);
		bind(metricClass == null ? (metricClass = loadClass("com.ibm.r2a.internal.engine.IMetric")) : metricClass, eng);
		bind(categoryClass == null ? (categoryClass = loadClass("com.ibm.r2a.internal.engine.ICategory")) : categoryClass, eng);
		bind(templateClass == null ? (templateClass = loadClass("com.ibm.r2a.internal.engine.IRuleTemplate")) : templateClass, eng);
	}

	public Map getSaveOptions()
	{
		Map data = new HashMap();
		data.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);		
		data.put(XMLResource.OPTION_ENCODING, "UTF-8");
		return data;
	}

	static Class ruleClass;
	static Class metricClass;
	static Class categoryClass;
	static Class templateClass;
    
    static Class loadClass(String p1)
    {
        try
        {
            return Class.forName(p1);
        }
        catch(ClassNotFoundException e)
        {
            NoClassDefFoundError x = new NoClassDefFoundError();
            throw (NoClassDefFoundError)x.initCause(e);
        }
    }
}
