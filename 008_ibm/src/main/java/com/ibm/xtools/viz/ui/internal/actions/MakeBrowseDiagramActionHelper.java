package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.SelectedType;
import com.ibm.xtools.common.ui.internal.services.editor.EditorService;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.editors.UMLVisualizerBrowseDiagramEditor;
import com.ibm.xtools.viz.ui.internal.editors.UMLVisualizerBrowseDiagramEditorInput;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.providers.ShowRelatedTopicProvider;
import com.ibm.xtools.viz.ui.internal.providers.ShowRelatedTopicProvider.QueryWrapper;
import com.ibm.xtools.viz.ui.internal.services.IVizMakeBrowseDiagramHandler;
import com.ibm.xtools.viz.ui.internal.services.IVizUIHandler;
import com.ibm.xtools.viz.ui.internal.services.VizUIService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerStatusCodes;

/**
 * Action helper for Browse Diagram.
 * 
 */
public class MakeBrowseDiagramActionHelper {
	/**
	 * Checks quickly if we can create a diagram. If we can, performs brief pre-processing of the query.
	 * 
	 * @param query
	 *            can be null, in which case only simple checks are performed without checking the query
	 *            contents.
	 * @param root
	 *            root of the selectable elements. Should not be null when a query is given.
	 * @param selection
	 *            selection to check.
	 * @param currentEditor
	 *            the current browse diagram editor. May be null.
	 * @param differentRoots
	 *            <code>true</code> if the root in this selection differs from the previous root
	 *            element.
	 */
	public static boolean prepare(TopicQuery query, SelectableElement root, ISelection selection,
			UMLVisualizerBrowseDiagramEditor currentEditor, boolean differentRoots) {

		// Stays null unless the selection is structured and a query is given, so the null check
		// before the last setContext covers the non-query path.
		QueryWrapper queryWrapper = null;
		if (selection instanceof IStructuredSelection) {
			// With a null query only the selection type is checked, which is how calculateEnabled
			// uses this method to stay cheap.
			if (query == null)
				return true; // simple check passes for null

			// got to have at least one root element
			Assert.isNotNull(root);

			// create query wrapper and set selected relationships
			queryWrapper = new QueryWrapper(query);
			// Relationship selections go onto the wrapper before the context is set, so a true or
			// false return still leaves the query carrying the chosen relationships.
			selectRelationships(root, queryWrapper, currentEditor, differentRoots);

			List vizRefs = new ArrayList();

			// Only the first element of the selection is examined; any other selected elements are
			// ignored.
			Object element = ((IStructuredSelection) selection).getFirstElement();

			if (element instanceof AbstractEditPart) {
				Object model = ((AbstractEditPart) element).getModel();

				if (model instanceof IShapeView) {
					EObject semanticElement = ((IShapeView) model).resolveSemanticElement();
					// Any shape view reached here is expected to resolve to a viz element; another
					// semantic type fails the assertion rather than returning false.
					Assert.isTrue(semanticElement instanceof IVizElement);

					VizRef vizRef = ((IVizElement) semanticElement).getVizRef();

					if (vizRef != null) {
						// this is a viz element
						if (queryWrapper != null) {
							// have to set the context in order to use load the next query
							vizRefs.add(vizRef); // build context
							// The context must hold the single VizRef before the handler check,
							// since the true return below skips the setContext at the end.
							queryWrapper.setContext(vizRefs);
						}

						// validate the query through the handler of the resolved PSM element
						Object psmContext = VizRefManager.resolveToPSMElement(vizRef);
						if (psmContext != null) {
							IVizUIHandler vizHandler = VizUIService.getInstance().getVizUIHandler(psmContext,
									UMLDiagramKind.FREEFORM_LITERAL);
							if (vizHandler != null) {
								// The answer depends only on whether the handler has a default
								// freeform diagram path, not on the query contents.
								if (vizHandler.getDefaultDiagramPath(psmContext, UMLDiagramKind.FREEFORM_LITERAL) != null) {
									return true;
								}
								return false;
							}
						}
					}
				}
			}

			// Reached when the selection is not a viz shape or no handler was found; the context
			// is then set to an empty list and false is returned.
			if (queryWrapper != null) {
				queryWrapper.setContext(vizRefs);
			}
		}

		return false;
	}

