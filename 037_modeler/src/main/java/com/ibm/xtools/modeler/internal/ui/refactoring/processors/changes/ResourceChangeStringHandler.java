package com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes;

import com.ibm.xtools.emf.msl.internal.util.MSLUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * String handler for resource Changes
 */
class ResourceChangeStringHandler extends StringHandler {

	// The URI string used to reference this handler's model.
	private String uriString;

	/**
	 * Constructor
	 * 
	 * @param id the object id of the changed element
	 * @param file the file containing the element
	 */
	ResourceChangeStringHandler(Object id, IFile file) {
		super(id, file);
		// The workspace full path is captured once at construction, for example "/P/m.emx".
		uriString = getFile().getFullPath().toString();
	}

	/**
	 * Returns the href string up to the fragment separator to use for a referencer in the given
	 * file.
	 */
	public String getString(IFile otherFile) {
		return new StringBuffer(" href=\"").append(super.getString(otherFile)).append("#").toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the URI string for the referenced object
	 */
	public String getURIString() {
		return uriString;
	}

	/**
	 * Returns the workspace path of the file referenced by a proxy object, or null if none
	 * 
	 * @param eObj the object to make a URI for
	 * @return the URI representation
	 */
	protected static String getURIString(InternalEObject eObj, Resource eResource) {
		if (eObj != null && eObj.eIsProxy()) {
			// Resolves the proxy's file-system location to a workspace path. If no workspace file
			// matches, a platform resource URI has its scheme prefix stripped, so
			// "platform:/resource/P/m.emx" becomes "/P/m.emx". Anything else yields null.
			String fileString = MSLUtil.getFilePath(eResource.getResourceSet(), eObj.eProxyURI().trimFragment());
			if (fileString != null && fileString.length() > 0) {
				fileString = URI.decode(fileString);
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(
				fileString));
				if (file != null) {
					return file.getFullPath().toString();
				} else if (fileString.startsWith("platform:/resource")) { //$NON-NLS-1$
					return new Path(fileString.substring("platform:/resource".length())).toString(); //$NON-NLS-1$
				}
			}
		}
		return null;
	}

	/**
	 * Returns the URI
	 * 
	 * @param fragment the URI fragment
	 * @param path the resource path
	 * @return the URI representation
	 */
	protected static URI makeURI(String fragment, String path) {
		// The path is escaped as a platform resource URI, for example "/P/m.emx" with fragment "x"
		// gives "platform:/resource/P/m.emx#x". A null fragment leaves the fragment off.
		URI uri = URI.createURI(URI.createPlatformResourceURI(path).toString(), true);
		return fragment != null
		? uri.appendFragment(fragment)
		: uri;
	}
}
