package com.ibm.xtools.comparemerge.emf.internal.util.resource;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Utility class to perform operations on EMF Resources
 */
public class ResourceUtil {

	/**
	 * Prevent instantiation of ResourceUtil
	 */
	private ResourceUtil() {
	}

	/**
	 * Returns true iff the referenced object reference is in a different resource from the given
	 * container. Note that this will return true if the object is an unresolved proxy.
	 * 
	 * @param ref
	 * @param object
	 * @return boolean - true iff object is in a different resource than ref
	 */
	static public boolean isCrosssResource(EStructuralFeature ref, EObject object) {
		// This runs before any null check, so a null object throws here.
		if (object.eIsProxy()) {
			// let's say that an unresolved proxy is a cross-resource reference
			return true;
		}
		Resource objectResource = object.eResource();
		// A detached object or a missing feature counts as same-resource.
		if (objectResource == null || ref == null) {
			return false;
		}
		// The feature's own resource is compared, which is usually the metamodel's resource, not
		// the resource of the object holding the reference.
		Resource containerResource = ref.eResource();
		if (objectResource != containerResource) {
			// We have a cross-resource reference
			return true;
		}
		return false;
	}

	/**
	 * Returns true iff the referenced object is in a different resource from the given
	 * resource. Note that this will return true if the object is an unresolved proxy. This method
	 * uses <code>object.eResource()</code> instead of <code>object.getContainer().eResource()</code>
	 * so, needs not to specify the FeatureMap entry for the given object.
	 * 
	 * @param resource
	 * @param object
	 * @return boolean - true iff object is in a different resource than resource
	 */
	static public boolean isCrossResource(Resource resource, EObject object) {
		if (object.eIsProxy()) {
			// let's say that an unresolved proxy is a cross-resource reference
			return true;
		}
		Resource objectResource = object.eResource();
		if (objectResource == null || resource == null) {
			return false;
		}
		if (objectResource != resource) {
			// We have a cross-resource reference
			return true;
		}
		return false;
	}

	/**
	 * Compare the two attribute values.
	 * 
	 * @param attribute
	 * @param object1
	 * @param object2
	 * @return the result.
	 */
	static public boolean areAttributeValuesEqual(EAttribute attribute, Object object1, Object object2) {
		boolean rs = true;
		// return true if both are null
		if (object1 == null && object2 == null)
			return rs;

		String strObject1Value = "";//$NON-NLS-1$
		String strObject2Value = "";//$NON-NLS-1$
		if (object1 != null) {
			// A non-EDataType attribute type fails this cast; values are compared by their
			// serialized text, not by equals().
			strObject1Value = EcoreUtil.convertToString((EDataType) attribute.getEType(), object1);
		}
		if (object2 != null) {
			strObject2Value = EcoreUtil.convertToString((EDataType) attribute.getEType(), object2);
		}
		// With one value null, the other is compared against the empty string, so null equals any
		// value that serializes to "".
		if (!strObject1Value.equals(strObject2Value)) {
			rs = false;
		}
		return rs;
	}

	/**
	 * Get the href representation.
	 * 
	 * @param resource
	 * @param object
	 * @return the href representation.
	 */
	static public String getHrefRepresentation(Resource resource, EObject object) {
		// Throws ClassCastException for an EObject that does not implement InternalEObject.
		InternalEObject internalEObject = (InternalEObject) object;
		URI proxyURI = internalEObject.eProxyURI();
		if (proxyURI != null) {
			// * see if the proxyURI contains the .Left (or Right, Ancestor, and
			// Merge)
			String fileName = proxyURI.toString();
			boolean status = false;
			// Only the first marker found in a file name is handled, and a marker counts only when
			// another '.' follows it, as in "model.Left_1.emx".
			String[] prifix = { ".Left_", ".Right_", ".Ancestor_", ".Merge_" };//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			// *************************************************************************
			// if the filename contains .Left_* or .Right_* etc.
			// need to strip them..
			// e.g. convert model.Left_1.emx to model.emx
			for (int i = 0; i < prifix.length; i++) {
				int index = fileName.indexOf(prifix[i]);
				if (index >= 0) {
					int endIndex = fileName.indexOf('.', index + 1);
					if (endIndex > index) {
						status = true;
						break;
					}
				}
			}

			// ***************************************************************************
			if (status == true) {
				// * this is *.Merge_*.* convert it to standard
				String name = resource.getURI().lastSegment();
				for (int i = 0; i < prifix.length; i++) {
					int index = name.indexOf(prifix[i]);
					if (index >= 0) {
						int endIndex = name.indexOf('.', index + 1);
						if (endIndex > index) {
							// Removes the marker up to the next '.', so "model.Merge_2.emx"
							// becomes "model.emx".
							name = name.substring(0, index) + name.substring(endIndex);
							status = true;
							break;
						}
					}
				}
				// Rebuilt from the string form so the trim and append below produce a new URI
				// instead of acting on the resource's own instance.
				URI resourceURI = URI.createURI(resource.getURI().toString());
				// * now rebuild the href
				resourceURI = resourceURI.trimSegments(1);
				resourceURI = resourceURI.appendSegment(name);

				// Keeps the proxy's fragment, so the href still names the same object inside the
				// renamed file.
				return URI.createURI(resourceURI + "#" + proxyURI.fragment()).toString();//$NON-NLS-1$
			}
		} else {
			// A non-proxy object gets its URI from its container resource, so the stripping above
			// never applies to it.
			proxyURI = getProxiURI(resource, object);
		}
		return proxyURI.toString();
	}

	/**
	 * Get proxi uri
	 * 
	 * @param resource
	 * @param object
	 * @return URI
	 */
	static public URI getProxiURI(Resource resource, EObject object) {
		InternalEObject internalEObject = (InternalEObject) object;
		URI proxyURI = internalEObject.eProxyURI();
		if (proxyURI == null) {
			proxyURI = EcoreUtil.getURI(object);
		}
		return proxyURI;
	}

}
