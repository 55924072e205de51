/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the pass that hands doclet objects to a content handler. Written from its callers.
 */
package com.ibm.etools.wrd.extensions.transform;

import com.ibm.etools.wrd.extensions.util.AnnotationUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * One pass over the doclet objects of a project: hands each to a content handler, runs the
 * deferred linkers when all are handled, and puts the problems found as markers on the
 * source files of the doclet objects.
 */
public class AnnotationModelTransformer {

	/** The marker attribute naming the doclet object a marker is about. */
	public static final String DOCLET_ATTRIBUTE = "docletObject"; //$NON-NLS-1$

	private final List linkers = new ArrayList();

	/**
	 * Runs a pass.
	 * @param handler the content handler
	 * @param docletsByClass the classes of the annotation model ({@link EClass}) mapped to the
	 *            lists of their added or refreshed doclet objects
	 * @param removedDoclets the removed doclet objects
	 */
	public void transform(AbstractModelContentHandlerImpl handler, Map docletsByClass, List removedDoclets) {
		linkers.clear();
		handler.startModel(this);
		for (Iterator it = removedDoclets.iterator(); it.hasNext();)
			handler.handle((EObject) it.next(), AbstractModelContentHandlerImpl.STATE_REMOVE);
		for (Iterator it = docletsByClass.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			handler.setCurrentClass((EClass) entry.getKey());
			for (Iterator doclets = ((List) entry.getValue()).iterator(); doclets.hasNext();)
				handler.handle((EObject) doclets.next(), AbstractModelContentHandlerImpl.STATE_UPDATE);
		}
		for (int i = 0; i < linkers.size(); i++)
			((DeferredLinker) linkers.get(i)).run();
		linkers.clear();
		handler.endModel();
	}

	/**
	 * Adds a linker run when all doclet objects of the pass are handled.
	 */
	public void addDeferredLinker(DeferredLinker linker) {
		linkers.add(linker);
	}

	/**
	 * Deletes the markers of all types on the source file of a doclet object that are about it.
	 */
	public void clearMarkers(EObject doclet) {
		IFile file = AnnotationUtil.INSTANCE.getFileFromDoclet(doclet);
		if (file == null || !file.exists())
			return;
		try {
			IMarker[] markers = file.findMarkers(null, true, IResource.DEPTH_ZERO);
			String key = key(doclet);
			for (int i = 0; i < markers.length; i++)
				if (key.equals(markers[i].getAttribute(DOCLET_ATTRIBUTE, null)))
					markers[i].delete();
		} catch (CoreException e) {
			// the file went away: no markers to clear
		}
	}

	/** Puts an error marker about a doclet object on its source file. */
	public void createDocletErrorMarker(String markerId, String message, EObject doclet) {
		createMarker(markerId, message, doclet, IMarker.SEVERITY_ERROR);
	}

	/** Puts a warning marker about a doclet object on its source file. */
	public void createDocletWarningMarker(String markerId, String message, EObject doclet) {
		createMarker(markerId, message, doclet, IMarker.SEVERITY_WARNING);
	}

	private void createMarker(String markerId, String message, EObject doclet, int severity) {
		IFile file = AnnotationUtil.INSTANCE.getFileFromDoclet(doclet);
		if (file == null || !file.exists())
			return;
		try {
			IMarker marker = file.createMarker(markerId);
			marker.setAttribute(IMarker.MESSAGE, message);
			marker.setAttribute(IMarker.SEVERITY, severity);
			marker.setAttribute(DOCLET_ATTRIBUTE, key(doclet));
		} catch (CoreException e) {
			// the file went away: nothing to mark
		}
	}

	private static String key(EObject doclet) {
		return doclet.eClass().getName() + '@' + System.identityHashCode(doclet);
	}
}