	/**
	 * Brief processing to create context for making the browse diagram, then makeBrowseDiagram is called.
	 * 
	 * @param selection
	 * 
	 */
	public static void runFromDiagram(ISelection selection) {
		// create query from selection
		TopicQuery topicQuery = TopicService.createTopicQuery(ShowRelatedTopicProvider
				.getRelatedVizElementsTopic());

		SelectableElement root = MakeBrowseDiagramActionHelper.getSelectableElements(selection);

		// Check for open Browse Diagram editor. If it is open, check if same root.
		UMLVisualizerBrowseDiagramEditor currentEditor = MakeBrowseDiagramActionHelper
				.findOpenBrowseDiagramEditor();
		// setRootSelectableElement returns whether the open editor's root changed; with no editor
		// open the root always counts as different.
		boolean differentRoot = (currentEditor == null) ? true : currentEditor.setRootSelectableElement(root);

		// check if selection can be performed
		if (root == null
				|| !MakeBrowseDiagramActionHelper.prepare(topicQuery, root, selection, currentEditor, differentRoot)) {
			// Shown both when no root could be found and when prepare rejects the selection.
			String title = VisualizerResourceManager.getI18NString("MakeBrowseDiagramActionHelper.ErrorTitle");
			String msg = VisualizerResourceManager.getI18NString("MakeBrowseDiagramActionHelper.UnsupportedMessage");
			MessageDialog.openError(Display.getDefault().getActiveShell(), title, msg);

			return;
		}

		// create the browse diagram
		makeBrowseDiagram(topicQuery, root, differentRoot);
	}

	/**
	 * Opens a new browse diagram editor if none is open. If one is open, activates that editor and
	 * replaces its query.
	 * 
	 * @param topicQuery
	 *            the query used for the browse diagram.
	 * @param root
	 *            of selectable elements.
	 * @param differentRoot
	 *            <code>true</code> if this document is using a different root element than previously
	 *            displayed.
	 * @return the instance of the <code>UMLVisualizerBrowseDiagramEditor</code>.
	 */
	public static UMLVisualizerBrowseDiagramEditor makeBrowseDiagram(TopicQuery topicQuery,
			SelectableElement root, boolean differentRoot) {
		// check for opened browse diagram editor
		UMLVisualizerBrowseDiagramEditor browseDiagramEditor = findOpenBrowseDiagramEditor();

		if (browseDiagramEditor == null) {
			// no editor opened so open one
			IEditorPart editor = null;
			try {
				// Opening the editor with the query and root in its input; a workbench without an
				// active window or page would fail here.
				editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(
						new UMLVisualizerBrowseDiagramEditorInput(topicQuery, root),
						UMLVisualizerBrowseDiagramEditor.ID);
			} catch (PartInitException e) {
				Trace.catching(UMLVisualizerPlugin.getInstance(), UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING,
						MakeBrowseDiagramActionHelper.class, "makeBrowseDiagram", e);

				Log.error(UMLVisualizerPlugin.getInstance(), UMLVisualizerStatusCodes.GENERAL_UI_FAILURE, "makeBrowseDiagram", e);
			}
			// After a PartInitException editor is still null, so this assertion fails instead of
			// continuing with a null editor.
			Assert.isTrue(editor instanceof UMLVisualizerBrowseDiagramEditor);
			browseDiagramEditor = (UMLVisualizerBrowseDiagramEditor) editor;

			// We always call update after the initialization since the editor will have
			// nothing to display until the query is set
			browseDiagramEditor.updateEditorFromNewQuery(true, true);
			return browseDiagramEditor;
		}

		// an editor has already been opened; activate it and replace its query
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().activate(browseDiagramEditor);
		// The open editor is reused: only its query is replaced, and differentRoot decides whether
		// the root-dependent state is rebuilt.
		browseDiagramEditor.setQuery(topicQuery);
		browseDiagramEditor.updateEditorFromNewQuery(false, differentRoot);

		return browseDiagramEditor;
	}

	/**
	 * This method gets a root selectable element of a selectable element tree from a selection.
	 * 
	 * @param selection
	 *            that contains an element whose root selectable element is to be retrieved.
	 * 
	 * @return an element selectable element.
	 */
	public static SelectableElement getSelectableElements(ISelection selection) {
		SelectableElement root = null;

		if (selection instanceof IStructuredSelection) {

			// here it is known that the selection is of the object editpart
			Object object = ((IStructuredSelection) selection).getFirstElement();

			IVizMakeBrowseDiagramHandler handler = getHandler(object);
			if (handler != null) {
				root = handler.getSelectableElements();
			}
		}

		return root;
	}

