package com.ibm.r2a.internal.engine.extension.persist.impl;

import com.ibm.r2a.internal.engine.extension.persist.IIOConfiguration;

import java.io.File;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * BaseSaver provides a common implementation of saving state from an engine.
 */
public class BaseSaver 
{

	protected void setIOConfiguration(IIOConfiguration appReturnIOConfig)
	{
		saveOptions = appReturnIOConfig;		
	}
	
	protected IIOConfiguration getIOConfiguration()
	{
		return saveOptions;
	}
	
	/**
	 * @throws Exception
	 */
	protected final void save(Object req) throws Exception
	{
		// The object is added to a newly created resource, which takes it as a content root, and
		// the resource is then written out.
		Resource res = getIOConfiguration().getResourceLink(req.getClass()).getResource(req);
		res.getContents().add((org.eclipse.emf.ecore.EObject) req);
		res.save(getOptions());		
	}
	
	/**
	 * Delete the supplied object from the system
	 * @param req
	 * @throws Exception
	 */
	protected void delete(Object req) throws Exception
	{
		URI x = getIOConfiguration().getResourceLink(req.getClass()).getResourceURI(req);
		// Works only when the URI is a file URI; toFileString gives null for other schemes.
		File file = new File(x.toFileString());
		// ignore the return value
		file.delete();
	}
	
	protected Map getOptions()
	{
		// Calls setIOConfiguration before any save or delete, or this throws NullPointerException.
		return saveOptions.getSaveOptions();
	}
	
	private IIOConfiguration saveOptions;
}
