/*
 * A browse diagram editor whose query state lives in a ShowRelatedTopicProvider.QueryWrapper,
 * rebuilt each time setQuery runs. Selections, expand levels, context elements and the
 * consumer/supplier settings are all read and written through that wrapper, so setQuery must run
 * before any of those methods or getQueryWrapper returns null. getRefreshCommand turns the
 * wrapper's state into one compound command: show related elements, initialize the browse diagram,
 * then arrange the new shapes. The context element is resolved from the first VizRef in a query,
 * through UMLVisualizationService.
 */
package com.ibm.xtools.viz.ui.internal.editors;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.SelectedType;
import com.ibm.xtools.presentation.internal.relationshipsViewer.DegreesOfSeparation;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.services.layout.LayoutType;
import com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.diagram.internal.ui.parts.IUMLVisualizationEditor;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ui.internal.actions.MakeBrowseDiagramActionHelper;
import com.ibm.xtools.viz.ui.internal.commands.InitializeVizBrowsableDiagramCommand;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.providers.ShowRelatedTopicProvider;
import com.ibm.xtools.viz.ui.internal.requests.ShowVizRelatedElementsRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.IEditorPart;
import org.eclipse.uml2.UML2Package;

/**
 * The UML Visualizer Browse Diagram Editor
 * 
 */
