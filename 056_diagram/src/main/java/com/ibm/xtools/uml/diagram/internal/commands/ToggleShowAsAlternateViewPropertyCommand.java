/*
 * Adds a property's association to, or removes it from, the filtered-objects list of a compartment
 * found by semantic hint under a container view, then lets the inherited property-setting step
 * store the new list. isExecutable checks in advance that the adapted view is a container whose
 * child with that hint supports the property, looking the child up inside a read operation.
 * doExecute repeats the lookup, retargets the command to that child and computes the new value
 * from the old one.
 */
package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Property;

/**
 * A custom SetPropertyCommand to show property association as an alternate view.
 */
public class ToggleShowAsAlternateViewPropertyCommand extends SetPropertyCommand {

	/**
	 * Only a Property element changes the list, and it does so through its association.
	 */
	private IAdaptable eObjectAdapter;

	/**
	 * True adds the association to the filtered list; false removes it.
	 */
	private boolean showAsAlternateView;

	private String semanticHint;

	/**
	 * @param viewAdapter -
	 *            diagram or compartment view
	 * @param eObjectAdapter -
	 *            property element
	 * @param semanticHint -
	 *            compartment hint
	 * @param showAsAlternateView
	 */
	public ToggleShowAsAlternateViewPropertyCommand(IAdaptable viewAdapter,
			IAdaptable eObjectAdapter, String semanticHint,
			boolean showAsAlternateView) {
		// The empty list is only an initial new value; doExecute replaces it with the computed
		// list before writing.
		super(viewAdapter, Properties.ID_FILTERED_OBJECTS, UMLDiagramResourceManager.getI18NString("Commands.ShowAsAlternateView"), //$NON-NLS-1$
				Collections.EMPTY_LIST);
		this.eObjectAdapter = eObjectAdapter;
		this.showAsAlternateView = showAsAlternateView;
		this.semanticHint = semanticHint;
	}

	@SuppressWarnings("unchecked")
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		IView view = (IView) getViewAdapter().getAdapter(IView.class);

		Assert.isTrue(view instanceof IContainerView);

		IContainerView containerView = (IContainerView) view;

		// The property is written on this compartment child, not on the view passed in.
		view = containerView.getChildBySemanticHint(semanticHint);

		if (view.isPropertySupported(getPropertyId())) {
			// expected view
			setViewAdapter(view);

			List oldProperty = (List) view.getPropertyValue(getPropertyId());
			EObject eObject = (EObject) eObjectAdapter.getAdapter(EObject.class);
			Assert.isNotNull(eObject);

			// Edits a copy, so the old value stays as it was read.
			List newList = new ArrayList(oldProperty);

			if (eObject instanceof Property) {
				if (showAsAlternateView) {
					// Prevents duplicates: if the association is already listed, the list keeps a
					// single entry.
					if (!oldProperty.contains(((Property) eObject)
							.getAssociation())) {
						newList.add(((Property) eObject).getAssociation());
					}
				} else {
					newList.remove(((Property) eObject).getAssociation());
				}
			}

			// For example, removing the only listed association leaves an empty copy, which is
			// stored as the shared empty list.
			if (newList != null && !newList.isEmpty()) {
				setNewValue(newList);
			} else {
				setNewValue(Collections.EMPTY_LIST);
			}

			return super.doExecute(progressMonitor);
		} else {
			// A compartment without the property is left unchanged, yet the command still reports
			// success.
			return newOKCommandResult();
		}
	}

	public boolean isExecutable() {
		// The adapter may be a view itself or may only adapt to one.
		IView view = getViewAdapter() instanceof IView ? (IView) getViewAdapter()
				: (IView) getViewAdapter()
						.getAdapter(IView.class);

		if (view != null) {
			return isValidSupportedView(view) && super.isExecutable();
		}
		// With no view, executability rests on the inherited check alone.
		return super.isExecutable();
	}

	private boolean isValidSupportedView(final IView viewToCheck) {
		if (!(viewToCheck instanceof IContainerView)) {
			return false;
		}

		// A one-element array lets the anonymous Runnable pass the found child back out.
		final IView[] compartmentView = new IView[1];

		try {
			OperationUtil.runAsRead(new Runnable() {

				public void run() {
					compartmentView[0] = ((IContainerView) viewToCheck).getChildBySemanticHint(semanticHint);
				}
			});
		} catch (MSLActionAbandonedException e) {
			// If the read is abandoned, the slot stays null and the method returns false.
			ToggleShowAsAlternateViewPropertyCommand.this.handle(e);
		}

		if (compartmentView[0] != null
				&& compartmentView[0].isPropertySupported(getPropertyId())) {
			return true;
		}

		return false;
	}
}
