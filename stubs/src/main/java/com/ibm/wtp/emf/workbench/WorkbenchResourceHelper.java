/*
 * Stands in for the outside J2EE tooling API (workbench EMF helpers), which no registry serves:
 * written from its callers.
 */
package com.ibm.wtp.emf.workbench;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.rdbschema.impl.RDBSchemaPackageImpl;
import com.ibm.etools.wsdl.impl.WSDLResourceImpl;
import com.ibm.wtp.emf.resource.ReferencedXMIFactoryImpl;

/**
 * Ties EMF resources to workspace files: each project has one resource set, whose resources are
 * addressed by <code>platform:/resource/&lt;project&gt;/...</code> URIs.
 */
public class WorkbenchResourceHelper {

	private static final Map SETS = new HashMap();

	/** The extensions of the XMI documents (models, database, schema and table documents, EJB-to-database maps) a project's set loads as {@link ReferencedXMIResourceImpl}s. */
	private static final String[] XMI_EXTENSIONS = {"xmi", "dbxmi", "schxmi", "tblxmi", "mapxmi"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	/** The resource set of the project, made on first use. */
	public static synchronized ResourceSet getResourceSet(IProject project) {
		if (project == null)
			return null;
		ResourceSet set = (ResourceSet) SETS.get(project.getName());
		if (set == null) {
			final IProject owner = project;
			set = new ResourceSetImpl() {
				/** An EJB project's deployment descriptor is read by the project's edit model, as its descriptor resource. */
				protected Resource demandCreateResource(URI uri) {
					if ("ejb-jar.xml".equals(uri.lastSegment()) && EJBNatureRuntime.hasRuntime(owner)) //$NON-NLS-1$
						EJBNatureRuntime.getRuntime(owner).getEJBJar();
					Resource read = getResource(uri, false);
					return read != null ? read : super.demandCreateResource(uri);
				}
			};
			Map factories = set.getResourceFactoryRegistry().getExtensionToFactoryMap();
			for (int i = 0; i < XMI_EXTENSIONS.length; i++)
				factories.put(XMI_EXTENSIONS[i], new ReferencedXMIFactoryImpl());
			factories.put("wsdl", new WSDLResourceImpl.Factory()); //$NON-NLS-1$
			set.setURIConverter(new WorkbenchURIConverter(project));
			// the database, schema and table documents are read with the schema model
			set.getPackageRegistry().put(RDBSchemaPackageImpl.MODEL.getEPackage().getNsURI(), RDBSchemaPackageImpl.MODEL.getEPackage());
			SETS.put(project.getName(), set);
		}
		return set;
	}

	/** The project whose resource set this is, or <code>null</code>. */
	public static synchronized IProject getProject(ResourceSet set) {
		for (Iterator it = SETS.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (entry.getValue() == set)
				return ResourcesPlugin.getWorkspace().getRoot().getProject((String) entry.getKey());
		}
		return null;
	}

	/** The workspace file of a resource with a platform URI, or <code>null</code>. */
	public static IFile getFile(Resource resource) {
		URI uri = resource == null ? null : resource.getURI();
		if (uri == null || !uri.isPlatformResource())
			return null;
		return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
	}
}
