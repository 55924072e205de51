/*
 * Yields the interfaces a UML class realizes, so the interface transform can recurse into them.
 * Contracts of the class's Implementation relations come first. Then comes the realizing
 * classifier of each Realization client dependency, when that classifier is an Interface. Nothing
 * is removed, so an interface named by both routes may appear twice.
 */
package com.ibm.xtools.transform.uml2.impl.internal;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Realization;

public class ImplementationExtractor extends AbstractContentExtractor 
{
	public ImplementationExtractor() 
	{
		super();
	}

	public ImplementationExtractor(String id, AbstractTransform transform) 
	{
		super(id, transform);
	}

	public boolean canAccept(ITransformContext context) 
	{
		return context.getSource() instanceof org.eclipse.uml2.Class;
	}

	public Collection execute(ITransformContext context) 
	{
		org.eclipse.uml2.Class clazz = (org.eclipse.uml2.Class) context.getSource();
		ArrayList list = new ArrayList();
		Iterator classIterator = clazz.getImplementations().iterator();
		while (classIterator.hasNext())
		{
			Implementation contract = (Implementation) 
				classIterator.next();
			// Contracts are added without a type check.
			list.add(contract.getContract());
		}
		
		Iterator dependencyIterator = clazz.getClientDependencies().iterator();
		while (dependencyIterator.hasNext())
		{
			// Not type safe
			Object next = dependencyIterator.next();
			// Other client dependencies, and realizations whose classifier is not an interface,
			// are skipped.
			if (next instanceof Realization)
			{
				Realization realize = (Realization) next;
				Classifier classifier = realize.getRealizingClassifier();
				if (classifier instanceof Interface)
					list.add(classifier);
			}
		}
		
		return list;
	}
}
