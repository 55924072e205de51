package com.ibm.xtools.comparemerge.msl.internal.utils;

import com.ibm.xtools.comparemerge.emf.internal.matcher.MatcherImpl;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.internal.operation.StereotypeOperations;

/**
 * Matches objects by XMI id, except stereotype applications, which get an id built from their
 * container's matching id and the stereotype's id.
 */
public class MSLMatcher
		extends MatcherImpl
{
	public static final String REF_SEPARATOR = ","; //$NON-NLS-1$

	public EObject findImpl(Resource resource, String uriFragment) {

		return resource.getEObject(uriFragment);
	}

	/**
	 * Gets the matching id for the specified object
	 */
	public String getMatchingIdImpl(Resource resource, EObject object) {

		/*
		 * If the object is a UML Stereotype instance, use the stereotype id
		 * and the container id as the matching id. Otherwise the object's id
		 * value (xmi:id) is returned.
		 */
		String matchingId = null;

		// The object must belong to the resource passed in, since its ids and URI fragments are
		// read from that resource.
		Assert.isTrue(resource == object.eResource());

		if (isStereoTypeInstance(object)) {
			Stereotype sType = StereotypeOperations.getStereotype(object);
			if (sType != null) {
				Resource stereotypeResource = sType.eResource();
				XMIResource xmiResource = (XMIResource) stereotypeResource;
				String stereoTypeId = xmiResource.getID(sType);
				String uriFragment = resource.getURIFragment(object);

				String parentID = getMatchingId(resource, object.eContainer());
				StringBuffer sb = new StringBuffer();
				// The MATCHING_ID prefix is added only when the parent id counts as real; the id
				// then reads parentId:stereotypeId, for example MATCHING_IDabc:s1 for parent abc
				// and stereotype s1.
				if (isRealId(parentID)) {
					sb.append("MATCHING_ID"); //$NON-NLS-1$
				}
				sb.append(parentID);
				sb.append(":"); //$NON-NLS-1$
				sb.append(stereoTypeId);
				matchingId = sb.toString();

				// Map the matching id to the object's uri fragment
				matchingIdToIdMap.addObject(matchingId, uriFragment);
			}
		}

		// If the matching id is null, two possibilities:
		// 1) The object is not a stereotype application
		// 2) The object is a stereotype application but it has not been applied.
		if (matchingId == null) {
			XMIResource xmiResource = (XMIResource) resource;
			matchingId = xmiResource.getID(object);
			// Objects without a stereotype id must have a non-empty XMI id, else the assertion
			// fails.
			Assert.isTrue(matchingId.length() > 0);
		}

		return matchingId;
	}

	private boolean isStereoTypeInstance(EObject object) {
		EObject container = object.eContainer();
		if (container != null) {
			if (container.eClass() == EcorePackage.eINSTANCE.getEAnnotation()) {
				EAnnotation annotation = (EAnnotation) container;
				if ("appliedStereotypes".equals(annotation.getSource())) { //$NON-NLS-1$
					// Compares the eClass of the containing feature with that of the contents
					// reference, so any containing feature that is a reference passes, not just
					// contents.
					if (object.eContainingFeature().eClass() == EcorePackage.eINSTANCE
						.getEAnnotation_Contents().eClass()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public String getMatchingId(Resource resource, EObject object) {
		// eObjectShortcut annotations skip the base lookup and take the id from getMatchingIdImpl
		// directly.
		if (object.eClass() == EcorePackage.eINSTANCE.getEAnnotation()
				&& "eObjectShortcut".equals(((EAnnotation) object).getSource())) //$NON-NLS-1$
		{
			return getMatchingIdImpl(resource, object);
		}
		return super.getMatchingId(resource, object);
	}
}
