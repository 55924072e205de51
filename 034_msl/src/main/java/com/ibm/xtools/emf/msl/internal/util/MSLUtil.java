package com.ibm.xtools.emf.msl.internal.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil;
import com.ibm.xtools.emf.msl.internal.ocl.helper.UserModelOclUtil;
import com.ibm.xtools.emf.msl.internal.services.IMetaModel;

/**
 * Helpers of the model services layer.
 */
public final class MSLUtil {

	private static final String UTF8 = "UTF-8"; //$NON-NLS-1$

	private MSLUtil() {
		super();
	}

	/**
	 * Destroys an element.
	 * 
	 * @param domain the editing domain
	 * @param eObject the element
	 * @param removeReferences whether to remove the references to it (and to its contents)
	 * @param destroyContents whether to destroy its contents one by one first
	 * @param keepSelfReferences whether to keep the element's own references
	 *            (else they are cleared as it goes)
	 */
	public static void destroy(MEditingDomain domain, EObject eObject, boolean removeReferences,
			boolean destroyContents, boolean keepSelfReferences) {
		if (destroyContents) {
			// The loop runs over a copy because each destroyed child leaves eContents. The
			// recursion is depth-first, so the deepest contents go first.
			for (Iterator i = new ArrayList(eObject.eContents()).iterator(); i.hasNext();) {
				destroy(domain, (EObject) i.next(), removeReferences, true, keepSelfReferences);
			}
		}
		if (removeReferences) {
			// References are removed while the element is still attached, so they are found in its
			// resource set.
			for (Iterator i = findReferences(domain, eObject).iterator(); i.hasNext();) {
				EStructuralFeature.Setting setting = (EStructuralFeature.Setting) i.next();
				EStructuralFeature feature = setting.getEStructuralFeature();
				// Settings of derived or unchangeable features are left as they are.
				if (feature.isChangeable() && !feature.isDerived()) {
					EcoreUtil.remove(setting, eObject);
				}
			}
		}
		if (!keepSelfReferences) {
			for (Iterator i = eObject.eClass().getEAllReferences().iterator(); i.hasNext();) {
				EReference reference = (EReference) i.next();
				// Containment and container references are skipped: the contents are handled
				// above, and the container by the final remove.
				if (!reference.isContainment() && !reference.isContainer() && reference.isChangeable()
					&& !reference.isDerived() && eObject.eIsSet(reference)) {
					eObject.eUnset(reference);
				}
			}
		}
		// The last step detaches the element from its container or resource.
		EcoreUtil.remove(eObject);
	}

	/**
	 * @param eObject an element
	 * @return the settings of the elements of its resource set that refer to it
	 */
	public static Collection findReferences(EObject eObject) {
		return findReferences(MEditingDomain.getEditingDomain(eObject), eObject);
	}

	private static Collection findReferences(MEditingDomain domain, EObject eObject) {
		Resource resource = eObject.eResource();
		// An element in no resource set is searched for in the domain's set.
		ResourceSet set = resource != null && resource.getResourceSet() != null
			? resource.getResourceSet() : domain.getResourceSet();
		Collection settings = EcoreUtil.UsageCrossReferencer.find(eObject, set);
		// A detached element is not in the set, so references from within its own tree are added
		// as well.
		if (resource == null || resource.getResourceSet() == null) {
			// a detached element: look in its own tree too
			EObject root = EcoreUtil.getRootContainer(eObject);
			List all = new ArrayList(settings);
			all.addAll(EcoreUtil.UsageCrossReferencer.find(eObject, root));
			return all;
		}
		return settings;
	}

	/**
	 * @param eObject an element
	 * @return its ID
	 */
	public static String getID(EObject eObject) {
		return EObjectUtil.getID(eObject);
	}

	/**
	 * @param resource a resource
	 * @return the path of its file in the file system, or <code>null</code>
	 */
	public static String getFilePath(Resource resource) {
		return resource == null ? null : MEditingDomain.getFileName(resource.getURI());
	}

	/**
	 * @param resourceSet a resource set
	 * @param uri the URI of a resource
	 * @return the path of its file in the file system, or <code>null</code>
	 */
	public static String getFilePath(ResourceSet resourceSet, URI uri) {
		// Normalizing applies the URI map, so a pathmap URI becomes the folder's URI before the
		// file name is taken.
		URI normalized = resourceSet == null ? uri : resourceSet.getURIConverter().normalize(uri);
		return MEditingDomain.getFileName(normalized);
	}

	/**
	 * @param eObject an element
	 * @return the metamodel of its class
	 */
	public static IMetaModel getMetaModel(EObject eObject) {
		final EPackage ePackage = eObject.eClass().getEPackage();
		return new IMetaModel() {

			public EPackage getEPackage() {
				return ePackage;
			}

			public EAttribute getNameAttribute(EClass eClass) {
				return EObjectUtil.getNameAttribute(eClass);
			}

			public IUserModelOclUtil getUserModelOclUtil() {
				// Each call makes a new helper with its own package of classes.
				return new UserModelOclUtil(ePackage);
			}
		};
	}

	/**
	 * Appends a string, URL-encoded (UTF-8).
	 * 
	 * @param buffer the buffer
	 * @param s the string
	 */
	public static void appendURL(StringBuffer buffer, String s) {
		try {
			// Spaces become '+' and slashes %2F: "a b/c" gives "a+b%2Fc".
			buffer.append(URLEncoder.encode(s, UTF8));
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this fallback is not reached.
			buffer.append(s);
		}
	}

	/**
	 * @param s a URL-encoded string
	 * @return the string decoded (UTF-8)
	 */
	public static String decodeURL(String s) {
		try {
			return URLDecoder.decode(s, UTF8);
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	/**
	 * @param status the result of a validation
	 * @return the statuses in it that are problems (warnings and errors), leaves only
	 */
	public static List getValidationProblems(IStatus status) {
		List result = new ArrayList();
		collect(status, result);
		return result;
	}

	private static void collect(IStatus status, List result) {
		// A multi-status itself is never added, only its leaves.
		if (status.isMultiStatus()) {
			IStatus[] children = status.getChildren();
			for (int i = 0; i < children.length; i++) {
				collect(children[i], result);
			}
		} else if (status.matches(IStatus.WARNING | IStatus.ERROR)) {
			result.add(status);
		}
	}
}
