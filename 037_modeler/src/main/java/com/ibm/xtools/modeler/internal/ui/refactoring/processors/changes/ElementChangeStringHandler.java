package com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * String handler for element changes
 */
class ElementChangeStringHandler extends StringHandler {

	private EObject eObject;

	private String uriString;

	private String uriFragment;

	private Resource eResource;

	/**
	 * Constructor
	 * 
	 * @param id the object id of the changed element
	 * @param file the file containing the element
	 * @param eObject the element
	 */
	public ElementChangeStringHandler(Object id, IFile file, EObject eObject) {
		super(id, file);
		this.eObject = eObject;
		// The element must be in a resource, or the fragment lookup below fails.
		eResource = eObject.eResource();
		// Both strings are stored decoded, so escaped characters are kept in their plain form.
		uriFragment = URI.decode(eResource.getURIFragment(eObject));
		uriString = URI.decode(eResource.getURI().appendFragment(uriFragment).toString());
	}

	/**
	 * Returns the URI string for the referenced object
	 */
	public String getURIString() {
		return uriString;
	}

	/**
	 * Returns the string to use for a referencer in the given file. Overridden to return just the
	 * fragment part of the URI string which is all that is needed for an object that is in the same
	 * file as its referencer.
	 */
	public String getString(IFile otherFile) {
		// A referencer in the same file only needs the fragment. Any other file gets an href
		// attribute prefix followed by "#" and the fragment.
		if (getFile().equals(otherFile))
			return getURIFragment();
		return new StringBuffer(" href=\"").append(super.getString(otherFile)).append("#").append(getURIFragment()).toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the element
	 */
	protected EObject getEObject() {
		return eObject;
	}

	/**
	 * Returns the uri fragment
	 */
	protected String getURIFragment() {
		return uriFragment;
	}

	/**
	 * Returns the decoded proxy URI string of the object, or null if it is not a proxy
	 * 
	 * @param eObj the object to make a URI for
	 * @return the URI representation
	 */
	protected static String getURIString(InternalEObject eObj, Resource eResource) {
		// Returns null for a null object or a resolved object; only proxies carry a URI.
		if (eObj != null && eObj.eIsProxy()) {
			return URI.decode(eObj.eProxyURI().toString());
		}
		return null;
	}

	/**
	 * Returns the URI for the given path; the fragment is not used
	 * 
	 * @return the URI
	 */
	protected static URI makeURI(String fragment, String path) {
		// The fragment is ignored. The path is escaped as it is parsed.
		return URI.createURI(path, true);
	}

	/**
	 * Returns the resource for this element
	 */
	protected Resource getEResource() {
		return eResource;
	}
}
