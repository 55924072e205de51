package com.ibm.xtools.reqpro.ui.internal.dnd;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.ui.internal.dnd.BasicDropTargetListener;
import com.ibm.xtools.linkage.ui.internal.dnd.TransferHelper;
import com.ibm.xtools.linkage.ui.internal.dnd.TransferSet;
import com.ibm.xtools.reqpro.core.internal.proxy.ProxyUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.commands.CommandFactory;
import com.ibm.xtools.reqpro.ui.internal.jobs.ReqProJobFilter;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;

/**
 * Drop listener for requirements and linkable elements.
 */
public class RequirementDropTargetListener extends BasicDropTargetListener {

	public RequirementDropTargetListener() {

		super(createTransferSet());
	}

	private static TransferSet createTransferSet() {

		TransferHelper[] helpers =
				new TransferHelper[] {RequirementTransferHelper.getInstance(),
						TransferHelper.Linkable.getInstance(),
						TransferHelper.LocalSelection.getInstance(),
						TransferHelper.Resource.getInstance()};

		return new TransferSet(helpers);
	}

	/**
	 * Sets the detail to match the drag and the drop target.
	 * <p>Requirements may only be moved to a package or project of the same project.
	 * <p>Other linkable elements are linked when dropped on a requirement and copied
	 * when dropped on a package or project, if the operation is allowed.
	 */
	protected void updateDetail(DropTargetEvent event, TransferHelper helper) {

		// A drop on an element that is still being refreshed or opened is refused before any other
		// rule applies.
		if (isRefreshOrOpenInProgress(event)) {
			event.detail = DND.DROP_NONE;
			return;
		}

		if (helper == RequirementTransferHelper.getInstance()) {
			if (_TRACE_DND)
				ReqProIntegrationUiPlugin.OPTION_DND.trace("Requirement drag"); //$NON-NLS-1$

			RpProject dragSourceProject = null;
			RpProject dropProject = null;

			ISelection dragSel = helper.getDragSelection();
			Object[] dragSelObjs = helper.getObjectsForDrop(dragSel);
			// Only the first dragged object decides the source project, and dragSelObjs must have
			// at least one element.
			if (dragSelObjs[0] instanceof RpNamedElement) {
				dragSourceProject = NamedElementUtil.getProject((RpNamedElement) dragSelObjs[0]);
			}

			if (event.item == null || dragSel == null || dragSourceProject == null) {
				event.detail = DND.DROP_NONE;
				return;
			}
			Object dropData = event.item.getData();
			if (dropData instanceof RpPackage) {
				RpPackage dropPackage = (RpPackage) dropData;
				// Proxy packages and their children are never valid move targets.
				if (ProxyUtil.isProxyPackage(dropPackage)
						|| ProxyUtil.isProxyPackageChild(dropPackage)) {
					event.detail = DND.DROP_NONE;
					return;
				}
				dropProject = NamedElementUtil.getProject(dropPackage);
				// Requirements only move within one project; a cross-project target gives
				// DROP_NONE.
				if (dragSourceProject.equals(dropProject)) {
					event.detail = DND.DROP_MOVE;
				} else {
					event.detail = DND.DROP_NONE;
				}
			} else if (dropData instanceof ProjectProxy) {
				dropProject = ((ProjectProxy) dropData).getProject();
				if (dragSourceProject.equals(dropProject)) {
					event.detail = DND.DROP_MOVE;
				} else {
					event.detail = DND.DROP_NONE;
				}
			} else {
				event.detail = DND.DROP_NONE;
			}
			return;

		}

		if (_TRACE_DND)
			ReqProIntegrationUiPlugin.OPTION_DND.trace("Linkable drag"); //$NON-NLS-1$
		if (event.item == null) {
			event.detail = DND.DROP_NONE;
			return;
		}
		Object o = event.item.getData();

		if (!RequirementUtil.isValidRequirementParent(o)) {
			event.detail = DND.DROP_NONE;
			return;
		}
		if (!draggedItemsValid(helper)) {
			event.detail = DND.DROP_NONE;
			return;
		}

		if (o instanceof RpRequirement) {
			// On a requirement, linking is preferred over copying; on a package or project,
			// copying is preferred. If the source offers neither, the detail is left unchanged.
			if ((event.operations & DND.DROP_LINK) != 0)
				event.detail = DND.DROP_LINK;
			else if ((event.operations & DND.DROP_COPY) != 0)
				event.detail = DND.DROP_COPY;
		} else if (o instanceof RpPackage) {
			if ((event.operations & DND.DROP_COPY) != 0)
				event.detail = DND.DROP_COPY;
			else if ((event.operations & DND.DROP_LINK) != 0)
				event.detail = DND.DROP_LINK;
		} else if (o instanceof ProjectProxy) {
			if ((event.operations & DND.DROP_COPY) != 0)
				event.detail = DND.DROP_COPY;
			else if ((event.operations & DND.DROP_LINK) != 0)
				event.detail = DND.DROP_LINK;
		} else {
			event.detail = DND.DROP_NONE;
		}
	}

