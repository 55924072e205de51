package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.IsElementKindCondition;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.ecore.EClass;

/**
 * Content Extractor used to extract elements that should be generated, and add them to the list of
 * elements.
 */
public class CPPFilterExtractor
		extends AbstractContentExtractor
{
	private final IsElementKindCondition elementTypeCondition;

	public CPPFilterExtractor(EClass type)
	{
		this.elementTypeCondition = new IsElementKindCondition(type);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractExtractor#execute(com.ibm.xtools.transform.core.ITransformContext)
	 */
	public Collection execute(ITransformContext context)
	{
		// Determine if the model element is of the desired UML type.
		Object source = context.getSource();
		// The source itself is passed on only when it is of the configured type.
		if (this.elementTypeCondition.isSatisfied(source))
		{
			ArrayList result = new ArrayList();
			result.add(source);
			return result;
		}
		else
		{
			// Return null, because there is no sub elements that
			// can be extracted for further transformation.
			return null;
		}

	}
}
