package com.ibm.xtools.uml.diagrams.sequence.internal.common;

import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.CombinedFragmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.InteractionOperandEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineNameCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.RectangularFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;

/**
 * Create dialog to select what Lifelines are to be added to covered lifelines
 */
public class AddCoveredLifelineDialog
	extends ListSelectionDialog
{

	/**
	 * Provide content for the list. In this case there will addable lifeline
	 * editParts.
	 */

	public static class StructuredContentProvider
		implements IStructuredContentProvider
	{

		public void dispose()
		{
		}

		public void inputChanged(Viewer v, Object oldInput, Object newInput)
		{
		}

		// Return array of LifelineEditParts that are NOT already covered by the
		// fragment

		public Object[] getElements(Object inputElement)
		{
			// Any input other than a RectangularFragment yields an empty list rather than an
			// error, so the dialog simply shows no candidates.
			if( !(inputElement instanceof RectangularFragment) )
			{
				return new ArrayList().toArray();
			}
			RectangularFragment rectangularFragment = (RectangularFragment) inputElement;
			List coveredLifelines = rectangularFragment
					.getCoveredLifelineEditParts();
			List lifelines = new ArrayList();
			// Parents other than an interaction compartment or an operand leave the candidate list
			// empty.
			if( rectangularFragment.getParent() instanceof InteractionCompartmentEditPart )
			{
				InteractionCompartmentEditPart interactionCompartmentEditPart = (InteractionCompartmentEditPart) rectangularFragment
						.getParent();
				lifelines.addAll(interactionCompartmentEditPart.getLifelinesEditParts());
			} else if( rectangularFragment.getParent() instanceof InteractionOperandEditPart )
			{
				// Inside an operand only the lifelines covered by the enclosing
				// combined fragment are candidates -- so we go up an extra level.
				CombinedFragmentEditPart combinedFragmentEditPart = (CombinedFragmentEditPart) ((InteractionOperandEditPart) rectangularFragment
						.getParent()).getParent();
				lifelines.addAll(combinedFragmentEditPart.getCoveredLifelineEditParts());
			}
			// Candidates are the parent's lifelines minus those already covered, so a fragment
			// covering every lifeline gives an empty dialog.
			List lifelinesToAdd = new ArrayList();
			for (int i = 0; i < lifelines.size(); i++)
			{
				if( !coveredLifelines.contains(lifelines.get(i)) )
				{
					lifelinesToAdd.add(lifelines.get(i));
				}
			}
			// The remaining lifelines are shown in reverse of the order the parent returned them,
			// e.g. A, B, C becomes C, B, A.
			Collections.reverse(lifelinesToAdd);
			return lifelinesToAdd.toArray();
		}
	}

	/**
	 * Provides the text for the items in the dialog.
	 */
	public static class ListDialogLabelProvider
		extends LabelProvider
	{

		/**
		 * Override method so the lifeline elements will display their name. If
		 * the lifeline has a name return it.
		 * 
		 * @param element
		 *            The element to return text for
		 * 
		 * @return The text for element
		 */

		public String getText(Object element)
		{
			if( element instanceof LifelineEditPart )
			{
				LifelineEditPart lifelineEditPart = (LifelineEditPart) element;
				if( lifelineEditPart != null )
				{
					// The visible name is read from the first name compartment whose figure is a
					// WrapLabel, so the list matches what the diagram shows.
					for (ListIterator lIterator = lifelineEditPart.getChildren()
							.listIterator(); lIterator.hasNext();)
					{
						Object element2 = lIterator.next();
						if( element2 instanceof LifelineNameCompartmentEditPart )
						{
							LifelineNameCompartmentEditPart envelopeEP = (LifelineNameCompartmentEditPart) element2;
							if( envelopeEP.getFigure() instanceof WrapLabel )
							{
								return ((WrapLabel) envelopeEP.getFigure()).getText();
							}
						}
					}
				}
				// Without such a label the name comes from the parser service for the lifeline's
				// semantic element.
				return ParserService.getInstance()
					.getPrintString(
						new EObjectAdapter(lifelineEditPart.getView()
							.resolveSemanticElement()));
			}
			// Anything that is not a lifeline edit part gets an empty label.
			return ""; //$NON-NLS-1$

		}
	}

	public AddCoveredLifelineDialog(Shell parentShell, Object input,
			IStructuredContentProvider contentProvider,
			ILabelProvider labelProvider, String message)
	{
		super(parentShell, input, contentProvider, labelProvider, message);
		// The message is used as the window title and the body message is cleared, so the text
		// appears only once.
		this.setTitle(message);
		this.setMessage("");//$NON-NLS-1$
	}

}
