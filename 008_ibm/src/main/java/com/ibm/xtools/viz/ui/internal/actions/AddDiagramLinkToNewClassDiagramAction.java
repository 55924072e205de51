/*
 * Offers the add-to-new-class-diagram command for diagram files and their navigator elements,
 * converting the selection to files first. The static adaptSelection is also used by the
 * current-visualization action. getDefaultDiagramPath places the new diagram in the same folder as
 * the first adapted file.
 */
package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.viz.ui.internal.util.Names;
import com.ibm.xtools.viz.ui.internal.views.diagramnavigator.DesignDiagramViewerElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class AddDiagramLinkToNewClassDiagramAction
	extends AddToNewClassDiagramAction {

	public AddDiagramLinkToNewClassDiagramAction() {
		super();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			currentSelection = adaptSelection((IStructuredSelection) selection);
			// adaptSelection always returns a selection object, so only emptiness decides
			// enablement.
			action.setEnabled(!currentSelection.isEmpty());
		} else {
			currentSelection = selection;
			action.setEnabled(false);
		}
	}

	/**
	 * adapt selected DesignDiagramViewerElement and IFile to IFile
	 */
	public static IStructuredSelection adaptSelection(
			IStructuredSelection ss) {
		// Keeps the selection order. Navigator elements contribute their backing file when they
		// have one, files pass only with the expected extension, and everything else is dropped.
		List result = new LinkedList();
		for (Iterator it = ss.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof DesignDiagramViewerElement) {
				DesignDiagramViewerElement designDiagramViewerElement = (DesignDiagramViewerElement) obj;
				IFile file = designDiagramViewerElement.getFile();
				if (file != null) {
					result.add(file);
				}
			} else if (obj instanceof IFile) {
				IFile file = (IFile) obj;
				String extension = file.getFileExtension();
				if (extension != null && extension.equals(Names.EXTENSION_LETTERS)) {
					result.add(obj);
				}
			}
		}
		return new StructuredSelection(result);
	}

	/**
	 * Gets the default diagram path given the target element
	 */
	protected IPath getDefaultDiagramPath(List adaptedElements) {
		Object firstObject = adaptedElements.size() > 0 ? adaptedElements.get(0) : null;
		if (firstObject instanceof IFile) {
			IFile file = (IFile) firstObject;
			// The parent container of the first file, so a file at /proj/diagrams/x gives
			// /proj/diagrams.
			return file.getFullPath().removeLastSegments(1);
		}

		// Reached for an empty list or when the first element is not a file.
		return null;
	}

}