	public void handleDrop(DropTargetEvent event, Object[] dragSelObjs, TransferHelper helper) {

		if (helper == RequirementTransferHelper.getInstance()) {
			if (_TRACE_DND)
				ReqProIntegrationUiPlugin.OPTION_DND.trace("Requirement drop"); //$NON-NLS-1$

			RpNamedElement dropObject = getDropTarget(event);
			if (dropObject == null) {
				return;
			}

			// The runtime array type must be RpNamedElement[]; an Object[] of named elements is
			// silently ignored.
			if (!(dragSelObjs instanceof RpNamedElement[])) {
				return;
			}

			ArrayList<RpNamedElement> namedElements = new ArrayList<RpNamedElement>();

			/*
			 * Move
			 */
			for (int i = 0; i < dragSelObjs.length; i++) {
				RpNamedElement o = (RpNamedElement) dragSelObjs[i];
				namedElements.add(o);
			}
			CommandFactory.executeMoveNamedElementCommand(namedElements, dropObject);

			return;
		}
		if (_TRACE_DND)
			ReqProIntegrationUiPlugin.OPTION_DND.trace("Linkable drop"); //$NON-NLS-1$
		/*
		 * Get drop object
		 */
		RpNamedElement dropObject = getDropTarget(event);
		if (dropObject == null) {
			return;
		}
		// In the same way, only an actual ILinkable[] array is processed.
		if (!(dragSelObjs instanceof ILinkable[])) {
			return;
		}

		/*
		 * Get dragged ILinkable objects
		 */
		ILinkable[] dragSelection = (ILinkable[]) dragSelObjs;
		// Requirements among the dragged items are filtered out, so only non-requirement linkables
		// are linked or turned into requirements.
		List<ILinkable> linkables = RequirementUtil.getNonRequirementLinkableList(dragSelection);

		if (dropObject instanceof RpRequirement) {
			/*
			 * Link to existing requirement
			 */
			List<RpRequirement> requirements = new ArrayList<RpRequirement>();
			requirements.add((RpRequirement) dropObject);
			CommandFactory.executeLinkCommand(requirements, linkables, true);
		} else {
			/*
			 * Create requirements from the ILinkable list in the specified package
			 */
			CommandFactory.executeCreateRequirementsCommand(linkables, dropObject);
		}
	}

	/**
	 * Returns {@code true} if either refresh or open job is in progress for
	 * the trigger item of the drop target event. Otherwise, it returns 
	 * {@code false} if no job is running.
	 * 
	 * @param event the drop target event
	 * @return {@code true} if either refresh or open job is in progress for
	 * the trigger item of the drop target event. Otherwise, it returns 
	 * {@code false} if no job is running.
	 */
	private boolean isRefreshOrOpenInProgress(DropTargetEvent event) {

		if (event.item == null) {
			return false; // Event triggered by mouse exit.
		}

		if (event.item.getData() == null) {
			return false; // Event triggered on empty space.
		}

		// The job filter takes a list, so the single hovered item is wrapped in a one-element
		// list.
		List<Object> sel = Collections.singletonList(event.item.getData());
		return ReqProJobFilter.isRefreshOrOpenInProgress(sel);
	}

	private boolean draggedItemsValid(TransferHelper helper) {

		ISelection selection = helper.getDragSelection();
		if (selection == null) {
			// Without a drag selection there is nothing to validate, so the
			// event is allowed to proceed.
			return true;
		}

		if (!(selection instanceof IStructuredSelection)) {
			return false;
		}

		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		// A single wrappable object in the selection makes the whole drag valid.
		for (Iterator i = structuredSelection.iterator(); i.hasNext();) {
			Object o = i.next();
			if (LinkUtil.wrap(o) != null)
				return true;
		}
		return false;
	}

	/**
	 * Returns the {@link RpNamedElement} that is currently being hovered
	 * over during this drop target event. May be a {@link RpRequirement},
	 * a {@link RpPackage} or a {@link RpProject}, or null if no valid target was found.
	 */
	private RpNamedElement getDropTarget(DropTargetEvent event) {

		if (event == null) {
			return null;
		}

		if (event.item == null) {
			return null;
		}

		Object obj = event.item.getData();

		if (obj instanceof RpRequirement) {
			return (RpRequirement) obj;

		} else if (obj instanceof RpPackage) {
			return (RpPackage) obj;

		} else if (obj instanceof ProjectProxy) {
			// A project node resolves to its RpProject, so move and create commands receive a
			// named element rather than the proxy.
			return ((ProjectProxy) obj).getProject();
		}

		return null;

	}
}
