package com.ibm.xtools.uml.diagrams.structure.internal.editparts;

import com.ibm.xtools.gef.internal.figures.DottedLineBorder;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.editparts.GatedShapeEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.AddStructureActionBarEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.PartBorderCanonicalEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.PartCreationEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.PartDropEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.StructureGraphicalNodeEditPolicy;
import com.ibm.xtools.uml.diagrams.structure.internal.figures.PartNodeFigure;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.LineBorder;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Property;

/**
 * EditPart for an UML Part
 */
public class PartEditPart
	extends GatedShapeEditPart {

	/**
	 * The preference store property change listener.
	 */
	private PartPreferencePropertyChangeListener preferenceListener;

	/**
	 * Constructor.
	 * 
	 * @param view view to control.
	 */
	public PartEditPart(IShapeView view) {
		super(view);
	}

	/**
	 * Defines a inner class that manages the change in preference for showing gradient.
	 */
	protected class PartPreferencePropertyChangeListener
		implements IPropertyChangeListener {

		/**
		 * If the preference store property show gradient has changed, then refresh the
		 * gradient.
		 */
		public void propertyChange(org.eclipse.jface.util.PropertyChangeEvent event) {
			// Only the gradient preference triggers a refresh; changes to other preferences are
			// ignored.
			if (event.getProperty().equals("Global.showGradient")) { //$NON-NLS-1$
				refreshGradient();
			}
		}
	}

	/**
	 * Establishes a listener for the preference property change.
	 */
	private void initPreferenceStoreListener() {
		/* Create the listener for preference store property changes */
		preferenceListener = new PartPreferencePropertyChangeListener();
		// A new listener is created on each call, so this must be paired with
		// removeNotationalListeners; otherwise the previous listener stays registered and cannot
		// be removed.
		IPreferenceStore preferenceStore = PresentationPlugin.getInstance()
			.getPreferenceStore();
		preferenceStore.addPropertyChangeListener(preferenceListener);
	}

	/**
	 * Add PropertyChangeListeners on the model.
	 */
	protected void addNotationalListeners() {
		/* Add base listener set */
		super.addNotationalListeners();
		initPreferenceStoreListener();
	}

	/**
	 * Remove PropertyChangeListeners from the model before deactivating.
	 */
	protected void removeNotationalListeners() {
		/* Remove base notational listeners */
		super.removeNotationalListeners();
		/* Remove preference store listener */
		IPreferenceStore preferenceStore = PresentationPlugin.getInstance()
			.getPreferenceStore();
		// Removes only the most recently created listener instance.
		preferenceStore.removePropertyChangeListener(preferenceListener);
	}

	/**
	 * Creates the opaque part figure.
	 */
	protected NodeFigure createMainFigure() {
		NodeFigure mainFig = new PartNodeFigure();
		// The part is opaque so it paints its own fill, gradient or flat, over whatever lies
		// behind it.
		mainFig.setOpaque(true);
		return mainFig;
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshBorder();
		refreshGradient();
	}

	/**
	 * update the border style based on the aggregation property.
	 */
	protected void refreshBorder() {
		IView theView = (IView) getModel();
		EObject element = theView.resolveSemanticElement();
		if (element instanceof Property) {
			Property p = (Property) element;
			// A composite property gets a solid border and any other property a dotted one; the
			// border is replaced only when it is missing or of the other kind, so a matching
			// border is not recreated on every refresh.
			if (p.isComposite()) {
				if (getMainFigure().getBorder() == null
					|| getMainFigure().getBorder() instanceof DottedLineBorder) {
					getMainFigure().setBorder(new LineBorder(1));
				}
			} else if (getMainFigure().getBorder() == null
				|| getMainFigure().getBorder() instanceof LineBorder)
				getMainFigure().setBorder(new DottedLineBorder(1));
		}
	}

	/**
	 * Handles the refresh of gradient.
	 */
	protected void refreshGradient() {
		IPreferenceStore preferenceStore = PresentationPlugin.getInstance()
			.getPreferenceStore();
		boolean isGradientFill = true;
		// The first assignment has no effect; the value comes from the store, which returns false
		// when the key is unset.
		isGradientFill = preferenceStore.getBoolean("Global.showGradient"); //$NON-NLS-1$
		((PartNodeFigure) getMainFigure()).setIsGradientFill(isGradientFill);
		getFigure().repaint();

	}

	protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
		// Aggregation changes only restyle the border and are not passed on to the superclass.
		if (evt.getNewValue() instanceof AggregationKind) {
			refreshBorder();

			getFigure().repaint();
		} else
			super.handlePropertyChangeEvent(evt);
	}

	/**
	 * Installs edit policies for this part.
	 */
	protected void createDefaultEditPolicies() {
		/* Install the default editpolicies for a gated shape */
		super.createDefaultEditPolicies();

		// Policies go under fixed keys after the superclass defaults, so any key the superclass
		// also uses, such as "Canonical", is replaced.
		installEditPolicy("CreationPolicy", new PartCreationEditPolicy()); //$NON-NLS-1$
		/* Add our own canonical edit policy to modify the visibility behavior */
		installEditPolicy("Canonical", //$NON-NLS-1$
			new PartBorderCanonicalEditPolicy());
		/* Add the edit policy for action bar management. */
		installEditPolicy("ActionBarEditPolicy", //$NON-NLS-1$
			new AddStructureActionBarEditPolicy());
		/* Add edit policy for dealing with elements dropped on the part. */
		installEditPolicy("DragDropPolicy", new PartDropEditPolicy()); //$NON-NLS-1$
		/* Add policy for graphical nodes drawn onto the Part */
		installEditPolicy("GraphicalNodeEditPolciy", //$NON-NLS-1$
			new StructureGraphicalNodeEditPolicy());
	}
}
