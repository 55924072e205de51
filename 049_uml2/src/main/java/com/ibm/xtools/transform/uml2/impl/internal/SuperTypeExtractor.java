/*
 * Lists the direct generals of a class or interface, one per generalization in the model's order,
 * so the enclosing transform can recurse into each. UML2Impl builds both the superclass extractor
 * and the super-interface extractor from this class, with different ids.
 */
package com.ibm.xtools.transform.uml2.impl.internal;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Interface;

public class SuperTypeExtractor extends AbstractContentExtractor 
{
	public SuperTypeExtractor() 
	{
		super();
	}

	public SuperTypeExtractor(String id, AbstractTransform transform) 
	{
		super(id, transform);
	}

	public boolean canAccept(ITransformContext context) 
	{
		return (context.getSource() instanceof org.eclipse.uml2.Class ||
				context.getSource() instanceof Interface); 
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.xtools.transform.core.IContentExtractor#execute(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public Collection execute(ITransformContext context) 
	{
		// A classifier with no generalizations yields an empty list, which ends the recursion on
		// that branch.
		Classifier classifier = (Classifier) context.getSource();
		ArrayList generals = new ArrayList();
		Iterator iterator = classifier.getGeneralizations().iterator();
		while (iterator.hasNext())
		{
			Generalization general = (Generalization) iterator.next();
			generals.add(general.getGeneral());
		}
		
		return generals;
	}
}
