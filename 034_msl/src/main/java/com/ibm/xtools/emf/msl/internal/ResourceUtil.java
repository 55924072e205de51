package com.ibm.xtools.emf.msl.internal;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.EClass;

import com.ibm.xtools.emf.msl.internal.domain.MSLEditingDomain;
import com.ibm.xtools.emf.msl.internal.resources.MResource;

/**
 * Creates, loads, saves, finds and relates the resources of the shared
 * editing domain. Paths are file system paths unless the options say
 * {@link MEditingDomain#OPTION_URI}.
 */
public final class ResourceUtil {

	private ResourceUtil() {
		super();
	}

	private static MEditingDomain getDomain() {
		return MSLEditingDomain.INSTANCE;
	}

	/**
	 * @return the resource set of the shared editing domain
	 */
	public static ResourceSet getResourceSet() {
		return getDomain().getResourceSet();
	}

	/**
	 * @param path a file path
	 * @param rootClass the class of the root element, or <code>null</code> for none
	 * @return the new resource
	 */
	public static Resource create(String path, EClass rootClass) {
		return create(path, rootClass, 0);
	}

	/**
	 * @param path a file path or URI
	 * @param rootClass the class of the root element, or <code>null</code> for none
	 * @param options option bits
	 * @return the new resource
	 */
	public static Resource create(String path, EClass rootClass, int options) {
		return getDomain().createResource(path, rootClass, options);
	}

	/**
	 * @param path a file path
	 * @return the loaded resource
	 */
	public static Resource load(String path) {
		return load(path, 0);
	}

	/**
	 * @param path a file path or URI
	 * @param options option bits
	 * @return the loaded resource
	 */
	public static Resource load(String path, int options) {
		return getDomain().loadResource(path, options);
	}

	/**
	 * @param path the path or URI the resource is known by
	 * @param options option bits
	 * @param contents the resource's contents
	 * @return the loaded resource
	 */
	public static Resource load(String path, int options, InputStream contents) {
		return getDomain().loadResource(path, options, contents);
	}

	/**
	 * @param path a file path
	 * @return the resource of the editing domain at the path, loaded if it
	 *         was not
	 */
	public static Resource getResource(String path) {
		Resource resource = findResource(path);
		// A resource that is in the set but not loaded, such as one whose load failed, goes
		// through load again instead of being returned empty.
		return resource != null && resource.isLoaded() ? resource : load(path);
	}

	/**
	 * @param resource a resource to save where it was loaded from
	 */
	public static void save(Resource resource) {
		getDomain().saveResource(resource, 0);
	}

	/**
	 * @param resource a resource to save where it was loaded from
	 * @param options option bits
	 */
	public static void save(Resource resource, int options) {
		getDomain().saveResource(resource, options);
	}

	/**
	 * @param resource a resource to save where it was loaded from
	 * @param saveOptions the options of {@link Resource#save(Map)}
	 */
	public static void save(Resource resource, Map saveOptions) {
		getDomain().saveResource(resource, saveOptions);
	}

	/**
	 * @param resource a resource
	 * @param path its new file path
	 * @param saveOptions the options of {@link Resource#save(Map)}
	 */
	public static void saveAs(Resource resource, String path, Map saveOptions) {
		// The URI is always read as a file path (options 0). It is set before the save, so if the
		// save throws, the resource keeps the new URI.
		resource.setURI(MEditingDomain.toURI(path, 0));
		getDomain().saveResource(resource, saveOptions);
	}

	/**
	 * @param resource a resource
	 * @param path its new file path
	 */
	public static void saveAs(Resource resource, String path) {
		getDomain().saveResourceAs(resource, path, 0);
	}

	/**
	 * @param resource a resource
	 * @param path its new file path or URI
	 * @param options option bits
	 */
	public static void saveAs(Resource resource, String path, int options) {
		getDomain().saveResourceAs(resource, path, options);
	}

	/**
	 * @param resource a resource to unload and drop, or <code>null</code> (a load that failed): nothing is done
	 */
	public static void unload(Resource resource) {
		if (resource != null)
			getDomain().unloadResource(resource);
	}

	/**
	 * @param resource a resource
	 * @return its first root element, or <code>null</code>
	 */
	public static EObject getFirstRoot(Resource resource) {
		if (resource == null || resource.getContents().isEmpty()) {
			return null;
		}
		return (EObject) resource.getContents().get(0);
	}

	/**
	 * @param resource a resource
	 * @return the file system path of its file, or <code>null</code>
	 */
	public static String getFilePath(Resource resource) {
		return getDomain().getResourceFileName(resource);
	}

	/**
	 * @param resource a resource
	 * @param path its new file path
	 */
	public static void setFilePath(Resource resource, String path) {
		resource.setURI(MEditingDomain.toURI(path, 0));
	}

	/**
	 * @param path a file path
	 * @return the resource of the shared domain at that path, or <code>null</code>
	 */
	public static Resource findResource(String path) {
		// Passing false means nothing is loaded: a path whose resource is not already in the set
		// gives null.
		return getResourceSet().getResource(MEditingDomain.toURI(path, 0), false);
	}

	/**
	 * @param resource a resource
	 * @return the kind of model it holds
	 */
	public static MObjectType getType(Resource resource) {
		// Resources that are not MResources always count as modeling resources.
		return resource instanceof MResource ? ((MResource) resource).getHelper().getType()
			: MObjectType.MODELING;
	}

