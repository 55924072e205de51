/*
 * Builds and resolves references to package fragment roots, such as jar files or class folders on
 * a project's build path. A reference stores the root's path string and holds the project's
 * reference as its single supporting ref at index 0, which getProject, getInfo and equal all read.
 * Resolution turns the project ref back into a project, then asks its Java model for the root at
 * the stored path. setProjectVr swaps the project while keeping the path.
 */
package com.ibm.xtools.viz.j2se.internal.vizrefhandlers;

import com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.internal.adapters.ProjectAdapter;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class BinaryRootVizRefHandler implements IVizRefHandler {

	final static String VIZREF_HANDLER_ID = "jbinroot"; //$NON-NLS-1$

	final static String PATH_PROP = "path"; //$NON-NLS-1$

	private static BinaryRootVizRefHandler instance;

	public BinaryRootVizRefHandler() {
		super();

		instance = this;
	}

	public static BinaryRootVizRefHandler getInstance() {
		return instance != null ? instance : new BinaryRootVizRefHandler();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#createVizRef(java.lang.Object)
	 */
	public VizRef createVizRef(Object psmElement) {
		IPackageFragmentRoot root = (IPackageFragmentRoot) psmElement;

		// dependent on project

		IJavaProject jproject = root.getJavaProject();
		IProject project = jproject.getProject();

		// The project ref is built through VizRefManager, which picks the handler registered for
		// projects.
		VizRef projectVr = VizRefManager.createVizRef(project);

		// use binary root vizref

		VizRef vr = new VizRef(VIZREF_HANDLER_ID);

		// set path

		String path = root.getPath().toString();
		vr.setProperty(PATH_PROP, path);

		// add project vizref

		vr.addSupportingVizRef(projectVr);

		return vr;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#resolveToPSMElement(com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public Object resolveToPSMElement(VizRef vr) {
		// Both parts are read before any null check; a project that does not resolve ends
		// resolution with null.
		String path = getPath(vr);
		IProject project = getProject(vr);
		if (project == null)
			return null;

		// find fragment root

		IJavaProject jproject = JavaCore.create(project);

		IPackageFragmentRoot root = null;
		try {
			// A Java model failure is ignored and leaves root null, so the method returns null.
			root = jproject.findPackageFragmentRoot(new Path(path));
		} catch (JavaModelException e) {
			// do nothing
		}

		// Handles for roots that no longer exist are returned as null.
		return (root == null || !root.exists()) ? null : root;

	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#getInfo(com.ibm.xtools.viz.core.internal.vizref.VizRef, java.lang.String)
	 */
	public Object getInfo(VizRef vr, String infoName) {
		// A root adds no name of its own, so every info query is answered by the project ref.
		return VizRefManager.getInfo(vr.getSupportingVizRefs()[0], infoName);
	}

	IProject getProject(VizRef vr) {
		return (IProject) VizRefManager.resolveToPSMElement(vr.getSupportingVizRefs()[0]);
	}

	String getPath(VizRef vr) {
		return vr.getProperty(PATH_PROP);
	}

	public boolean equal(VizRef vr1, VizRef vr2) {
		if (!vr1.getHandlerId().equals(VIZREF_HANDLER_ID))
			return false;
		if (!vr2.getHandlerId().equals(VIZREF_HANDLER_ID))
			return false;

		// Paths must match as exact strings before the projects are checked.
		if (!vr1.getProperty(PATH_PROP).equals(vr2.getProperty(PATH_PROP)))
			return false;

		// test project

		VizRef supp1 = vr1.getSupportingVizRefs()[0];
		VizRef supp2 = vr2.getSupportingVizRefs()[0];
		if (supp1.getHandlerId().equals(supp2.getHandlerId()) == false) {
			return false;
		}
		// Only project supporting refs are compared, through ProjectAdapter.equal; any other
		// supporting handler id yields false.
		if (supp1.getHandlerId().equals(ProjectAdapter.VIZREF_HANDLER_ID)) {
			return ProjectAdapter.getInstance().equal(supp1, supp2);
		}
		return false;
	}

	/**
	 * Sets the project of a package fragment root viz ref
	 * 
	 * @param vr
	 * @param projectVr
	 */
	public void setProjectVr(VizRef vr, VizRef projectVr) {
		// Removing index 0 before adding keeps a single supporting ref, so the project read at
		// index 0 is the new one.
		vr.removeSupportingVizRef(0);
		vr.addSupportingVizRef(projectVr);
	}
}
