package com.ibm.xtools.comparemerge.emf.internal.deltaresolver;

import com.ibm.xtools.comparemerge.emf.internal.util.Assert;

import java.util.Iterator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMIResource;

/**
 * 
 * Special cloner that handles XMIResources special
 *  
 */
public class Cloner extends EcoreUtil.Copier {
	/**
	 * IDs are copied only when this resource is an XMIResource.
	 */
	private Resource targetResource;

	/**
	 * The target resource
	 * 
	 * @param targetResource
	 *            the target resource in which to set IDs, etc.
	 */
	public Cloner(Resource targetResource) {
		super();
		Assert.isNotNull(targetResource, "Null target resource"); //$NON-NLS-1$
		this.targetResource = targetResource;
	}

	/**
	 * Copies the object using the copier
	 */
	public EObject copy(EObject eobject) {
		// The source object must belong to an XMIResource when the target is one, because the cast
		// fails otherwise.
		EObject eclone = super.copy(eobject);

		if (targetResource instanceof XMIResource) {
			XMIResource sourceResource = (XMIResource) eobject.eResource();
			XMIResource xmiResource = (XMIResource) targetResource;

			String strId = sourceResource.getID(eobject);
			xmiResource.setID(eclone, strId);
		}

		return eclone;
	}

	/**
	 * Only copies the object and its changeable, non-derived attributes,
	 * without any children. Note that source and target objects may not be
	 * in the same resources.
	 */
	public EObject copyObjectOnly(EObject eobject) {
		// put records the original-to-clone mapping. Later reference copying by this copier can
		// then resolve the clone.
		EObject eclone = createCopy(eobject);
		put(eobject, eclone);

		for (Iterator it = eobject.eClass().getEAllStructuralFeatures()
				.iterator(); it.hasNext();)
		{
			EStructuralFeature estructuralfeature = (EStructuralFeature) it
					.next();
			// Only changeable, non-derived attributes are copied. References and containment are
			// skipped, so the clone has no children.
			if (estructuralfeature.isChangeable()
					&& !estructuralfeature.isDerived()
					&& (estructuralfeature instanceof EAttribute)) {
				copyAttribute((EAttribute) estructuralfeature, eobject, eclone);
			}
		}

		if (targetResource instanceof XMIResource) {
			XMIResource sourceResource = (XMIResource) eobject.eResource();
			XMIResource xmiResource = (XMIResource) targetResource;

			String strId = sourceResource.getID(eobject);
			xmiResource.setID(eclone, strId);
		}

		return eclone;
	}	
}
