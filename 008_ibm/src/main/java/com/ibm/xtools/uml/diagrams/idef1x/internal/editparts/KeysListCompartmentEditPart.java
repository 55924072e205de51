package com.ibm.xtools.uml.diagrams.idef1x.internal.editparts;

import com.ibm.xtools.presentation.internal.editparts.ListCompartmentEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IListCompartmentView;
import com.ibm.xtools.uml.diagrams.idef1x.internal.draw2d.ListItemContainerFigure;
import com.ibm.xtools.uml.diagrams.idef1x.internal.l10n.IDEF1XResourceMgr;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;

/**
 * Base Key and Non-Key Compartment Edit Part was created to provide a way to
 * bypass some default behaviour. The Primary Key and Non-Key Edit Parts have
 * the ability to remove items from within the compartment container
 * 
 */
public class KeysListCompartmentEditPart extends ListCompartmentEditPart {

	/**
	 * Child count after the last children change, used to detect removals.
	 */
	int nNoOfKeysListCompartment = 0;

	/**
	 * Construct with a view.
	 * 
	 * @param view
	 *            presentation view object to attach this edit part to
	 */
	public KeysListCompartmentEditPart(IListCompartmentView view) {
		super(view);
		// Taken at construction, before children are normally populated, so it usually starts at
		// zero.
		nNoOfKeysListCompartment = getChildren().size();
	}

	/**
	 * Overridden to create custom figure for the compartment.
	 * 
	 * @return compartment figure
	 */
	public IFigure createFigure() {
		return new ListItemContainerFigure(getTitleName());
	}

	/**
	 * Name of the compartment
	 * 
	 * @return compartment name
	 */
	protected String getTitleName() {
		return IDEF1XResourceMgr
				.getI18NString("KeysListCompartmentEditPart.title"); //$NON-NLS-1$
	}

	protected boolean hasModelChildrenChanged(PropertyChangeEvent evt) {

		// Model child changes never trigger the default refresh here; visuals are refreshed and
		// false is always returned.
		if (evt instanceof NotificationEvent) {
			((NotificationEvent) evt).getFeature();
			refreshVisuals();
			return false;
		}
		return false;
	}

	/**
	 * A helper method to perform updates on the content of the compartment
	 * 
	 * @param evt
	 *            property change event
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
		if (Properties.ID_CHILDREN.equals(evt.getPropertyName())) {
			refreshChildren();
			// When the child count has shrunk, the parent rebuilds its key compartments so removed
			// items disappear.
			if (nNoOfKeysListCompartment > getChildren().size()) {
				((EntityEditPart) getParent()).refreshListCompartment();
			}

			nNoOfKeysListCompartment = getChildren().size();
		} else
			super.handlePropertyChangeEvent(evt);
	}

}
