package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Manifestation;

/**
 * Extracts the sources of an artifact. The sources are the target elements of the
 * Manifestation dependencies of which the artifact is the client.
 */
public class CPPArtifactExtractor
	extends AbstractContentExtractor
{

	public CPPArtifactExtractor()
	{
		super();
	}

	/**
	 * Returns null for any source that is not an Artifact.
	 */
	public Collection execute(ITransformContext context)
	{
		Object source = context.getSource();
		if (source instanceof Artifact == false)
			return null;

		return getElementList((Artifact) source);
	}

	/**
	 * Collects every resolved target of the artifact's Manifestation dependencies, in order;
	 * targets that resolve to null are skipped, and duplicates are kept.
	 */
	public static ArrayList getElementList(Artifact source)
	{
		/* Response */
		ArrayList result = new ArrayList();

		/* Client Dependencies */
		List allReferences = source.getClientDependencies();

		/* Check all references for a dependency that is a Manifestation */
		Iterator i = allReferences.iterator();
		while (i.hasNext())
		{
			InternalEObject reference = (InternalEObject) i.next();
			// Client dependencies may be proxies, so each one is resolved before its type is
			// checked.
			EObject element = ProxyUtil.resolve(reference);
			if (element instanceof Manifestation)
			{
				List targets = ((Dependency) element).getTargets();

				Iterator j = targets.iterator();
				while (j.hasNext())
				{
					InternalEObject target = (InternalEObject) j.next();
					EObject targetElement = ProxyUtil.resolve(target);
					if (targetElement != null)
					{
						/* We support nested sources, do source substitution as necessary */
						result.add(CPPTransform.substituteNestedSource(targetElement));
					}
				}
			}
		}

		return result;
	}
}
