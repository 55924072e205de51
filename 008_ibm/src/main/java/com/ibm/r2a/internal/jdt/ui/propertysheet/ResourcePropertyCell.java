package com.ibm.r2a.internal.jdt.ui.propertysheet;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;

/**
 * Editor for editing resource names.  Presents a 
 * dialog for selecting a resource.
 */
public class ResourcePropertyCell extends AbstractJavaElementPropertyCell
{

/**
 * Override parent's method.  Verify that this Java element is a resource.
 * Returns true if a resource was found, otherwise false.
 */
protected boolean satisfies(Object element)
{
	IResource resource = getResource(element);
	
	return resource != null;
}
/**
 * Return selected object as an IResource (ResourcePropertyCell only)
 */
protected Object select(Object element)
{
	return getResource(element);
}
/**
 * Return IResource element corresponding to the specified element.
 */
protected IResource getResource(Object element)
{
	IResource resource = null;
	// Any Java element with an underlying resource qualifies; those without one give null and are
	// rejected.
	if (element instanceof IResource)
		resource = (IResource) element;
	else if(element instanceof IJavaElement)
		resource = ((IJavaElement) element).getResource();
	return resource;
}

}