	/**
	 * @param resource a resource
	 * @return whether it may be changed
	 */
	public static boolean isModifiable(Resource resource) {
		if (resource == null) {
			return false;
		}
		// The helper's refusal is checked first; the URI rule below can only refuse further, never
		// allow.
		if (resource instanceof MResource && !((MResource) resource).getHelper().isModifiable(resource)) {
			return false;
		}
		URI uri = resource.getURI();
		// Pathmap resources are never modifiable, while a resource without a URI is.
		return uri == null || !"pathmap".equals(uri.scheme()); //$NON-NLS-1$
	}

	/**
	 * @param resource a resource
	 * @param eObject an element
	 * @return whether the element (resolved) lies in another resource
	 */
	public static boolean isCrossResource(Resource resource, EObject eObject) {
		if (eObject == null) {
			return false;
		}
		if (eObject.eIsProxy()) {
			// The proxy is compared by the URI of its resource, without the fragment, so nothing
			// is loaded. With a null resource, every proxy counts as crossing.
			URI uri = ((org.eclipse.emf.ecore.InternalEObject) eObject).eProxyURI().trimFragment();
			return resource == null || !uri.equals(resource.getURI());
		}
		// An element in no resource, checked against a null resource, does not count as crossing.
		return eObject.eResource() != resource;
	}

	/**
	 * @param resource a resource
	 * @param eObject an element of another resource
	 * @return the reference to it as written in the resource: its URI,
	 *         relative to the resource's URI
	 */
	public static String getHrefRepresentation(Resource resource, EObject eObject) {
		// A proxy's own URI is used so that the target is neither resolved nor loaded.
		URI uri = eObject.eIsProxy() ? ((org.eclipse.emf.ecore.InternalEObject) eObject).eProxyURI()
			: EcoreUtil.getURI(eObject);
		if (resource != null && resource.getURI() != null && resource.getURI().isHierarchical()) {
			// The URI is made relative only against a hierarchical URI. For example,
			// file:/a/c/n.emx#id against file:/a/b/m.emx gives ../c/n.emx#id.
			uri = uri.deresolve(resource.getURI());
		}
		return uri.toString();
	}

	/**
	 * @param resource a resource
	 * @param id the ID of an element
	 * @return the element of the resource with that ID, or <code>null</code>
	 */
	public static EObject findObject(Resource resource, String id) {
		return resource == null || id == null ? null : resource.getEObject(id);
	}

	/**
	 * @param resource a resource
	 * @return the other resources whose elements it refers to
	 */
	public static Collection getImports(Resource resource) {
		List result = new ArrayList();
		Map references = EcoreUtil.ExternalCrossReferencer.find(resource);
		for (Iterator i = references.keySet().iterator(); i.hasNext();) {
			EObject target = (EObject) i.next();
			// Proxies are looked up without loading, so a proxy into a resource that is not in the
			// set is skipped.
			Resource other = target.eIsProxy() ? getResourceSet().getResource(
				((org.eclipse.emf.ecore.InternalEObject) target).eProxyURI().trimFragment(), false)
				: target.eResource();
			// Each resource is listed once, in the order of its first reference.
			if (other != null && other != resource && !result.contains(other)) {
				result.add(other);
			}
		}
		return result;
	}

	/**
	 * @param resource a resource
	 * @return the other loaded resources that refer to its elements
	 */
	public static Collection getExports(Resource resource) {
		List result = new ArrayList();
		// A resource outside any set is searched for in the shared domain's set.
		ResourceSet set = resource.getResourceSet() != null ? resource.getResourceSet() : getResourceSet();
		// The loop runs over a copy, so it does not depend on the set's list staying unchanged
		// while references are followed.
		for (Iterator i = new ArrayList(set.getResources()).iterator(); i.hasNext();) {
			Resource other = (Resource) i.next();
			// Unloaded resources are not searched, so a referrer that is not loaded is never
			// reported.
			if (other == resource || !other.isLoaded()) {
				continue;
			}
			Map references = EcoreUtil.ExternalCrossReferencer.find(other);
			for (Iterator j = references.entrySet().iterator(); j.hasNext();) {
				Map.Entry entry = (Map.Entry) j.next();
				EObject target = (EObject) entry.getKey();
				if (target.eResource() == resource || (target.eIsProxy()
					&& ((org.eclipse.emf.ecore.InternalEObject) target).eProxyURI().trimFragment()
						.equals(resource.getURI()))) {
					result.add(other);
					// One matching reference is enough, so each referring resource is added at
					// most once.
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Maps <code>pathmap://NAME/</code> to a folder.
	 * 
	 * @param name the name of the path variable
	 * @param value the folder (a file system path or a URI)
	 */
	public static void setPathVariable(String name, String value) {
		// A colon after the first character marks a scheme. A colon at index 1 is a drive letter,
		// so "C:/m" becomes a file URI while "platform:/resource/p" stays a URI.
		URI folder = value.indexOf(':') > 1 ? URI.createURI(value) : URI.createFileURI(value);
		if (!folder.hasTrailingPathSeparator()) {
			folder = folder.appendSegment(""); //$NON-NLS-1$
		}
		// URI_MAP is global to all resource sets; setting the same name again replaces the earlier
		// folder.
		URIConverter.URI_MAP.put(URI.createURI("pathmap://" + name + '/'), folder); //$NON-NLS-1$
	}

	/**
	 * @return the adapter factory that the modeling tools add for resources;
	 *         <code>null</code>, as none is registered
	 */
	public static AdapterFactory getAdapterFactory() {
		return null;
	}
}
