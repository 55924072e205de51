/*
 * Selects and reveals one model element in the Model Explorer view. The constructor stores a
 * non-null element. When run, the action wraps the element in a one-item list and opens the view
 * by its fixed id. If that view accepts selection targets, it receives the list as a structured
 * selection. Any exception along the way is traced and logged as a warning rather than thrown.
 */
package com.ibm.xtools.modeler.ui.views.internal.findandreplace;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.common.ui.internal.util.WorkbenchPartActivator;
import com.ibm.xtools.modeler.internal.ModelerDebugOptions;
import com.ibm.xtools.modeler.internal.ModelerPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.part.ISetSelectionTarget;
import com.ibm.xtools.modeler.internal.ModelerStatusCodes;

/**
 * An action provided to select an element in the Model Explorer view.
 */
class SelectInModelExplorerAction
		extends Action
{

	/**
	 * The element to be selected
	 */
	EObject element;

	/**
	 * Constructor
	 * 
	 * @param id
	 *            id of the action
	 * @param incomingElement
	 *            the element to be selected
	 */
	protected SelectInModelExplorerAction(String id, EObject incomingElement)
	{
		super();
		this.setId(id);
		// A null element fails here at construction, so run can rely on element being set.
		Assert.isNotNull(incomingElement);
		element = incomingElement;

	}

	/* @see org.eclipse.jface.action.Action#run() */
	public void run()
	{

		try
		{
			List objects = new ArrayList();
			objects.add(element);

			Assert.isTrue(!objects.isEmpty());
			IViewPart view = WorkbenchPartActivator
					.showView("com.ibm.xtools.modeler.ui.views.modelexplorer.ModelExplorer");

			// If the view cannot be shown or does not implement ISetSelectionTarget, nothing is
			// selected and no error is reported.
			if (view != null && view instanceof ISetSelectionTarget)
			{
				ISelection selection = new StructuredSelection(objects);
				((ISetSelectionTarget) view).selectReveal(selection);
			}
		}
		catch (Exception e)
		{
			Trace.catching(ModelerPlugin.getInstance(), ModelerDebugOptions.EXCEPTIONS_CATCHING,
					this.getClass(), e.getMessage(), e);

			Log.warning(ModelerPlugin.getInstance(), ModelerStatusCodes.GENERAL_UI_FAILURE,
					e.getMessage(), e);
		}
	}

}