public class UMLVisualizerBrowseDiagramEditor
	extends BrowseDiagramEditor
	implements IUMLVisualizationEditor {

	public static String ID = "UMLVisualizerBrowseDiagramEditor";//$NON-NLS-1$

	/**
	 * This field stays null until setQuery is called; every wrapper-based method depends on it.
	 */
	private ShowRelatedTopicProvider.QueryWrapper wrapper = null;

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor#setQuery(com.ibm.xtools.topic.TopicQuery)
	 */
	public void setQuery(TopicQuery query) {
		super.setQuery(query);
		// The wrapper is built from getQuery() after the base class has stored the query, so it
		// wraps the stored value.
		wrapper = new ShowRelatedTopicProvider.QueryWrapper(getQuery());
	}

	public ShowRelatedTopicProvider.QueryWrapper getQueryWrapper() {
		return wrapper;
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor#getQuerySelections()
	 */
	protected List getQuerySelections() {
		return getQueryWrapper().getSelections();
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor#getDegreesOfSeparation()
	 */
	protected DegreesOfSeparation getDegreesOfSeparation() {
		// Expand levels must lie in 0..99 before they are narrowed to short. For example, 3 gives
		// DegreesOfSeparation(3), and 100 fails the assertion.
		Assert.isTrue(getQueryWrapper().getExpandLevels() < 100 &&
			getQueryWrapper().getExpandLevels() >= 0);
		return new DegreesOfSeparation(
			(short) getQueryWrapper().getExpandLevels());
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor#handleRelationshipItemsSelections()
	 */
	protected void handleRelationshipItemsSelections(
		SelectableElement[] childrenItems, List selectableElements) {
		// clear and set all selectable elements
		getQueryWrapper().clearSelections();
		// Selections were cleared just above, so only elements whose type is SELECTED remain
		// selected; elements with any other selected type are dropped.
		for (Iterator i = selectableElements.iterator(); i.hasNext();) {
			Object obj = i.next();
			// Every element in the list must be a SelectableElement, or the assertion fails.
			Assert.isTrue(obj instanceof SelectableElement);
			if (((SelectableElement) obj).getSelectedType() == SelectedType.SELECTED)
				getQueryWrapper().select(((SelectableElement) obj));
		}
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor#handleDegreesOfSeparation(short)
	 */
	protected void handleDegreesOfSeparation(short degreesOfSeparation) {
		// The short value is widened and stored; the next refresh reads it back through
		// getExpandLevels.
		getQueryWrapper().setExpandLevels(degreesOfSeparation);
	}

	protected Command getRefreshCommand(SelectableElement popupRoot) {
		CompoundCommand cc = new CompoundCommand(
				VisualizerResourceManager.getI18NString("UMLVisualizerBrowseDiagramEditor.Browsing")); //$NON-NLS-1$
		// The root adds hint types for the current selections into a set, so duplicate types
		// collapse before the list is built for the request.
		Set types = new HashSet();
		popupRoot.getHints(getQueryWrapper().getSelections(), types);
		List allTypes = new ArrayList(types);
		// The request is built from the wrapper's context, expand-indefinitely flag, expand levels
		// and the consumer/supplier selections.
		ShowVizRelatedElementsRequest sreRequest = 
			new ShowVizRelatedElementsRequest(getQueryWrapper().getContext(),
				allTypes, getQueryWrapper().getExpandIndefinitely(),
				getQueryWrapper().getExpandLevels(), getQueryWrapper()
						.getConsumerToSelection(), getQueryWrapper()
						.getSelectionToSuplier(), false, null);
		// The diagram edit part turns the request into the command that adds related elements.
		Command sreCmd = getDiagramEditPart().getCommand(sreRequest);
		cc.add(sreCmd);

		// The initialize command is added after the show-related command, so it runs after the
		// related elements are added.
		cc.add(new InitializeVizBrowsableDiagramCommand(this, 
				VisualizerResourceManager.getI18NString("UMLVisualizerBrowseDiagramEditor.InitializeBrowseDiagram"))); //$NON-NLS-1$

		// default layout for several context elements, radial for a single one
		ArrangeRequest arrRequest = new ArrangeRequest("arrange_deferred", //$NON-NLS-1$
				(getQueryWrapper().getContext().size() > 1)  
				? LayoutType.DEFAULT
				: LayoutType.RADIAL);
		
		// The arrange covers only the shapes the show-related request reports through
		// getNewShapes, so it is limited to the new shapes.
		arrRequest.setViewAdaptersToArrange(sreRequest.getNewShapes());
		Command arrCmd = getDiagramEditPart().getCommand(arrRequest);
		cc.add(arrCmd);

		// The steps run in the order they were added: show related, initialize, then arrange.
		return cc;
	}

	public ContextMenuProvider getContextMenuProvider(EditPartViewer viewer, 
				ActionRegistry actionRegistry, IEditorPart editorPart) {
		// Only this editor type can back the visualizer menu provider, because its constructor
		// takes a UMLVisualizerBrowseDiagramEditor.
		Assert.isTrue(editorPart instanceof UMLVisualizerBrowseDiagramEditor);
		return new UMLVisualizerBrowseDiagramContextMenuProvider(viewer, 
				actionRegistry, (UMLVisualizerBrowseDiagramEditor)editorPart);
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor#getContextElementFromQuery(com.ibm.xtools.topic.TopicQuery)
	 */
	protected EObject getContextElementFromQuery(TopicQuery query) {
		ShowRelatedTopicProvider.QueryWrapper queryWrapper = new ShowRelatedTopicProvider.QueryWrapper(query);
		List contexts = queryWrapper.getContext();
		// A query needs at least one context element; when there are several, only the first is
		// used.
		Assert.isTrue(contexts.size() >= 1);
		Object context = contexts.get(0);
		Assert.isTrue(context instanceof VizRef);
		// The VizRef is resolved to the model EObject it refers to.
		return UMLVisualizationService.getInstance().resolve((VizRef) context);
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor#isValidQuery(com.ibm.xtools.topic.TopicQuery)
	 */
	protected boolean isValidQuery(TopicQuery query) {
		return MakeBrowseDiagramActionHelper.isValidQuery(query);
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.ui.parts.BrowseDiagramEditor#getEClassToFilterDeletedElements()
	 */
	protected EClass getEClassToFilterDeletedElements() {
		// The UML Element EClass is passed to the base class as the filter for deleted elements.
		return UML2Package.eINSTANCE.getElement();
	}

	protected String getSaveAsDiagramFilename() {
		// The default file name for save-as is a localized string.
		return VisualizerResourceManager.getI18NString("UMLVisualizer.DefaultSavedBrowseDiagramDiagramFileName"); //$NON-NLS-1$
	}
	
}
