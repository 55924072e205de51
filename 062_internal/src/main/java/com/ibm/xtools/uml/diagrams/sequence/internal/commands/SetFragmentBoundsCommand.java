/*
 * Resizes a combined fragment or interaction occurrence view and offers to add the lifelines that
 * the resize newly reaches to the fragment's covered set. setRectangularFragment records the
 * figure's current bounds; without it there is no lifeline search or dialog, and only the bounds
 * are set. doExecute asks getLifelines for newly reached lifelines. It then either applies the
 * bounds through changeBounds or, when the user picks lifelines in the dialog, runs
 * AddCoveredLifelineCommand instead. Views of other kinds are left untouched and give an OK
 * result.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.commands.SetBoundsCommand;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.AddCoveredLifelineDialog;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.CombinedFragmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.RectangularFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.views.CombinedFragmentView;
import com.ibm.xtools.uml.diagrams.sequence.internal.views.InteractionOccurrenceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.uml2.InteractionFragment;

/**
 * The command to reset the size and location of a figure.
 */
public class SetFragmentBoundsCommand extends SetPropertyCommand {

	/**
	 * Edit part of the fragment being resized; when it is null, execution skips the lifeline
	 * search and only sets bounds.
	 */
	private RectangularFragment rectangularFragment;

	/**
	 * Copy of the figure bounds taken in setRectangularFragment; getLifelines overwrites its
	 * location with the translated old location.
	 */
	private Rectangle oldBounds;

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		IView view = (IView) getViewAdapter().getAdapter(IView.class);

		if (!((view instanceof CombinedFragmentView) || (view instanceof InteractionOccurrenceView)))
			return newOKCommandResult();

		// getLifelines is called only once a fragment is set, since it dereferences both the
		// fragment and the old bounds.
		final List lifelines = getRectangularFragment() == null ? null : getLifelines();
		
		if(lifelines == null || lifelines.size()<1 || getRectangularFragment() == null)
			return changeBounds((Rectangle) getNewValue(), progressMonitor);

