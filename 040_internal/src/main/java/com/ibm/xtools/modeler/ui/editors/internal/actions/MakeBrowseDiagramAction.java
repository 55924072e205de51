package com.ibm.xtools.modeler.ui.editors.internal.actions;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.services.editor.EditorService;
import com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.ui.editors.internal.parts.ModelerBrowseDiagramEditor;
import com.ibm.xtools.modeler.ui.editors.internal.parts.ModelerBrowseDiagramEditorInput;
import com.ibm.xtools.modeler.ui.editors.internal.providers.ShowRelatedTopicProvider;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.presentation.internal.ui.actions.PresentationAction;
import com.ibm.xtools.topic.Topic;
import com.ibm.xtools.topic.TopicQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * An action that makes a diagram for browsing relationships of the selected element.  If a browse diagram is already open, then this action
 * reuses that editor and updates its query for the current selection.
 * 
 * Enablement is delegated to the ShowRelatedTopicProvider.
 */
public class MakeBrowseDiagramAction
	extends PresentationAction
{
	/*
	 * A helper method to get a List of EObject(s) for the current selection.
	 */
	protected List getListOfEObjectsFromSelection()
	{
		// Never null; an unstructured selection or one with no adaptable elements yields an empty
		// list.
		List eObjects = new ArrayList();
		ISelection s = getSelection();
		if (s instanceof IStructuredSelection)
		{
			IStructuredSelection ss = (IStructuredSelection) s;
			for (Iterator it = ss.iterator(); it.hasNext();)
			{
				Object o = it.next();
				// Plain EObjects that are not IAdaptable are skipped here, unlike
				// getTargetElements in the helper.
				if (o instanceof IAdaptable)
				{
					IAdaptable a = (IAdaptable) o;
					EObject nextEObject = (EObject) a
						.getAdapter(EObject.class);
					if (nextEObject != null)
					{
						eObjects.add(nextEObject);
					}
				}
			}
		}
		return eObjects;
	}

	/*
	 * Override doRun method from PresentationAction.
	 * 
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor)
	{

		//Get the Query for the provider.getSRETopic
		TopicQuery query = TopicService
			.createTopicQuery(ShowRelatedTopicProvider.getSRETopic());

		// The root is a shared static tree, so the same instance goes to a new editor input and to
		// an existing editor.
		SelectableElement browseRoot = MakeBrowseDiagramActionHelper
			.getBrowseRoot();

		// Find if there is an open Browse Editor already
		ModelerBrowseDiagramEditor browseEditor = findOpenBrowseDiagramEditor();

		// The helper will pack the TopicQuery with the selected EObjects as context.
		//  If a Browse editor is already open, the relationship selections of its query are reused.
		MakeBrowseDiagramActionHelper.prepare(query,
			getListOfEObjectsFromSelection(), browseEditor);

		// No open browse editor: open a new one and refresh it fully from the freshly prepared
		// query.
		if (browseEditor == null)
		{
			EditorService editorService = EditorService.getInstance();
			IEditorPart editorPart = editorService
				.openEditor(new ModelerBrowseDiagramEditorInput(query,
					browseRoot));
			// The editor service must return the browse editor type for this input; anything else
			// fails the assertion before the cast.
			Assert.isTrue(editorPart instanceof ModelerBrowseDiagramEditor);
			browseEditor = (ModelerBrowseDiagramEditor) editorPart;

			browseEditor.updateEditorFromNewQuery(true, true);
		}
		else
		{
			//Reuse the existing editor with the new query.
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
				.getActivePage().activate(browseEditor);
			// The query is set before the update so the refresh reads the new context and
			// selections.
			browseEditor.setQuery(query);
			// The second argument is whatever setRootSelectableElement returns, so the refresh
			// depends on the root being applied first.
			browseEditor.updateEditorFromNewQuery(false, browseEditor
				.setRootSelectableElement(browseRoot));
		}
	}

	/**
	 * Creates an instance of the action for the given page.
	 * 
	 * @param workbenchPage The page from where the Action was initialized.
	 */
	public MakeBrowseDiagramAction(IWorkbenchPage workbenchPage)
	{
		super(workbenchPage);
		// Id and the enabled and disabled icons are fixed at construction and do not change per
		// selection.
		setId(ActionIds.ACTION_MAKE_BROWSE_DIAGRAM);
		ResourceManager resourceManager = ResourceManager.getInstance();
		setImageDescriptor(resourceManager
			.getImageDescriptor("elcl16/browse_misc.gif")); //$NON-NLS-1$
		setDisabledImageDescriptor(resourceManager
			.getImageDescriptor("dlcl16/browse_misc.gif")); //$NON-NLS-1$
	}

	/*
	 * The operation is done in the overridden doRun method.
	 */
	protected Request createTargetRequest()
	{
		// Returning null means no GEF request is built; all work happens in doRun.
		return null;
	}

	/*
	 * @see com.ibm.xtools.presentation.internal.ui.actions.PresentationAction#calculateEnabled()
	 */
	protected boolean calculateEnabled()
	{
		// Only the first selected element is checked, because getTargetElements keeps at most one.
		List elements = MakeBrowseDiagramActionHelper
			.getTargetElements(getListOfEObjectsFromSelection());

		//Enabled only if the topic provider offers the SRE Topic for the selection.
		ShowRelatedTopicProvider provider = new ShowRelatedTopicProvider();
		Topic[] topics = provider
			.getTopics(new StructuredSelection(elements));

		// A null topic array from the provider counts as disabled rather than failing.
		if (topics == null)
		{
			return false;
		}
		for (int i = 0; i < topics.length; i++)
		{
			// Matching uses equals against the SRE topic, so any other offered topic leaves the
			// action disabled.
			if (topics[i].equals(ShowRelatedTopicProvider.getSRETopic()))
				return true;
		}

		return false;
	}

	protected boolean isSelectionListener()
	{
		// True so enablement is recalculated whenever the selection changes.
		return true;
	}

	/**
	 * @return Return An open ModelerBrowseDiagramEditor (if there is one), else null.
	 */
	protected ModelerBrowseDiagramEditor findOpenBrowseDiagramEditor()
	{
		EditorService editorService = EditorService.getInstance();
		List editors = editorService
			.getRegisteredEditors(ModelerBrowseDiagramEditor.ID);

		if (editors != null && editors.size() > 0)
		{
			// The browse editor is expected to be a single instance; a second registered one fails
			// this assertion.
			Assert.isTrue(editors.size() == 1);
			Object o = editors.get(0);
			Assert.isTrue(o instanceof ModelerBrowseDiagramEditor);

			return (ModelerBrowseDiagramEditor) o;
		}
		return null;
	}
}