	/*
	 * This method gets the make browse diagram handler for any object that is sent in. Query the semantic
	 * element of the object that the visual element is representing
	 */
	private static IVizMakeBrowseDiagramHandler getHandler(Object object) {
		// Returns null for anything that is not a graphical edit part over a shape view resolving
		// to a viz element with a VizRef.
		if (object instanceof AbstractGraphicalEditPart) {
			Object model = ((AbstractGraphicalEditPart) object).getModel();

			if (model instanceof IShapeView) {
				IShapeView shape = (IShapeView) model;
				EObject modelEObject = shape.resolveSemanticElement();

				if (modelEObject instanceof IVizElement) {
					IVizElement vizEl = (IVizElement) modelEObject;
					if (vizEl.getVizRef() != null) {
						String handlerID = vizEl.getVizRef().getHandlerId();
						// The handler is looked up by the VizRef's handler id, so elements from
						// different handlers yield different selectable trees.
						IVizMakeBrowseDiagramHandler vmbdh = VizUIService.getInstance()
								.getVizBrowseDiagramHandler(handlerID);
						return vmbdh;
					}
				}
			}
		}

		return null;
	}

	/**
	 * @return If a Visualization Browse Diagram Editor is open and registered, it returns the editor.
	 *         Only one editor is expected to be open.
	 */
	public static UMLVisualizerBrowseDiagramEditor findOpenBrowseDiagramEditor() {
		List browseEditors = EditorService.getInstance().getRegisteredEditors(
				UMLVisualizerBrowseDiagramEditor.ID);

		if (browseEditors != null && browseEditors.size() > 0) {
			// More than one registered browse editor breaks the single-editor rule and fails this
			// assertion.
			Assert.isTrue(browseEditors.size() == 1);

			Object editor = browseEditors.get(0);
			Assert.isTrue(editor instanceof UMLVisualizerBrowseDiagramEditor);

			return (UMLVisualizerBrowseDiagramEditor) editor;
		}

		return null;
	}

	/**
	 * Checks if the query is valid in that the context can be resolved to some ref.
	 * 
	 * @param query
	 *            the query.
	 * @return true if the query is valid.
	 */
	public static boolean isValidQuery(TopicQuery query) {
		QueryWrapper wrapper = new QueryWrapper(query);

		// The query must already have at least one context entry and the first must be a VizRef;
		// an empty context throws.
		Object context = wrapper.getContext().get(0);
		Assert.isTrue(context instanceof VizRef);

		VizRef ref = (VizRef) context;
		EObject resolvedContext = UMLVisualizationService.getInstance().resolve(ref);
		// Valid only when the visualization service resolves the reference to a model element.
		if (resolvedContext != null) {
			return true;
		}

		return false;
	}

	/**
	 * Sets the relationships that should be displayed given the selectable elements, the query and the
	 * editor.
	 * 
	 * @param root
	 *            selectable element tree.
	 * @param queryWrapper
	 *            the query for this Browse Editor. The selected relationships in the element tree that match
	 *            the query relationships will be set to selected in the element tree.
	 * @param currentEditor
	 *            the open browse diagram editor, or null if none is open.
	 * @param newEditor
	 *            <code>true</code> if the root differs from the one shown in the open editor.
	 */
	public static void selectRelationships(SelectableElement root, QueryWrapper queryWrapper,
			UMLVisualizerBrowseDiagramEditor currentEditor, boolean newEditor) {
		// Every query is reset to expand one level, both consumer-to-selection and
		// selection-to-supplier, before relationships are chosen.
		queryWrapper.setExpandLevels(1);
		queryWrapper.setExpandIndefinitely(false);
		queryWrapper.setConsumerToSelection(true);
		queryWrapper.setSelectionToSupplier(true);

		SelectableElement[] relationships = root.getChildren();

		// A fresh query takes the defaults marked in the tree; only the direct children of the
		// root are checked, not deeper levels.
		if (currentEditor == null || newEditor) {
			// No editor is open or the root changed; select the relationships marked as selected
			for (int i = 0; i < relationships.length; ++i) {
				if (relationships[i].getSelectedType() == SelectedType.SELECTED) {
					queryWrapper.select(relationships[i]);
				}
			}
		} else {
			// An editor is opened and the query already exists; make sure the same selections are set

			Assert.isNotNull(currentEditor.getQuery());

			// Keeps the user's earlier relationship choices when the same root is browsed again in
			// the open editor.
			QueryWrapper oldQueryWrapper = new QueryWrapper(currentEditor.getQuery());
			List oldSelections = oldQueryWrapper.getSelections();

			Iterator it = oldSelections.iterator();
			while (it.hasNext()) {
				Object obj = it.next();
				Assert.isTrue(obj instanceof String);

				// Old selections are stored as ids; each must still exist in the new tree,
				// otherwise the assertion fails.
				SelectableElement selected = root.findById((String) obj);
				Assert.isNotNull(selected);

				queryWrapper.select(selected);
			}
		}
	}
}
