package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.editpolicies.DecorationEditPolicy;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.services.decorator.IDecoratorTarget;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.adapters.ProjectAdapter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Model;

/** The CrossModelReferenceDecorator is responsible for indicating that an element in a diagram is a reference to another model element defined in another UML model. <p>
 * CrossModelReferenceDecorator sets one or more decorators on an element if it references a model that is not defined in the same project as the diagram.
 */
public class CrossModelReferenceDecorator extends com.ibm.xtools.uml.diagram.internal.decorators.CrossModelReferenceDecorator {
	
	/** The lazy reference to the IShapeView adapter class */
	static private Class shapeViewClass;

	/** CrossModelReferenceDecorator constructor.
     * 
     * @param target the decorator target
     */
	public CrossModelReferenceDecorator(IDecoratorTarget target) {
		super(target);
	}
	
    /** Overridden to add cross model reference decoration. */
	@Override
	public void refresh(){
		// Clears any earlier decoration first, so every early return below leaves the element
		// undecorated.
		removeDecoration();
		
		DecorationEditPolicy.DecoratorTarget target = this.getDecoratorTarget();
		// The IShapeView class is looked up once by name and cached in a static field shared by
		// all instances.
		if (shapeViewClass == null) {
			try {
				shapeViewClass = Class.forName("com.ibm.xtools.presentation.internal.view.IShapeView"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// A missing view class is rethrown as an error, as a broken installation rather
				// than a recoverable case.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}

		// Elements that cannot adapt to a shape view get no decoration.
		IShapeView shapeView = (IShapeView) target.getAdapter(shapeViewClass);
		if (shapeView == null) {
			return;
		}
		EObject semanticElement = shapeView.resolveSemanticElement();		    
		EObject elementContainer = null;
		IContainerView parentView = shapeView.getContainerView();
		if(parentView == null) {
			return;
		}
		// A top-level shape is compared against its diagram; a nested shape is compared against
		// the semantic element of its container view.
		if(parentView instanceof IDiagramView) {
			elementContainer = ((IDiagramView)parentView).getDiagram();
		}
		else {
			elementContainer = parentView.resolveSemanticElement();
		}
		if (semanticElement == null || elementContainer == null) {
			return;
		}
		// Only viz elements backed by a reference are checked; all others stay undecorated.
		if (semanticElement instanceof IVizElement && 
			((IVizElement)semanticElement).getVizRef() != null) {
			addDecorationForVizElement(semanticElement, elementContainer);
			return;
		}
	}
	
	/* Adds a decoration if the viz model that owns the element does not belong to
	 * the project of the file holding the diagram (or its topic query). */
	private void addDecorationForVizElement(EObject semElement, EObject viewElement) {
		EObject modelElement = EcoreUtil.getRootContainer(semElement);
		// The root must be both a UML model and a viz element, otherwise there is no viz reference
		// to compare projects with.
		if (!(modelElement instanceof Model) ||
			!(modelElement instanceof IVizElement)) {
				return;
		}
		IVizElement vizModel = (IVizElement)modelElement;
		VizRef modelVizRef = vizModel.getVizRef();
		if (modelVizRef == null) {
			// This is not a viz model.  Don't bother about it.
			return;
		}
		Resource tmpDiagramResource = viewElement.eResource();
		// When the diagram carries a topic query, the project is taken from the query's resource
		// instead of the diagram's own resource.
		if (viewElement instanceof Diagram) {
			TopicQuery query = TopicService.getInstance().extractTopicQueryFromDiagram((Diagram)viewElement);
			if (query != null) {
				tmpDiagramResource = query.eResource();
			}
		}
		if (tmpDiagramResource == null) {
			return;
		}
		String sPath = ResourceUtil.getFilePath(tmpDiagramResource);
		// Yields null when the path is not inside the workspace, and then no decoration is added.
		IFile diagramFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(sPath));
		if (diagramFile == null) {
			return;
		}
		
		// The decoration marks a viz model that belongs to a different project than the file
		// holding the diagram.
		if (!ProjectAdapter.getInstance().isVizRefForProject(modelVizRef, diagramFile.getProject())) {
			addDecoration();
		}
		
		return;
	}
	
}
