package com.ibm.xtools.uml2.msl.internal.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Transition;

import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

/**
 * Queries on UML elements.
 */
public class UML2Util {

	private UML2Util() {
		super();
	}

	/**
	 * The relationships that relate the element, and the transitions and
	 * activity edges that start or end at it, anywhere in its resource set.
	 * 
	 * @param element the element
	 * @return the relationships, transitions and edges (a new list)
	 */
	public static Collection getRelationships(Element element) {
		// The result is added to below, so it must be a list that can be changed.
		List result = ElementOperations.getRelationshipsUsingReverseReferences(element);
		Resource resource = element.eResource();
		// The search uses the widest scope available: the resource set, else the resource, else
		// the tree under the element's root container.
		Collection usages = resource == null
			? EcoreUtil.UsageCrossReferencer.find(element, EcoreUtil.getRootContainer(element))
			: resource.getResourceSet() == null ? EcoreUtil.UsageCrossReferencer.find(element, resource)
				: EcoreUtil.UsageCrossReferencer.find(element, resource.getResourceSet());
		for (Iterator i = usages.iterator(); i.hasNext();) {
			EObject user = ((EStructuralFeature.Setting) i.next()).getEObject();
			// Only transitions and activity edges whose source or target is the element count. Any
			// other referencing object is ignored. && binds tighter than ||.
			boolean connects = user instanceof Transition
				&& (((Transition) user).getSource() == element || ((Transition) user).getTarget() == element)
				|| user instanceof ActivityEdge
				&& (((ActivityEdge) user).getSource() == element || ((ActivityEdge) user).getTarget() == element);
			// The contains check avoids duplicates. An edge whose source and target are both the
			// element yields two settings, and the edge may already be in the result.
			if (connects && !result.contains(user)) {
				result.add(user);
			}
		}
		return result;
	}
}
