/*
 * Stands in for the application server's EJB extension helpers (EJB-to-database maps),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ws.ext.helpers;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejbrdbmapping.BackendManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Where the EJB-to-database maps of an EJB project are: a backend's map is
 * <code>META-INF/backends/&lt;id&gt;/Map.mapxmi</code> in the module folder, the single map
 * of a project without backends <code>META-INF/map.mapxmi</code>.
 */
public class EJBExtHelper {

	/** The path of the single map, relative to the module folder. */
	private static final String MAP_XMI = "META-INF/map.mapxmi"; //$NON-NLS-1$

	private EJBExtHelper() {
		super();
	}

	/**
	 * @param nature the EJB project's runtime
	 * @param backendId a backend id, or <code>null</code> for the single map
	 * @return the path of the map relative to the module folder
	 */
	public static String getEjbRelativeMapUri(EJBNatureRuntime nature, String backendId) {
		if (backendId == null || backendId.length() == 0)
			return MAP_XMI;
		return "META-INF/backends/" + backendId + "/" + BackendManager.MAP_FILE; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @param nature the EJB project's runtime
	 * @return the single map of the project, loaded in its resource set, or <code>null</code>
	 *         when it has none
	 */
	public static Resource getMapXmiResource(EJBNatureRuntime nature) {
		IFile file = nature.getSourceFolder().getFile(MAP_XMI);
		if (!file.exists())
			return null;
		return nature.getResourceSet().getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
	}
}
