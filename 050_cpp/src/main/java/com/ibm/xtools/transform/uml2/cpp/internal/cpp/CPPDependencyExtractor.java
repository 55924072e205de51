package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Classifier;

/**
 * Content Extractor used to extract dependent elements that should be generated, and add them to
 * the list of dependent elements.
 */
public class CPPDependencyExtractor
		extends AbstractContentExtractor
{
	public CPPDependencyExtractor()
	{
	}

	public CPPDependencyExtractor(String id, AbstractTransform transform)
	{
		super(id, transform);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractContentExtractor#canAccept(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public boolean canAccept(ITransformContext context)
	{
		return context.getSource() instanceof Classifier;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractExtractor#execute(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public Collection execute(ITransformContext context)
	{
		Object source = context.getSource();

		return getElementList((Classifier) source);
	}

	/**
	 * Returns the resolved client dependencies of the classifier; unresolvable references are
	 * dropped, so the list may be empty but never null.
	 */
	protected ArrayList getElementList(Classifier source)
	{
		// Pass the elements that this element depends on to the transformation
		ArrayList result = new ArrayList();

		List allReferences = source.getClientDependencies();
		Iterator i = allReferences.iterator();
		while (i.hasNext())
		{
			// Because references from the elements are InternalEObject we resolve them.
			InternalEObject ref = (InternalEObject) i.next();
			// Resolving may return null for a proxy that cannot be loaded.
			EObject target = ProxyUtil.resolve(ref);

			// Add every target that could be resolved to the results.
			if (target != null)
			{
				result.add(target);
			}
		}
		return result;
	}

}
