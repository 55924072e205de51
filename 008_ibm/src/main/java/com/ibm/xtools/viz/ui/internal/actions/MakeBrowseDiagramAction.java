/*
 * Builds a browse diagram of elements related to a single selected element. selectionChanged must
 * come first: it enables the action only for exactly one structured element. When the inherited
 * check also passes, it resolves the selection into visualization references stored in vizRefs.
 * run then builds a related-elements topic query, takes the root element from the subclass and
 * reuses an open browse diagram editor if one exists. It passes vizRefs as the query context and
 * hands everything to the helper that makes the diagram.
 */
package com.ibm.xtools.viz.ui.internal.actions;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ui.internal.commands.ShowVizRelatedElementsCommand;
import com.ibm.xtools.viz.ui.internal.editors.UMLVisualizerBrowseDiagramEditor;
import com.ibm.xtools.viz.ui.internal.providers.ShowRelatedTopicProvider;
import com.ibm.xtools.viz.ui.internal.services.IVizUIHandler;
import com.ibm.xtools.viz.ui.internal.services.VizUIService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.action.IAction;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public abstract class MakeBrowseDiagramAction
		extends
			MakeTopicDiagramAction
		implements
			IWorkbenchWindowActionDelegate,
			IObjectActionDelegate {

	/**
	 * Set only by resolveVizRefs, so run sees the list from the last selection that passed the
	 * inherited enablement check.
	 */
	protected List vizRefs;

	protected boolean isSelectionListener() {
		return true;
	}

	public void run(IAction action) {
		TopicQuery topicQuery = TopicService
				.createTopicQuery(ShowRelatedTopicProvider
						.getRelatedVizElementsTopic());
		ShowRelatedTopicProvider.QueryWrapper queryWrapper = new ShowRelatedTopicProvider.QueryWrapper(topicQuery);

		SelectableElement selElement = getSelectableElements();

		UMLVisualizerBrowseDiagramEditor editor = MakeBrowseDiagramActionHelper
				.findOpenBrowseDiagramEditor();
		// With no open browse editor the root always counts as different; otherwise the editor's
		// setRootSelectableElement decides.
		boolean isDiffRoot = (editor == null ? true : editor
				.setRootSelectableElement(selElement));

		MakeBrowseDiagramActionHelper.selectRelationships(selElement,
				queryWrapper, editor, isDiffRoot);

		Assert.isNotNull(currentSelection);
		queryWrapper.setContext(getVizRefs());

		MakeBrowseDiagramActionHelper.makeBrowseDiagram(topicQuery,
				selElement, isDiffRoot);
	}

	protected List getVizRefs() {
		return vizRefs;
	}

	/**
	 * Uses only the first selected element, which in selectionChanged is the only one, and builds
	 * a fresh list on each call. For example, three extracted elements of which one has no target
	 * EClass give at most two references, since each one also needs a non-null VizRef.
	 */
	protected List resolveVizRefs() {
		// get the target element
		Object firstObject = currentSelection.getFirstElement();
		IVizUIHandler handler = VizUIService.getInstance().getVizUIHandler(
				firstObject, UMLDiagramKind.FREEFORM_LITERAL);
		vizRefs = new ArrayList();
		if (handler != null) {
			List psmELs = handler.extractPSMElements(firstObject,
					UMLDiagramKind.FREEFORM_LITERAL);
			if (psmELs != null) {
				Iterator ite = psmELs.iterator();
				while (ite.hasNext()) {
					Object psmEl = ite.next();
					EClass langKind = handler.getTargetEClass(psmEl,
							UMLDiagramKind.FREEFORM_LITERAL);
					if (langKind != null) {
						VizRef vr = VizRefManager.createVizRef(psmEl);
						if (vr != null) {
							VizCoreUtil.setAdaptedEClass(vr, langKind);
							vizRefs.add(vr);
						}
					}
				}
			}
		}
		return vizRefs;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (!(selection instanceof IStructuredSelection)
				|| ((IStructuredSelection) selection).size() != 1) {
			action.setEnabled(false);
			return;
		}
		// get the default action enablement
		super.selectionChanged(action, selection);
		if (!action.isEnabled()) {
			return;
		}
		// Should check if source elements have at least one viz handler
		List sreActions = ShowVizRelatedElementsCommand
				.getShowVizRelatedElementsHandlers(resolveVizRefs());
		// A null or empty handler list for the resolved references disables the action.
		if (sreActions == null || sreActions.size() <= 0) {
			action.setEnabled(false);
		}

	}

	abstract protected SelectableElement getSelectableElements();

}