		// The dialog lists exactly the lifelines that getLifelines returned, in that reversed
		// order.
		IStructuredContentProvider contentProvider = new AddCoveredLifelineDialog.StructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				return lifelines.toArray();
			}
		};
		ILabelProvider labelProvider = new AddCoveredLifelineDialog.ListDialogLabelProvider();
		String dialogMessage = SequenceDiagramResourceMgr.getInstance()
				.getString("AddCoveredLifelines");

		ListSelectionDialog listDialog = new AddCoveredLifelineDialog(
				null, getRectangularFragment(), contentProvider,
				labelProvider, dialogMessage);
		listDialog.open();

		// A null result or an empty selection from the dialog falls back to applying the new
		// bounds alone.
		if ((listDialog.getResult() == null)
				|| (Arrays.asList(listDialog.getResult()).size() < 1))
				return changeBounds((Rectangle) getNewValue(), progressMonitor);
		

		List selectedLifelines = Arrays.asList(listDialog.getResult());
		InteractionFragment interactionFragment = (InteractionFragment) rectangularFragment
				.getView().resolveSemanticElement();

		// With no semantic fragment the command reports cancellation, and neither bounds nor
		// coverage change.
		if (interactionFragment == null)
			return newCancelledCommandResult();

		List selectedLifelineSemantics = new ArrayList();

		// Dialog results are lifeline edit parts; their views are resolved to the semantic
		// lifelines the model command needs.
		for (int i = 0; i < selectedLifelines.size(); i++) {

			LifelineEditPart part = (LifelineEditPart) selectedLifelines.get(i);

			selectedLifelineSemantics.add(part.getView()
					.resolveSemanticElement());
		}

		// absorb existing lifelines
		 
		AddCoveredLifelineCommand command = new AddCoveredLifelineCommand(
				SequenceDiagramResourceMgr.getInstance().getString(
						"AddCoveredLifelineCommand"), interactionFragment,
				selectedLifelineSemantics);
		// On this path the bounds command is not run; the result returned is the add command's.
		command.execute(new NullProgressMonitor());

		return command.getCommandResult();
		
	}

	/**
	 * Returns the rectangular fragment whose bounds are being changed.
	 * 
	 * @return the rectangular fragment.
	 */
	public RectangularFragment getRectangularFragment() {

		return rectangularFragment;
	}

	/**
	 * Sets the rectangular fragment and remembers its current bounds as the
	 * old bounds.
	 */
	public void setRectangularFragment(RectangularFragment rectFragment) {
		Assert.isNotNull(rectFragment);
		this.rectangularFragment = rectFragment;
		// The copy keeps the stored old bounds apart from the live figure rectangle, so the later
		// setLocation in getLifelines does not move the figure.
		setOldBounds(rectFragment.getFigure().getBounds().getCopy());
	}

	/**
	 * Gets the oldBounds.
	 * @return Returns a Rectangle
	 */
	public Rectangle getOldBounds() {
		return oldBounds;
	}
	/**
	 * Sets the oldBounds.
	 * @param oldBounds The oldBounds to set
	 */
	public void setOldBounds(Rectangle oldBounds) {
		this.oldBounds = oldBounds;
	}

	protected List getLifelines() {

		Rectangle newBounds = (Rectangle) getNewValue();
		RectangularFragment rectangularFragment = getRectangularFragment();

		Rectangle rectangle = newBounds.getCopy();

		// A pure move keeps the size, so it reaches no new lifelines here and no dialog is shown.
		if (rectangle.getSize().equals(getOldBounds().getSize()))
			return Collections.EMPTY_LIST;
		// The probe takes x from the requested bounds but y from the figure's current location, so
		// the vertical position stays that of the current figure.
		Point _location = new Point(rectangle.x,
				rectangularFragment.getFigure().getBounds().getLocation().y);
		Point _oldLocation = getOldBounds().getLocation();

		List oldLifelines = new ArrayList();
		List lifelineEditParts = rectangularFragment.getCoveredLifelineEditParts();
		 
		// Both locations are converted from the fragment's coordinates to those of the first
		// covered lifeline's figure, so they compare with lifeline bounds in one system; with no
		// covered lifelines they stay untranslated.
		if (lifelineEditParts.size() > 0) {

			LifelineEditPart lifelineEditPart = (LifelineEditPart) lifelineEditParts
					.get(0);

			rectangularFragment.getFigure().translateToAbsolute(
					_location);
			rectangularFragment.getFigure().translateToAbsolute(
					_oldLocation);

			lifelineEditPart.getFigure().translateToRelative(_location);
			lifelineEditPart.getFigure().translateToRelative(_oldLocation);

			rectangle.setLocation(_location);
			getOldBounds().setLocation(_oldLocation);
		}

		InteractionCompartmentEditPart interactionCompartmentEditPart = rectangularFragment
				.getInteractionCompartment();

		List allLifelineEditParts = interactionCompartmentEditPart
				.getLifelinesEditParts();

		List totalLifelineEditParts = allLifelineEditParts;

		// A fragment nested in an interaction operand may take only lifelines that its enclosing
		// combined fragment already covers.
		if (rectangularFragment.getParent() instanceof InteractionOperandEditPart) {

			CombinedFragmentEditPart combinedFragmentEP = (CombinedFragmentEditPart) ((InteractionOperandEditPart) rectangularFragment
					.getParent()).getParent();

			totalLifelineEditParts = combinedFragmentEP
					.getCoveredLifelineEditParts();
		}

		List coveredLifelineEditParts = new ArrayList();

		ListIterator lifelineEditPartsListIterator = allLifelineEditParts
				.listIterator();

		while (lifelineEditPartsListIterator.hasNext()) {
			LifelineEditPart lifeEP = (LifelineEditPart) lifelineEditPartsListIterator
					.next();

			// A lifeline counts only if it is not already covered and lies in the allowed pool;
			// hits against the new bounds and the old bounds are recorded separately.
			if (lifeEP.getFigure().getBounds().intersects(rectangle)
					&& !lifelineEditParts.contains(lifeEP)
					&& totalLifelineEditParts.contains(lifeEP)) {
				coveredLifelineEditParts.add(lifeEP);
			}
			if (lifeEP.getFigure().getBounds()
					.intersects(getOldBounds())
					&& !lifelineEditParts.contains(lifeEP)
					&& totalLifelineEditParts.contains(lifeEP)) {
				oldLifelines.add(lifeEP);
			}
		}

		// Lifelines the old bounds already reached are not new; the order of both lists follows
		// allLifelineEditParts.
		coveredLifelineEditParts.removeAll(oldLifelines);
		if (coveredLifelineEditParts.isEmpty())
			return Collections.EMPTY_LIST;
		// Example: with compartment order L1 to L4, a fragment covering L1, new bounds reaching
		// L2, L3 and L4, and old bounds reaching L2, the list becomes [L3, L4] and is returned as
		// [L4, L3].
		Collections.reverse(coveredLifelineEditParts);
		
		return coveredLifelineEditParts;
	}

	/**
	 * Constructor for SetFragmentBoundsCommand.
	 */
	public SetFragmentBoundsCommand(String label, IAdaptable viewAdapter,
			String propName, Object newValue) {
		super(label, viewAdapter, propName, newValue);
	}

	private CommandResult changeBounds(Rectangle newBounds, IProgressMonitor progressMonitor) {
		// Delegates to a SetBoundsCommand on the same view adapter, runs it with the caller's
		// monitor and passes its result back.
		ICommand bendpointsCmd = new SetBoundsCommand(getLabel(),
				getViewAdapter(), newBounds);
		bendpointsCmd.execute(progressMonitor);
		return bendpointsCmd.getCommandResult();
	}

}
