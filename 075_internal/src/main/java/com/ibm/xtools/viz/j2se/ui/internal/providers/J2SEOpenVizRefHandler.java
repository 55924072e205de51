package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.ui.internal.util.NavigateToSourceHelper;
import com.ibm.xtools.viz.ui.internal.services.IVizRefOpenHandler;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;

/**
 * The J2SEOpenVizRefHandler is an instance of the IVizRefOpenHandler interface for the j2se domain.
 * 
 */
public class J2SEOpenVizRefHandler
	implements IVizRefOpenHandler {

	/**
	 * Created lazily by getInstance; the check there is unsynchronized, so concurrent first calls
	 * may each build an instance.
	 */
	private static J2SEOpenVizRefHandler INSTANCE = null;
	/**
	 * One helper is shared by every open request.
	 */
	private static NavigateToSourceHelper helper = new NavigateToSourceHelper();

	/**
	 * Constructor of J2SEOpenVizRefHandler.
	 */
	private J2SEOpenVizRefHandler() {
	};

	/**
	 * Returns the instance of J2SEOpenVizRefHandler
	 * 
	 * @return the instance of J2SEOpenVizRefHandler
	 */
	public static J2SEOpenVizRefHandler getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new J2SEOpenVizRefHandler();
		}
		return INSTANCE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seecom.ibm.xtools.viz.ui.internal.services.IVizRefOpenHandler#canOpenVizRef(com.ibm.xtools.viz.core.internal.
	 * vizref.VizRef)
	 */
	public boolean canOpenVizRef(VizRef vr) {
		// Every VizRef is accepted here; openVizRef ignores refs that do not resolve to a Java
		// element.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.viz.ui.internal.services.IVizRefOpenHandler#openVizRef(com.ibm.xtools.viz.core.internal.vizref
	 * .VizRef, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void openVizRef(VizRef vr, IProgressMonitor monitor) {
		Object psmObject = VizRefManager.resolveToPSMElement(vr);
		// Only Java elements open in an editor; anything else, including null, makes this a silent
		// no-op.
		if (psmObject instanceof IJavaElement) {
			helper.openInEditor((IJavaElement)psmObject);
		}
	}

}
