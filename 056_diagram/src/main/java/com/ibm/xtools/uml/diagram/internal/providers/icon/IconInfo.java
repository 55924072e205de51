/*
 * Bundles an EObject with a DiagramIconType and answers adapter queries for either, which is the
 * hint shape DiagramIconProvider reads.
 */
package com.ibm.xtools.uml.diagram.internal.providers.icon;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

public class IconInfo implements IAdaptable
{
	
	private EObject eObject;
	private DiagramIconType type;
	
	/**
	 * Cached DiagramIconType class, filled by Class.forName on the first getAdapter call.
	 */
	static Class diagramIconTypeClass;
	
	public IconInfo(EObject eObject, DiagramIconType type)
	{
		this.eObject = eObject;
		this.type = type;
	}
	
	/* 
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter)
	{
		Class diClass;
		
		if(diagramIconTypeClass == null)
		{
	    	try
	    	{
	    		diClass = Class.forName("com.ibm.xtools.uml.diagram.internal.providers.icon.DiagramIconType");//$NON-NLS-1$
	    	}
	    	catch(ClassNotFoundException e)
	    	{
	    		throw new NoClassDefFoundError(e.getMessage());
	    	}
	    	
	    	diagramIconTypeClass = diClass;
		}
		
		// The type is checked first, so a DiagramIconType query returns the stored type even when
		// that type is null.
		if(adapter.equals(diagramIconTypeClass))
		{
			return this.type;
		}
		
		// Any class that the element's runtime class can be assigned to returns the element, such
		// as EObject or Property for a property. Any other class gives null.
		if(this.eObject != null && adapter.isAssignableFrom(eObject.getClass()))
		{
			return this.eObject;
		}
		return null;
	}
}
