/*
 * Resource link that builds file URIs from an IFileExtension. The root URI plus the class's
 * sub-path gives the folder, and the object's name gives the file. Each link owns its own EMF
 * resource set.
 */
package com.ibm.r2a.internal.engine.extension.persist.impl;

import com.ibm.r2a.internal.engine.extension.persist.IFileExtension;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

class BaseResourceLink extends AbstractResourceLink
{

	public BaseResourceLink(IFileExtension ff)
	{
		extension = ff;
		resSet = new ResourceSetImpl();
		// Gives the link a root before any configuration calls setRootURI.
		setRootURI(URI.createFileURI(""));		
	}
	
	/*
	 * @see com.ibm.r2a.internal.engine.extension.persist.impl.AbstractResourceLink#getResourceSet()
	 */
	protected ResourceSet getResourceSet()
	{
		return resSet;
	}	
		
	/*
	 * @see com.ibm.r2a.internal.engine.extension.persist.impl.AbstractResourceLink#getUri(java.lang.Object)
	 */
	protected URI getUri(Object reqObj)
	{
		// Example with DefaultEngineObjectFileExtension and root file:/data: a rule named "My
		// Rule" gets folder file:/data/rules and file MyRule.emf, giving
		// file:/data/rules/MyRule.emf.
		return getExtendedURI(getUri(reqObj.getClass()), getFileExtension().getName(reqObj));
	}
	
	/*
	 * @see com.ibm.r2a.internal.engine.extension.persist.IResourceLink#getUri(java.lang.Class)
	 */
	public URI getUri(Class clazz)
	{
		return getExtendedURI(getRootURI(),getFileExtension().getExtension(clazz));
	}
	
    /**
     * @param clazz
     * @param extFile
     * @return
     */
    protected URI getExtendedURI(URI clazz, String extFile)
    {
        return UtilURI.getExtendedURI(clazz, extFile);
    }	
	
    protected IFileExtension getFileExtension()
    {
    	return extension;
    }
	
	protected IFileExtension extension;
	protected ResourceSet resSet;

	/*
	 * @see com.ibm.r2a.internal.engine.extension.persist.IResourceLink#getResourceURI(java.lang.Object)
	 */
	public URI getResourceURI(Object object) 
	{
		return getUri(object);
	}
}
