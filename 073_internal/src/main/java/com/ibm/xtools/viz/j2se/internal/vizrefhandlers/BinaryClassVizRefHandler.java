/*
 * Builds and resolves references to Java types that have no compilation unit, which are types read
 * from class files. createVizRef stores the type's fully qualified name and attaches the enclosing
 * project's reference as the only supporting ref. resolveToPSMElement reverses this: it resolves
 * that project ref and looks the name up in the project's Java model. staticGetInfo answers name
 * queries from the stored properties and is shared with ClassVizRefHandler, which dispatches here
 * for the "jbintype" handler id.
 */
package com.ibm.xtools.viz.j2se.internal.vizrefhandlers;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;
import com.ibm.xtools.viz.j2se.internal.adapters.ProjectAdapter;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public class BinaryClassVizRefHandler implements IVizRefHandler {

	/**
	 * Handler id stored in every reference this class creates; ClassVizRefHandler matches on it to
	 * route resolve and info calls here.
	 */
	final static String VIZREF_HANDLER_ID = "jbintype"; //$NON-NLS-1$

	final static String CLASS_NAME = "name"; //$NON-NLS-1$

	final static String PACKAGE_NAME = "package"; //$NON-NLS-1$

	private static BinaryClassVizRefHandler instance;

	public BinaryClassVizRefHandler() {
		super();

		// Each construction replaces the shared instance, so getInstance returns the most recently
		// built handler.
		instance = this;
	}

	public static BinaryClassVizRefHandler getInstance() {
		// When no handler exists yet, the new one registers itself through the constructor, so
		// later calls reuse it.
		return instance != null ? instance : new BinaryClassVizRefHandler();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#createVizRef(java.lang.Object)
	 */
	public VizRef createVizRef(Object psmElement) {
		IType type = (IType) psmElement;

		// Types rejected by isTypeSupported, such as local types or types nested in them, get no
		// reference.
		if (!ClassVizRefHandler.isTypeSupported(type))
			return null;

		// use binary type vizref

		VizRef vr = new VizRef(VIZREF_HANDLER_ID);

		// set class name

		String typeName = type.getFullyQualifiedName();
		// The property holds the full dotted name, e.g. "a.b.C", so no separate package property
		// is written.
		vr.setProperty(CLASS_NAME, typeName);

		// package name of type; included in class name already

		// dependent on project

		IJavaProject jproject = type.getJavaProject();
		IProject project = jproject.getProject();

		VizRef prjVizRef = ProjectAdapter.getInstance().createVizRef(project);
		vr.addSupportingVizRef(prjVizRef);

		return vr;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#resolveToPSMElement(com.ibm.xtools.viz.core.internal.vizref.VizRef)
	 */
	public Object resolveToPSMElement(VizRef vr) {
		try {
			// get class name

			String name = vr.getProperty(CLASS_NAME);

			// get package name

			String pack = vr.getProperty(PACKAGE_NAME);

			// get project

			IProject project = (IProject) ProjectAdapter.getInstance().resolveToPSMElement(vr.getSupportingVizRefs()[0]);

			if (name == null || project == null)
				return null;

			// Only references that carry a separate package property need the join: pack "a.b" and
			// name "C" give "a.b.C". References made by createVizRef have no package and already
			// hold the full name.
			if (pack != null) {
				name = new StringBuffer().append(pack).append(".").append(name).toString(); //$NON-NLS-1$
			}

			IJavaProject jproject = JavaCore.create(project);
			if (jproject == null)
				return null;

			IType type = jproject.findType(name);

			// findType returns null when the project cannot see the name, and a handle that no
			// longer exists is also reported as null.
			return (type == null || !type.exists()) ? null : type;
		} catch (JavaModelException e) {
			// Java model failures are traced and fall through to the null return.
			Trace.catching(J2SEVizPlugin.getDefault(), J2SEVizDebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
					"resolveToPSMElement", e); //$NON-NLS-1$
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#getInfo(com.ibm.xtools.viz.core.internal.vizref.VizRef, java.lang.String)
	 */
	public Object getInfo(VizRef vr, String infoName) {
		return BinaryClassVizRefHandler.staticGetInfo(vr, infoName);
	}
	
	static Object staticGetInfo(VizRef vr, String infoName) {
		if ("Name".equals(infoName)) { //$NON-NLS-1$
			return vr.getProperty(CLASS_NAME);
		} else if ("QualifiedName".equals(infoName)) { //$NON-NLS-1$
			String name = vr.getProperty(CLASS_NAME);
			// The parent is the project reference at index 0, so the class name is joined to the
			// project's qualified name.
			String parentName = (String) VizRefManager.getInfo(vr.getSupportingVizRefs()[0], infoName);

			// E.g. parent "P" and name "a.b.C" give "P::a.b.C"; an empty parent name returns just
			// "a.b.C".
			if (parentName.length() == 0)
				return name;
			else
				return new StringBuffer().append(parentName).append("::").append(name).toString(); //$NON-NLS-1$
		} else {
			// Any other info name is unsupported and yields null.
			return null;
		}
	}
}
