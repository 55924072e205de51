package com.ibm.xtools.comparemerge.emf.model.internal.services;

import java.util.Iterator;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;

/**
 * A custom reflective item provider that gives the best text for a specific {@link EObject}.
 */
public final class CustomReflectiveItemProvider extends ReflectiveItemProvider
{
	public CustomReflectiveItemProvider(AdapterFactory adapterFactory)
	{
		super(adapterFactory); 
	}

	/**
	 * Additionally to the type name display the best feature value in the text
	 */
	public String getText(Object object)
	{
		EObject eObject= (EObject)object;
		EClass eClass= eObject.eClass();
		// for best object text
		EAttribute result= null;
		// find 'name' attribute
		Iterator i= eClass.getEAllAttributes().iterator();
		// Attribute picking order: any attribute named "name" (ignoring case) wins at once;
		// otherwise the first single-valued non-feature-map attribute is taken, and later replaced
		// by the first String attribute if it isn't a String itself.
		while (i.hasNext())
		{
			EAttribute eAttribute= (EAttribute)i.next();
			// if there is 'name' attribute then take it
			if ("name".equalsIgnoreCase(eAttribute.getName())) //$NON-NLS-1$
			{
				result= eAttribute;
				break;
			}
			else if (result==null)
			{
				// skip attributes that are many valued
				if (eAttribute.isMany())
					continue;
				// set the first attribute as a result if there is no attribute with a name 'name'
				if (eAttribute.getEType().getInstanceClass()!=FeatureMap.Entry.class)
					result= eAttribute;
			}
			else
			{
				// second criteria is based on the type instance class. All string attributes should be preferred
				Class eAttributeTypeInstanceClass= eAttribute.getEAttributeType().getInstanceClass();
				// Only the first String attribute can replace a non-String result; after that the
				// result is already a String and stays.
				if (eAttributeTypeInstanceClass==String.class)
				{
					// replace current result with the string type attribute
					if (result.getEAttributeType().getInstanceClass()!=String.class)
						result= eAttribute;
				}
			}
		}
		// get result text
		Object label= result==null ? result : eObject.eGet(result);
		// if there is no text use type name as a result text
		if (label == null)
		{
			// No usable attribute or a null value gives the bare class name, e.g. "Package";
			// otherwise "<Package> util".
			return eClass.getName();
		}
		else
		{
			// create result text based on the EClass name and value of the best feature
			return new StringBuffer("<").append(eClass.getName()).append("> ").append(label.toString()).toString(); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
