package com.ibm.xtools.viz.ui.internal.commands;

import com.ibm.xtools.presentation.internal.editparts.ShapeEditPart;
import com.ibm.xtools.presentation.internal.ui.parts.AbstractTopicDiagramEditor;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.uml.diagram.internal.commands.InitializeBrowsableDiagramCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.ui.internal.editpolicies.OpenBrowseDiagramEditPolicy;
import com.ibm.xtools.viz.ui.internal.providers.ShowRelatedTopicProvider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

/**
 * Initializes the supplied browsable diagram (a diagram with any shape that has
 * semantic query based children).
 * 
 * This extension of the browsable diagram command resolves the semantic
 * element of each shape and uses the VizRef of visualized elements as the
 * query context element.
 */
public class InitializeVizBrowsableDiagramCommand
	extends InitializeBrowsableDiagramCommand {

	/**
	 * @param commandLabel
	 */
	public InitializeVizBrowsableDiagramCommand(String commandLabel) {
		super(commandLabel);
	}

	/**
	 * @param topicDiagramEditorPart
	 * @param commandLabel
	 */
	public InitializeVizBrowsableDiagramCommand(
			AbstractTopicDiagramEditor topicDiagramEditorPart,
			String commandLabel) {
		super(topicDiagramEditorPart, commandLabel);
	}

	/**
	 * Resolves the semantic element of the shape; for visualized elements the
	 * VizRef is returned instead.
	 */
	protected Object resolveContextQueryElement(IPrimaryView shape) {
		// For shapes that show visualized elements, the query runs against the VizRef instead of
		// the model element, so the provider can resolve it again; all other semantic elements
		// pass through unchanged.
		EObject obj = shape.resolveSemanticElement();
		if (obj instanceof IVizElement) {
			return ((IVizElement) obj).getVizRef();
		} else {
			return obj;
		}
	}
	
	/**
	 * Fetch the list of context elements from the query of the topic diagram
	 * editor.
	 * 
	 * @return a List containing the context elements of the editor's query.
	 */
	protected List getContextElements(AbstractTopicDiagramEditor abstractTopicDiagramEditor) {
		// The editor's query is wrapped by ShowRelatedTopicProvider.QueryWrapper, which supplies
		// the context list from that query.
		return new ShowRelatedTopicProvider.QueryWrapper(abstractTopicDiagramEditor.getQuery()).getContext();
	}
	
	protected void extraInitializeOnShapeEditPart(ShapeEditPart editPart) {
		// The superclass setup runs first; then every shape and each of its direct children gets
		// the open policy under the key "OpenPolicy", replacing any policy already under that key.
		// Grandchildren are not covered.
		super.extraInitializeOnShapeEditPart(editPart);
		editPart.installEditPolicy("OpenPolicy", new OpenBrowseDiagramEditPolicy()); //$NON-NLS-1$
		for (Iterator itr = editPart.getChildren().iterator(); itr.hasNext();) {
			EditPart child = (EditPart) itr.next();
			child.installEditPolicy("OpenPolicy", new OpenBrowseDiagramEditPolicy()); //$NON-NLS-1$
		}
	}

}
