/*
 * Stands in for the outside EJB-to-RDB mapping tooling API, which no registry serves: written from
 * its callers, built on the EMF mapping model.
 */
package com.ibm.etools.ejbrdbmapping;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejbrdbmapping.impl.EjbrdbmappingPackageImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * The database backends of an EJB project: each is a folder <code>backends/&lt;id&gt;</code> in
 * the module's META-INF, holding the map document <code>Map.mapxmi</code> (an
 * {@link EjbRdbDocumentRoot}) beside the database documents, read in the project's resource set.
 */
public class BackendManager {

	/** The name of the map document of a backend. */
	public static final String MAP_FILE = "Map.mapxmi"; //$NON-NLS-1$

	private static final Map MANAGERS = new HashMap();

	private final EJBNatureRuntime runtime;

	private final ResourceSet resources;

	/** Maps are read in the project's resource set, where their beans and tables are. */
	private BackendManager(EJBNatureRuntime runtime) {
		this.runtime = runtime;
		resources = runtime == null ? new ResourceSetImpl() : runtime.getResourceSet();
		if (!resources.getResourceFactoryRegistry().getExtensionToFactoryMap().containsKey("mapxmi")) //$NON-NLS-1$
			resources.getResourceFactoryRegistry().getExtensionToFactoryMap().put("mapxmi", new XMIResourceFactoryImpl()); //$NON-NLS-1$
		resources.getPackageRegistry().put(EjbrdbmappingPackageImpl.MODEL.getEPackage().getNsURI(), EjbrdbmappingPackageImpl.MODEL.getEPackage());
	}

	/** The manager of the project of the runtime (one per runtime). */
	public static synchronized BackendManager singleton(EJBNatureRuntime runtime) {
		BackendManager manager = (BackendManager) MANAGERS.get(runtime);
		if (manager == null) {
			manager = new BackendManager(runtime);
			MANAGERS.put(runtime, manager);
		}
		return manager;
	}

	private IFolder getBackendsFolder() {
		return runtime == null || runtime.getMetaFolder() == null ? null : runtime.getMetaFolder().getFolder("backends"); //$NON-NLS-1$
	}

	/** The ids ({@link String}) of the backends of the project. */
	public List getAllBackendIDs() {
		List ids = new ArrayList();
		IFolder backends = getBackendsFolder();
		if (backends == null || !backends.exists())
			return ids;
		try {
			IResource[] members = backends.members();
			for (int i = 0; i < members.length; i++)
				if (members[i].getType() == IResource.FOLDER)
					ids.add(members[i].getName());
		} catch (CoreException e) {
			// no backends readable
		}
		return ids;
	}

	/** The map document of the backend, loaded, or <code>null</code> when it has none. */
	public Resource findMapResource(String backendID) {
		IFolder backends = getBackendsFolder();
		if (backendID == null || backends == null || !backends.getFolder(backendID).getFile(MAP_FILE).exists())
			return null;
		URI uri = URI.createPlatformResourceURI(backends.getFolder(backendID).getFile(MAP_FILE).getFullPath().toString(), true);
		return resources.getResource(uri, true);
	}

	/** A backend id not taken yet: the vendor's name and the first free number (<code>DB2UDBNT_V82_1</code>). */
	public String newBackendID(String vendorName) {
		int index = 1;
		while (getAllBackendIDs().contains(vendorName + "_" + index)) //$NON-NLS-1$
			index++;
		return vendorName + "_" + index; //$NON-NLS-1$
	}

	/**
	 * The document <code>fileName</code> of the backend (its folder made when missing), in the
	 * project's resource set, emptied for new contents.
	 */
	public Resource createBackendResource(String backendID, String fileName) throws CoreException {
		IFolder folder = getBackendsFolder();
		if (!folder.exists())
			folder.create(true, true, null);
		folder = folder.getFolder(backendID);
		if (!folder.exists())
			folder.create(true, true, null);
		URI uri = URI.createPlatformResourceURI(folder.getFile(fileName).getFullPath().toString(), true);
		Resource resource = resources.getResource(uri, false);
		if (resource == null)
			resource = resources.createResource(uri);
		resource.getContents().clear();
		return resource;
	}

	/** The roots ({@link EjbRdbDocumentRoot}) of the map documents of all backends. */
	public List getAllMaps() {
		List maps = new ArrayList();
		List ids = getAllBackendIDs();
		for (int i = 0; i < ids.size(); i++) {
			Resource resource = findMapResource((String) ids.get(i));
			if (resource != null && !resource.getContents().isEmpty() && resource.getContents().get(0) instanceof EjbRdbDocumentRoot)
				maps.add(resource.getContents().get(0));
		}
		return maps;
	}

	/** The id of the backend whose folder holds the document, or <code>null</code>. */
	public String getBackendID(Resource resource) {
		IFolder backends = getBackendsFolder();
		if (resource == null || backends == null || !resource.getURI().isPlatformResource())
			return null;
		String path = resource.getURI().toPlatformString(true);
		String prefix = backends.getFullPath().toString() + "/"; //$NON-NLS-1$
		if (!path.startsWith(prefix) || path.indexOf('/', prefix.length()) < 0)
			return null;
		return path.substring(prefix.length(), path.indexOf('/', prefix.length()));
	}
}
