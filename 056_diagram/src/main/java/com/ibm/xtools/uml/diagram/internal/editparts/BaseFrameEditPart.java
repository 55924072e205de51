/*
 * Edit part for a frame shape. Its main figure is a FrameFigure whose first child is a pentagon
 * descriptor figure; text compartment children are placed inside that pentagon, and other children
 * go through the superclass. The pentagon's gradient fill follows the "Global.showGradient"
 * preference. A listener added to the presentation plugin's preference store in
 * addNotationalListeners, and removed in removeNotationalListeners, re-applies that preference
 * when it changes. When the parent is a MachineDiagramEditPart, dragging uses FrameDragTracker,
 * deletion is refused and notes cannot be attached.
 */
package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.editparts.GatedShapeEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editparts.TextCompartmentEditPart;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.draw2d.FrameFigure;
import com.ibm.xtools.uml.diagram.internal.draw2d.PentagonDescriptorFigure;
import com.ibm.xtools.uml.diagram.internal.editpolicies.BaseFrameCreationEditPolicy;
import com.ibm.xtools.uml.diagram.internal.util.FrameDragTracker;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

public class BaseFrameEditPart
	extends GatedShapeEditPart
{
	/**
	 * Five device pixels converted to logical units, computed once when the class loads.
	 */
	private static int PENTAGON_FIGURE_MARGIN = MapMode.DPtoLP(5);
	
	private PentagonDescriptorFigure pentagonDescriptorFigure;
	/**
	 * Becomes true once a text compartment has been placed in the pentagon; it controls the index
	 * shift in addChildVisual.
	 */
	private boolean isPentagonDescriptorFigurePopulated = false;
	/**
	 * Held so that removeNotationalListeners can unregister the same instance.
	 */
	private FramePreferencePropertyChangeListener preferenceListener;

	public BaseFrameEditPart(IShapeView view)
	{
		super(view);
	}
	
	/**
	 * Answer a NodeFigure decorated to also depict the header compartment area.
	 */
	protected final NodeFigure createMainFigure()
	{
		// Subclasses customise the figure through createFrameFigure, because this method is final.
		return createFrameFigure();
	}
	
	protected NodeFigure createFrameFigure()
	{
		NodeFigure theFigure = new FrameFigure();

		// Index 0 puts the pentagon ahead of all other children, which the index shift in
		// addChildVisual depends on.
		theFigure.add(getPentagonDescriptorFigure(), 0);

		return theFigure;
	}
	
	protected final NodeFigure getFrameFigure(){
		return (NodeFigure) getMainFigure();
	}
	
	protected void createDefaultEditPolicies()
	{
		super.createDefaultEditPolicies();
		installEditPolicy("CreationPolicy", new BaseFrameCreationEditPolicy()); //$NON-NLS-1$
	}
	
	protected void refreshVisuals()
	{
		super.refreshVisuals();
		// The gradient preference is re-applied on every visual refresh as well as on preference
		// changes.
		refreshGradient();
	}
	
	protected void addNotationalListeners()
	{
		super.addNotationalListeners();
		// The listener is registered together with the notational listeners so that its lifetime
		// follows theirs.
		initPreferenceStoreListener();
	}
	
	private void initPreferenceStoreListener()
	{
		preferenceListener = new FramePreferencePropertyChangeListener();
		IPreferenceStore preferenceStore = PresentationPlugin.getInstance().getPreferenceStore();
		preferenceStore.addPropertyChangeListener(preferenceListener);
	}
	
	protected class FramePreferencePropertyChangeListener implements IPropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent event)
		{
			// Any other preference key is ignored.
			if (event.getProperty().equals("Global.showGradient")) //$NON-NLS-1$
			{
				refreshGradient();
			}
			
		}
	}
	
	protected void refreshGradient()
	{
		IPreferenceStore preferenceStore = PresentationPlugin.getInstance().getPreferenceStore();
		boolean isGradientFill = true;
		isGradientFill = preferenceStore.getBoolean("Global.showGradient"); //$NON-NLS-1$
		pentagonDescriptorFigure.setIsGradientFill(isGradientFill);
		// Repaints the whole frame so the new fill shows at once.
		getFigure().repaint();		
	}
	
	private PentagonDescriptorFigure createPentagonDescriptorFigure(){
		pentagonDescriptorFigure = new PentagonDescriptorFigure();
		pentagonDescriptorFigure.setLayoutManager(new ConstrainedToolbarLayout());
		pentagonDescriptorFigure.setBorder(new MarginBorder(PENTAGON_FIGURE_MARGIN, PENTAGON_FIGURE_MARGIN, PENTAGON_FIGURE_MARGIN, PENTAGON_FIGURE_MARGIN));
		return pentagonDescriptorFigure;
	}
	
	protected void addChildVisual(EditPart child, int index){
		// Text compartments bypass the superclass: their figure is appended to the pentagon
		// whatever the index, and the pentagon is marked as populated.
		if(child instanceof TextCompartmentEditPart){
			getContentPaneFor((TextCompartmentEditPart)child).add(((TextCompartmentEditPart)child).getFigure());
			setPentagonDescriptorFigurePopulated(true);
			return;
		}
		if(child instanceof ShapeCompartmentEditPart){
			((ShapeCompartmentEditPart)child).setIsSupportingViewActions(true);
		}
		if(!isPentagonDescriptorFigurePopulated){
			// Example: while no text compartment has been added, a compartment requested at index
			// 0 is placed at index 1, behind the pentagon.
			index+=1; // compensate for the pentagon descriptor figure
		}
		super.addChildVisual(child, index);
	}
	
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart)
	{
		// Must agree with addChildVisual, which also sends text compartments to the pentagon.
		if (editPart instanceof TextCompartmentEditPart)
			return getPentagonDescriptorFigure();
		return super.getContentPaneFor(editPart);
	}

	public PentagonDescriptorFigure getPentagonDescriptorFigure()
	{
		// Created lazily on first use, normally when createFrameFigure builds the main figure.
		if (pentagonDescriptorFigure == null)
			return createPentagonDescriptorFigure();
		return pentagonDescriptorFigure;
	}

	public boolean isPentagonDescriptorFigurePopulated() {
		return isPentagonDescriptorFigurePopulated;
	}

	public void setPentagonDescriptorFigurePopulated(boolean b) {
		isPentagonDescriptorFigurePopulated = b;
	}

	/** Focus drag only if the frame is on the diagram, otherwise handle dnd of the frame as normal. */
	public DragTracker getDragTracker(Request request) {
		if(getParent() instanceof MachineDiagramEditPart)
			return new FrameDragTracker(this);
		return super.getDragTracker(request);
	}
	
	/** A frame placed directly on the machine diagram cannot be deleted. */
	public Command getCommand(Request request){
		if(request.getType() == "delete" && getParent() instanceof MachineDiagramEditPart) //$NON-NLS-1$
			return UnexecutableCommand.INSTANCE;
		
		return super.getCommand(request);
	}
	
	/** Notes cannot be attached to a frame placed directly on the machine diagram. */
	public boolean canAttachNote(){
		if(getParent() instanceof MachineDiagramEditPart)
			return false;
		return super.canAttachNote();
	}
	
	protected void removeNotationalListeners()
	{
		// Null when addNotationalListeners never ran, so there is nothing to unregister.
		if (preferenceListener != null)
		{
			IPreferenceStore preferenceStore = PresentationPlugin.getInstance().getPreferenceStore();
			preferenceStore.removePropertyChangeListener(preferenceListener);
		}
		super.removeNotationalListeners();
	}
}
