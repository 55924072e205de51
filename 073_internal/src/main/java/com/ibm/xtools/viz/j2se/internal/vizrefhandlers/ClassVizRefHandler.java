/*
 * Dispatches Java type references to the binary or source type handler. New references are routed
 * by whether the type has a compilation unit. Existing references are routed by handler id,
 * "jbintype" for binary types and "jsrctype" for source types, and any other id fails an
 * assertion. isTypeSupported decides which types can have references at all and is also used by
 * BinaryClassVizRefHandler. resolveUmlv1VizRef reads a separate property layout that names a
 * project id and a type name.
 */
package com.ibm.xtools.viz.j2se.internal.vizrefhandlers;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.util.UMLV1Names;
import com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;
import com.ibm.xtools.viz.j2se.internal.adapters.ProjectAdapter;
import com.ibm.xtools.viz.j2se.internal.util.AnonTypeSupport;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.core.runtime.Assert;

public class ClassVizRefHandler implements IVizRefHandler, UMLV1Names {

	private static ClassVizRefHandler instance;

	public ClassVizRefHandler() {
		super();

		instance = this;
	}

	public static ClassVizRefHandler getInstance() {
		return instance != null ? instance : new ClassVizRefHandler();
	}

	static public boolean isTypeSupported(IType type) {
		// Types rejected by AnonTypeSupport are unsupported before their nesting is examined.
		if (!AnonTypeSupport.typeSupported(type))
			return false;
		
		IJavaElement parent = type.getParent();
		// A type whose parent is a method is a local type and is never supported.
		if (parent instanceof IMethod) {
			return false;
		} else if (parent instanceof IType) {
			// Enclosing types are checked recursively, so a member type inside a local type fails
			// once the walk reaches the local type. A top-level type's parent is neither a method
			// nor a type, so it passes.
			if (!isTypeSupported((IType)parent)) {
				return false;
			}
		}

		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler#createVizRef(java.lang.Object)
	 */
	public VizRef createVizRef(Object psmElement) {
		IType type = (IType) psmElement;
		if (!isTypeSupported(type))
			return null;

		// A type without a compilation unit comes from a class file and gets a binary reference.
		if (type.getCompilationUnit() == null) {
			// is binary
			return BinaryClassVizRefHandler.getInstance().createVizRef(psmElement);
		} else {
			// is source
			return SourceClassVizRefHandler.getInstance().createVizRef(psmElement);
		}
	}

	public Object resolveToPSMElement(VizRef vr) {
		String handlerId = vr.getHandlerId();
		if (handlerId.equals(BinaryClassVizRefHandler.VIZREF_HANDLER_ID)) {
			return BinaryClassVizRefHandler.getInstance().resolveToPSMElement(vr);
		} else if (handlerId.equals("jsrctype")) { //$NON-NLS-1$
			return SourceClassVizRefHandler.getInstance().resolveToPSMElement(vr);
		} else {
			// An id that neither handler owns fails the assertion instead of resolving.
			Assert.isTrue(false);
		}
		return null;
	}

	public static boolean isJavaTypeVizRef(VizRef vr) {
		String handlerId = vr.getHandlerId();
		return handlerId.equals(BinaryClassVizRefHandler.VIZREF_HANDLER_ID)
				|| handlerId.equals("jsrctype"); //$NON-NLS-1$
	}

	public Object resolveUmlv1VizRef(VizRef vr) {
		String projectId = vr.getProperty("pid"); //$NON-NLS-1$
		String classId = vr.getProperty("nativeId1"); //$NON-NLS-1$

		// Both the project id and the type name are required; if either is absent, no lookup
		// happens.
		if (projectId == null || classId == null) {
			return null;
		}

		IProject project = ProjectAdapter.getInstance().getProject(projectId);
		if (project == null) {
			return null;
		}

		IJavaProject jproject = JavaCore.create(project);
		if (jproject == null) {
			return null;
		}

		try {
			// Unlike the binary type resolver, this result is not checked with exists(); findType
			// returns null when the name is not found.
			IType type = jproject.findType(classId);
			return type;
		} catch (JavaModelException e) {
			Trace.catching(J2SEVizPlugin.getDefault(), J2SEVizDebugOptions.EXCEPTIONS_CATCHING, this.getClass(),
					"resolveUmlv1VizRef", e); //$NON-NLS-1$
		}

		return null;
	}

	public Object getInfo(VizRef vr, String infoName) {
		String handlerId = vr.getHandlerId();
		if (handlerId.equals(BinaryClassVizRefHandler.VIZREF_HANDLER_ID)) {
			// Static helpers answer info queries, so no handler instance is needed.
			return BinaryClassVizRefHandler.staticGetInfo(vr, infoName);
		} else if (handlerId.equals("jsrctype")) { //$NON-NLS-1$
			return SourceClassVizRefHandler.internalGetInfo(vr, infoName);
		} else {
			Assert.isTrue(false);
		}
		return null;
	}
}
