/*
 * Shows a cross-model reference decoration on a diagram shape when the shape's visualized element
 * points at something in a different workspace project from the resource that hosts the shape's
 * container. refresh clears any existing decoration and resolves the shape view, its semantic
 * element and its container. It then hands only visualization-type viz elements to
 * addDecorationForVizElement, which compares the two projects and adds the decoration if they
 * differ. Any missing link along the way leaves the shape undecorated.
 */
package com.ibm.xtools.viz.ejb.ui.internal.providers;

import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.services.decorator.IDecoratorTarget;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.diagram.internal.decorators.CrossModelReferenceDecorator;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.util.VizObjectType;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class EJBCrossModelReferenceDecorator
		extends CrossModelReferenceDecorator {

	public EJBCrossModelReferenceDecorator(IDecoratorTarget target) {
		super(target);
	}

	/**
	 * Refreshes the decoration.
	 * 
	 * Only visualized elements are checked here.
	 */
	public void refresh() {
		// Cleared first so every early return below leaves no stale decoration behind.
		removeDecoration();

		// The IShapeView Class is looked up by name on first use and cached in shapeViewClass for
		// later refreshes.
		IShapeView shapeView = (IShapeView) getDecoratorTarget().getAdapter(
			shapeViewClass == null ? (shapeViewClass = classForName("com.ibm.xtools.presentation.internal.view.IShapeView")) //$NON-NLS-1$
				: shapeViewClass);
		if (shapeView == null) {
			return;
		}

		EObject semanticElement = shapeView.resolveSemanticElement();
		Object container = null;

		IContainerView cv = shapeView.getContainerView();
		if (cv == null)
			return;
		// Shapes placed directly on the diagram use the Diagram itself as container; nested shapes
		// use the container view's semantic element.
		if (cv instanceof IDiagramView)
			container = ((IDiagramView) cv).getDiagram();
		else
			container = cv.resolveSemanticElement();
		if (semanticElement == null || container == null) {
			return;
		}

		if (EObjectUtil.getType(semanticElement).equals(
			VizObjectType.VISUALIZATION)
			&& semanticElement instanceof IVizElement) {
			addDecorationForVizElement(semanticElement, (EObject) container);
		}
	}

	/**
	 * Adds the decoration when the element referenced by the viz element
	 * belongs to a different project than the resource hosting the container.
	 */
	private void addDecorationForVizElement(EObject vizElement,
											EObject semanticContainer) {

		VizRef vizRef = ((IVizElement) vizElement).getVizRef();
		if (vizRef == null)
			return;

		Resource hostResource = semanticContainer.eResource();
		// For a diagram, the resource of its topic query, when one exists, counts as the host
		// instead of the diagram's own resource.
		if (semanticContainer instanceof Diagram) {
			TopicQuery tq = TopicService.getInstance()
				.extractTopicQueryFromDiagram((Diagram) semanticContainer);
			if (tq != null)
				hostResource = tq.eResource();
		}
		if (hostResource == null)
			return;

		String location = ResourceUtil.getFilePath(hostResource);
		// Maps the host file path back to a workspace file; a location outside the workspace
		// yields null, and no decoration is added.
		IFile file = ResourcesPlugin.getWorkspace().getRoot()
			.getFileForLocation(new Path(location));
		if (file == null)
			return;
		IProject hostProject = file.getProject();
		Object targetElement = VizRefManager.resolveToPSMElement(vizRef);
		if (targetElement instanceof EObject) {
			IResource targetProject = ProjectUtilities
				.getProject((EObject) targetElement);
			// Only a known target project that differs from the host project gets a decoration;
			// same-project and unresolvable targets stay plain.
			if (targetProject != null && !targetProject.equals(hostProject)) {
				addDecoration();
			}
		}
	}

	static Class shapeViewClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Rethrown as an Error so the lookup needs no checked-exception handling at its call
			// site.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
