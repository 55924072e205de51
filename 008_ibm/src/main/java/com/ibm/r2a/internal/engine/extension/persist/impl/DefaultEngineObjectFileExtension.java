/*
 * Names storage for engine objects. Each type family gets its own folder segment. Each object gets
 * a file named after its getName value, stripped of spaces and of characters invalid in Windows
 * file names, with an .emf suffix.
 */
package com.ibm.r2a.internal.engine.extension.persist.impl;

import com.ibm.r2a.internal.engine.ICategory;
import com.ibm.r2a.internal.engine.IMetric;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.IRuleTemplate;
import com.ibm.r2a.internal.engine.extension.persist.IFileExtension;
import com.ibm.r2a.internal.engine.IRuleEngine;

public final class DefaultEngineObjectFileExtension implements IFileExtension
{
	/**
	 * Do not allow for additional sub hierarchy to be defined
	 * as that is the implementors responsibility
	 * 
	 * SAVED TO DISK
	 */
	public static final String RULEEXT = "rules";
	public static final String METRICEXT = "metrics";
	public static final String TEMPLATEEXT = "templates";
	public static final String CATEXT = "categories";
	
	public static final String ENGINEEXT = "engines";
	
	
	/**
	 * Save at top level
	 */
	public static final String FLATEXT = "";
	private static final String EMFEXT = "emf";
	
	public DefaultEngineObjectFileExtension() 
	{
	}
	
	public String getExtension(Class req_class) 
	{
		// The checks run in this order and the first match wins, so a class implementing both
		// IRule and IMetric goes under rules. Classes that match none get FLATEXT and are stored
		// at the root.
		if(IRule.class.isAssignableFrom(req_class))
		{
			return RULEEXT;
		}
		
		if(IMetric.class.isAssignableFrom(req_class))
		{
			return METRICEXT;
		}		
		
		if(IRuleTemplate.class.isAssignableFrom(req_class))
		{
			return TEMPLATEEXT;
		}
		
		if(IRuleEngine.class.isAssignableFrom(req_class))
		{
			return ENGINEEXT;
		}
		
		if(ICategory.class.isAssignableFrom(req_class))
		{
			return CATEXT;
		}		
		
		return FLATEXT;
	}
	
	public String getName(Object req_object) 
	{
		// Example: a rule named "My Rule.v2" becomes MyRulexv2 after filtering, then
		// MyRulexv2.emf.
		return  new StringBuffer(filterName(getBaseName(req_object))).append(getExtensionFile()).toString();
	}
	
	/**
	 * Return the associated file extension.
	 * 
	 * @return
	 */
	protected String getExtensionFile()
	{
		return "." + EMFEXT;
	}
	
	protected String getBaseName(Object obj)
	{
		if(obj instanceof IRule)
		{
			return ((IRule)obj).getName();
		}
		else
		if(obj instanceof IMetric)
		{
			return ((IMetric)obj).getName();
		}		
		else
		if(obj instanceof IRuleTemplate)
		{
			return ((IRuleTemplate)obj).getName();
		}
		else
		if(obj instanceof ICategory)
		{
			return ((ICategory)obj).getName();
		}		
		
		
		return FLATEXT;
	}
	
	private static String filterName(String obj)
	{
		// Spaces are removed outright, while each listed character is replaced with 'x', so "a.b"
		// and "a:b" both give "axb".
		String x = obj.replaceAll(" ","");
		for(int i=0;i<win32.length;i++)
		{
			if(x.indexOf(win32[i]) >= 0)
			{
				x = x.replace(win32[i],empty);
			}
		}
		return x;
	}
	
	private static char empty = 'x';	
	private static char[] win32 = new char[]{
		'.',
		'/',
		'\\',
		':',
		'*',
		'?',
		'"',
		'<',
		'>',
		'|'
	};
    
    

}
