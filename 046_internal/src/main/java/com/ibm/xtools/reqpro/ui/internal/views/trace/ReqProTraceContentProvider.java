package com.ibm.xtools.reqpro.ui.internal.views.trace;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpApplicationUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpRequirementUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.misc.IApplicationListener;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.views.AbstractContentProvider;
import com.ibm.xtools.reqpro.ui.internal.views.ReqProTraceTreeViewer;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;

/**
 * Supplies the trace tree: the focus requirement as the only root, with its traces as children, in
 * the direction chosen by the trace-in flag.
 */
public class ReqProTraceContentProvider extends AbstractContentProvider implements ITreeContentProvider,IApplicationListener {

	private ReqProTraceTreeViewer treeViewer;
	private IStructuredSelection input;
	private boolean isTraceIn;
	
	public ReqProTraceContentProvider(ReqProTraceTreeViewer viewer) {
		this.treeViewer = viewer;
		// Listens for project events so the tree can be cleared when its project closes; dispose
		// removes the listener.
		RpApplicationUtil.addApplicationListener(this);
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof RpRequirement){
			RpRequirement requirement = (RpRequirement)parentElement;
			try {
				// Trace in lists the requirements traced from this one; trace out lists those it
				// traces to.
				if (getTraceIn()) {
					List from = null;
					from = RpRequirementUtil.getTracesFrom(requirement);
					return from.toArray();
				} else {
					List to = null;
					to = RpRequirementUtil.getTracesTo(requirement);
					return to.toArray();					
				}
			} catch (RpException e) {
				// A read failure is reported to the user and the requirement is then shown with no
				// children.
				ErrorUtil.openError(ResourceManager.getMessage(
						"_ERROR_ReqPro.Error.CantReadTraceability.text", //$NON-NLS-1$
								requirement.getTag()), e);
			}
		}
		
		// Null for anything that is not a requirement, including after an error.
		return null;
		
	}

	public Object getParent(Object element) {
		// Parents are never tracked, because the same requirement can appear under several traces.
		return null;
	}

	public boolean hasChildren(Object element) {
		if (element instanceof RpRequirement){
			if (getTraceIn()) {
				return RpRequirementUtil.hasFromTraces((RpRequirement)element);
			} else {
				return RpRequirementUtil.hasToTraces((RpRequirement)element);
			}
		}
		return false;
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof IStructuredSelection){
			IStructuredSelection selection = (IStructuredSelection)inputElement;
			// Only the first selected element becomes the root, and only if it is a requirement.
			if (selection.getFirstElement() instanceof RpRequirement)
				return new Object[]{selection.getFirstElement()};
		}
		return null;
	}

	public void dispose() {
		RpApplicationUtil.removeApplicationListener(this);
		super.dispose();	
	}

	/**
	 * Called when a different input in the viewer is set.
	 * We need to keep the input since it holds the focus element we need
	 * 
	 * @param viewer  The viewer
	 * @param oldInput  The old input
	 * @param newInput  The new input
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if(newInput instanceof IStructuredSelection){
			input = (IStructuredSelection)newInput;
		} else {
			input = null;
		}
	}

	/**
	 * @return whether the view is set to trace into
	 */
	public boolean getTraceIn() {
		return isTraceIn;
	}

	/**
	 * @return the focus element
	 */
	public RpRequirement getFocusElement() {
		// Throws if no selection input has been set, since input is null before any input and
		// after a non-selection input.
		return (RpRequirement)input.getFirstElement();
	}

	/**
	 * @param obj The element to check whether it is the focus element
	 * @return whether the element is the focus one
	 */
	public boolean isFocusElement(Object obj) {
		if (getFocusElement() == obj)
			return true;
		return false;
	}

	/**
	 * @param b Whether this view should show trace in
	 */
	public void setTraceIn(boolean b) {
		this.isTraceIn = b;
	}

	public void projectOpened(RpProject project) {
	}

	public void projectClosing(RpProject project) {
		// Clears the tree before the focus requirement's project closes, so no requirement from a
		// closed project stays displayed.
		if (input != null && input.size() > 0) {
			RpRequirement requirement = (RpRequirement)input.getFirstElement();
			if (requirement.getProject() == project)
				treeViewer.setInput(null);
		}
	}

	public void projectClosed(RpProject project) {
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.reqpro.ui.internal.views.AbstractContentProvider#getViewer()
	 */
	public StructuredViewer getViewer() {
		return treeViewer;
	}
	
	
	
}
