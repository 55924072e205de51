package com.ibm.xtools.uml.diagrams.communication.internal.editparts;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.interaction.internal.editparts.IGradientedEditPart;
import com.ibm.xtools.uml.diagram.interaction.internal.util.GradientPrefPropertyChangeListener;
import com.ibm.xtools.uml.diagram.internal.editparts.NameCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.communication.internal.editpolicies.DropOnLifelineEditPolicy;
import com.ibm.xtools.uml.diagrams.communication.internal.figures.CommunicationLifelineFigure;

import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * @generated
 */
public class CommunicationLifelineEditPart
		extends ShapeNodeEditPart
		implements IGradientedEditPart {

	private static int BORDER_SIDE_PADDING = MapMode.DPtoLP(10);

	private static int BORDER_TOP_PADDING = MapMode.DPtoLP(5);

	private static Insets BORDER_INSETS = new Insets(BORDER_TOP_PADDING,
		BORDER_SIDE_PADDING, BORDER_TOP_PADDING, BORDER_SIDE_PADDING);

	private GradientPrefPropertyChangeListener preferenceListener;

	/**
	 * @generated
	 */
	public CommunicationLifelineEditPart(IShapeView view) {
		super(view);
	}

	/**
	 * @generated NOT
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		super.addChildVisual(childEditPart, index);
		if (childEditPart instanceof NameCompartmentEditPart) {
			((NameCompartmentEditPart) childEditPart).getFigure().setBorder(
				new MarginBorder(new Insets(BORDER_INSETS)));
		}
	}

	/**
	 * @generated NOT
	 */
	protected NodeFigure createNodeFigure() {
		CommunicationLifelineFigure theFigure = new CommunicationLifelineFigure();
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
		theFigure.setLayoutManager(layout);
		return theFigure;

	}

	/**
	 * @generated NOT
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("DragDropPolicy", //$NON-NLS-1$
			new DropOnLifelineEditPolicy());
	}

	/**
	 * @generated NOT
	 */
	protected void addNotationalListeners() {
		super.addNotationalListeners();
		initPreferenceStoreListener();
	}

	/**
	 * @generated NOT
	 */
	private void initPreferenceStoreListener() {
		preferenceListener = new GradientPrefPropertyChangeListener(this);
		IPreferenceStore preferenceStore = PresentationPlugin.getInstance()
			.getPreferenceStore();
		preferenceStore.addPropertyChangeListener(preferenceListener);
	}

	/**
	 * @generated NOT
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		refreshGradient();
	}

	/**
	 * @generated NOT
	 */
	public void refreshGradient() {
		IPreferenceStore preferenceStore = PresentationPlugin.getInstance()
			.getPreferenceStore();
		boolean isGradientFill = true;
		isGradientFill = preferenceStore.getBoolean("Global.showGradient"); //$NON-NLS-1$
		((CommunicationLifelineFigure) getFigure())
			.setGradientFill(isGradientFill);
	}

	/**
	 * @generated NOT
	 */
	protected void removeNotationalListeners() {
		if (preferenceListener != null) {
			IPreferenceStore preferenceStore = PresentationPlugin.getInstance()
				.getPreferenceStore();
			preferenceStore.removePropertyChangeListener(preferenceListener);
			preferenceListener = null;
		}
		super.removeNotationalListeners();
	}

}
