/*
 * Stand-in for the requirements management tool (a desktop program reached through its COM
 * interface) that keeps requirements projects: here a project is one XMI file on the local disk,
 * read and written with EMF. It has no user interface and checks only user names: a password is
 * never verified, only asked for when the project says so.
 */
package com.ibm.xtools.reqpro.dataaccess.internal.tool;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpLoginRequiredException;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.impl.RpModel;

/**
 * Keeps requirements projects as XMI files.
 */
public class LocalRequirementsTool implements IRequirementsTool {

	/** Logins accepted and not yet opened: project id to project. */
	private final Map pending = new HashMap();

	public String login(String fileName, String userName, String password) throws RpException {
		RpProject project = read(fileName);
		List users = project.getUsers();
		if (!users.isEmpty() && !users.contains(userName)) {
			throw new RpLoginRequiredException("User " + userName + " may not log in to " + fileName, //$NON-NLS-1$ //$NON-NLS-2$
				project.isPasswordRequired());
		}
		if (project.isPasswordRequired() && (password == null || password.length() == 0)) {
			throw new RpLoginRequiredException("A password is required for " + fileName, true); //$NON-NLS-1$
		}
		project.setPath(new File(fileName).getAbsolutePath());
		project.setUserName(userName);
		project.setPassword(password);
		synchronized (pending) {
			pending.put(project.getGUID(), project);
		}
		return project.getGUID();
	}

	public RpProject open(String projectId) throws RpException {
		RpProject project;
		synchronized (pending) {
			project = (RpProject) pending.remove(projectId);
		}
		if (project == null) {
			throw new RpException("No login to open under " + projectId); //$NON-NLS-1$
		}
		return project;
	}

	public void cancel(String projectId) {
		RpProject project;
		synchronized (pending) {
			project = (RpProject) pending.remove(projectId);
		}
		if (project != null) {
			close(project);
		}
	}

	public List getUsers(String fileName) throws RpException {
		RpProject project = read(fileName);
		List users = Collections.unmodifiableList(project.getUsers());
		close(project);
		return users;
	}

	public void save(RpProject project) throws RpException {
		Resource resource = project.eResource();
		if (resource == null) {
			resource = newResourceSet().createResource(URI.createFileURI(project.getPath()));
			resource.getContents().add(project);
		}
		try {
			resource.save(Collections.EMPTY_MAP);
		} catch (IOException e) {
			throw new RpException("Cannot write " + project.getPath(), e); //$NON-NLS-1$
		}
	}

	public void close(RpProject project) {
		Resource resource = project.eResource();
		if (resource != null) {
			resource.getResourceSet().getResources().remove(resource);
		}
	}

	public void show(RpNamedElement element, boolean inDocument) throws RpException {
		throw new RpException("The requirements tool has no window to show " + element.getName() + " in"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private RpProject read(String fileName) throws RpException {
		File file = new File(fileName);
		if (!file.isFile()) {
			throw new RpException("No requirements project " + fileName); //$NON-NLS-1$
		}
		try {
			Resource resource = newResourceSet().getResource(URI.createFileURI(file.getAbsolutePath()), true);
			if (resource.getContents().isEmpty() || !(resource.getContents().get(0) instanceof RpProject)) {
				throw new RpException(fileName + " holds no requirements project"); //$NON-NLS-1$
			}
			return (RpProject) resource.getContents().get(0);
		} catch (RuntimeException e) {
			throw new RpException("Cannot read " + fileName, e); //$NON-NLS-1$
		}
	}

	private ResourceSet newResourceSet() {
		ResourceSet set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION,
			new XMIResourceFactoryImpl());
		set.getPackageRegistry().put(RpModel.NS_URI, RpModel.PACKAGE);
		return set;
	}
}
