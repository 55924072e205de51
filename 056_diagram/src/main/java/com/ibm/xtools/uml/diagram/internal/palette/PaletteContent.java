package com.ibm.xtools.uml.diagram.internal.palette;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramDebugOptions;
import com.ibm.xtools.uml.diagram.internal.UMLDiagramPlugin;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

/**
 * Convenience wrapper for project and diagram data used by palette items
 */
public class PaletteContent {
	private IProject project;

	private IDiagramView diagramView;

	public PaletteContent(IProject project, IDiagramView diagramView) {
		super();
		this.project = project;
		this.diagramView = diagramView;
	}

	/**
	 * Returns whether the project has the given nature
	 * 
	 * @param natureId
	 *            nature id
	 * @return true if the project has the nature, false otherwise or if
	 *         there is no project
	 */
	public boolean hasNature(String natureId) {
		// Stays false when there is no project or the nature check throws.
		boolean hasNature = false;
		if (project != null) {
			try {
				hasNature = project.hasNature(natureId);
			} catch (CoreException e) {
				// A CoreException is traced and logged, not rethrown, so callers just see false.
				Trace.catching(UMLDiagramPlugin.getInstance(),
					UMLDiagramDebugOptions.EXCEPTIONS_CATCHING, getClass(), "hasNature", e); //$NON-NLS-1$
				Log.log(UMLDiagramPlugin.getInstance(), IStatus.ERROR,
					IStatus.ERROR,
					UMLDiagramResourceManager.getI18NString("PaletteContent.Project_Nature_EXC_"), //$NON-NLS-1$
					e);
			}
		}
		return hasNature;
	}

	/**
	 * Returns the project's nature for the given nature id.
	 * Derived from IProject.getNature(natureId).
	 * 
	 * @param natureId
	 *            nature id
	 * @return the nature, or null if there is no project or it cannot be
	 *         obtained
	 */
	public IProjectNature getNature(String natureId) {
		// A null project yields null rather than an exception.
		if (project != null) {
			try {
				return project.getNature(natureId);
			} catch (CoreException e) {
				// The failure is logged under the method name "hasNature", which is the name the
				// trace shows.
				Trace.catching(UMLDiagramPlugin.getInstance(),
					UMLDiagramDebugOptions.EXCEPTIONS_CATCHING, getClass(), "hasNature", e); //$NON-NLS-1$
				Log.log(UMLDiagramPlugin.getInstance(), IStatus.ERROR,
					IStatus.ERROR,
					UMLDiagramResourceManager.getI18NString("PaletteContent.Project_Nature_EXC_"), //$NON-NLS-1$
					e);
			}
		}
		// Reached when there is no project or getNature threw.
		return null;
	}

	/**
	 * Returns the diagram view associated with this palette
	 * 
	 * @return The diagram view
	 */
	public IDiagramView getDiagramView() {
		return diagramView;
	}

	/**
	 * Returns the diagram associated with this palette
	 * 
	 * @return The diagram
	 */
	public Diagram getDiagram() {
		// Null-safe: with no diagram view the diagram is null.
		return diagramView != null ? diagramView.getDiagram() : null;
	}
}
