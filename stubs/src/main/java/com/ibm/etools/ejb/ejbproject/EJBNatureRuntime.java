/*
 * Stands in for the outside J2EE tooling API (EJB project nature), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.ejb.ejbproject;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.j2ee.j2eeproject.J2EEModuleNature;
import com.ibm.wtp.emf.workbench.WorkbenchURIConverter;
import com.ibm.wtp.emf.workbench.edit.EditModel;

/**
 * The nature of an EJB project: its module folder (<code>ejbModule</code>) holds the Java sources and
 * <code>META-INF/ejb-jar.xml</code>.
 */
public class EJBNatureRuntime extends J2EEModuleNature {

	public static final String NATURE_ID = "com.ibm.wtp.ejb.EJBNature"; //$NON-NLS-1$

	/** The module folder of an EJB project. */
	public static final String MODULE_FOLDER = "ejbModule"; //$NON-NLS-1$

	private EJBEditModel sharedModel;

	/** The EJB runtime of the project, or <code>null</code> when it is no EJB project. */
	public static EJBNatureRuntime getRuntime(IProject project) {
		return (EJBNatureRuntime) getRuntime(project, NATURE_ID);
	}

	public static EJBNatureRuntime getRegisteredRuntime(IProject project) {
		return getRuntime(project);
	}

	public static boolean hasRuntime(IProject project) {
		return getRuntime(project) != null;
	}

	/** The project's resource set, whose converter also looks relative URIs up in the module folder. */
	public ResourceSet getResourceSet() {
		ResourceSet set = super.getResourceSet();
		if (set != null && set.getURIConverter() instanceof WorkbenchURIConverter)
			((WorkbenchURIConverter) set.getURIConverter()).addInputContainer(getSourceFolder());
		return set;
	}

	public IFolder getSourceFolder() {
		return getProject().getFolder(MODULE_FOLDER);
	}

	/** @return the folder the module's files are served from (its source folder) */
	public IFolder getModuleServerRoot() {
		return getSourceFolder();
	}

	public IFolder getMetaFolder() {
		return getSourceFolder().getFolder("META-INF"); //$NON-NLS-1$
	}

	URI getEJBJarURI() {
		return URI.createPlatformResourceURI(getMetaFolder().getFile("ejb-jar.xml").getFullPath().toString(), true); //$NON-NLS-1$
	}

	private synchronized EJBEditModel getSharedModel() {
		if (sharedModel == null)
			sharedModel = new EJBEditModel(this);
		return sharedModel;
	}

	/** The jar of the project's descriptor, or <code>null</code>. */
	public EJBJar getEJBJar() {
		return getSharedModel().getEJBJar();
	}

	public EJBEditModel getEJBEditModelForRead(Object accessor) {
		return (EJBEditModel) getSharedModel().access(accessor);
	}

	public EJBEditModel getEJBEditModelForWrite(Object accessor) {
		return getSharedModel().accessForWrite(accessor);
	}

	public EditModel getJ2EEEditModelForRead(Object accessor) {
		return getEJBEditModelForRead(accessor);
	}

	public Resource getResource(URI uri) {
		return getResourceSet().getResource(uri, true);
	}

	/** The EJB version of the descriptor: 11, 20 or 21. */
	public int getModuleVersion() {
		EJBJar jar = getEJBJar();
		return jar == null ? 20 : jar.getVersionID();
	}

	/** The J2EE version the EJB version belongs to: 12, 13 or 14. */
	public int getJ2EEVersion() {
		int version = getModuleVersion();
		return version >= 21 ? 14 : version >= 20 ? 13 : 12;
	}

	public boolean isJ2EE1_3() {
		return getJ2EEVersion() == 13;
	}

	/** The project named by the descriptor's client jar, if it is in the workspace, else <code>null</code>. */
	public IProject getDefinedEJBClientJARProject() {
		EJBJar jar = getEJBJar();
		String clientJar = jar == null ? null : jar.getEjbClientJar();
		if (clientJar == null || clientJar.length() == 0)
			return null;
		if (clientJar.endsWith(".jar")) //$NON-NLS-1$
			clientJar = clientJar.substring(0, clientJar.length() - 4);
		return getProject().getWorkspace().getRoot().getProject(clientJar);
	}

	/** The client project, when it exists. */
	public IProject getEJBClientJARProject() {
		IProject client = getDefinedEJBClientJARProject();
		return client != null && client.exists() ? client : null;
	}

	public boolean hasEJBClientJARProject() {
		return getEJBClientJARProject() != null;
	}
}
