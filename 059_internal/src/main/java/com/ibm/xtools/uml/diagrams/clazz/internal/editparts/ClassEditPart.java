/*
 * Edit part for a UML class shape on a class diagram. It builds a figure stack (a classifier node
 * figure inside a wrapper inside a gated pane), places template parameter compartments outside the
 * node figure, and sets the border width from the class's active flag. When its parent is an
 * AssociationClassEditPart, it behaves like a tethered label. Its bounds then come from position
 * and extent properties relative to the parent figure, every drag is a move, and it also listens
 * to the container view's property changes.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figures.AdjustableWidthBorder;
import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.DropShadowLineBorder;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.presentation.internal.PresentationDebugOptions;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ShapeLabelResizableEditPolicy;
import com.ibm.xtools.presentation.internal.editpolicies.TetherConnectionEditPolicy;
import com.ibm.xtools.presentation.internal.figures.FixedDistanceGatedPaneFigure;
import com.ibm.xtools.presentation.internal.figures.LabelLocator;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.tools.DragEditPartsTrackerEx;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagrams.clazz.internal.draw2d.ClassifierNodeFigure;
import com.ibm.xtools.uml.diagrams.clazz.internal.draw2d.ClassifierWrapperFigure;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.AssociationClassComponentEditPolicy;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.ClassSortFilterEditPolicy;
import com.ibm.xtools.uml.diagrams.clazz.internal.editpolicies.TemplateableCanonicalEditPolicy;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.uml2.UML2Package;

public class ClassEditPart
		extends ClassifierEditPart {

	public ClassEditPart(IShapeView view) {
		super(view);

	}

	/*
	 * Maps a position in the children list to the position among the
	 * children of the given type only.
	 */
	protected int mapTypeIndex(Class childType, int index) {
		// Counts matching children up to and including the one at index. Children [A, B, A, C]
		// with type A and index 2 give 1, while index 1 gives 0, the position of the last match
		// before it. The result is -1 when no match occurs at or before index, and an index past
		// the end yields the total matches minus one.
		List myChildren = getChildren();
		int typeIndex = -1;
		for (int i = 0; i < myChildren.size(); i++) {
			if (childType.isInstance(myChildren.get(i))) {
				typeIndex++;
			}

			// The break comes after the increment so the child at index itself is counted when it
			// matches.
			if (i == index) {
				break;
			}
		}
		return typeIndex;
	}

	protected NodeFigure createNodeFigure() {
		// Kept in a field so getClassifierNodeFigure and getClassifierFigure reach the inner node
		// figure, while the outer pane returned below becomes the part's main figure.
		classifierNodeFigure = new ClassifierNodeFigure();
		classifierNodeFigure.setOpaque(true);
		classifierNodeFigure.setLayoutManager(new ConstrainedToolbarLayout());

		
		IFigure classifierWrapperFigure = new ClassifierWrapperFigure(classifierNodeFigure);
		fixedDistanceGatedPaneFigure = new FixedDistanceGatedPaneFigure(classifierWrapperFigure);
		
		return fixedDistanceGatedPaneFigure;
	}

	protected ClassifierNodeFigure getClassifierNodeFigure() {
		return classifierNodeFigure;
	}
	
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart)
	{
		if (editPart instanceof TemplateParameterListCompartmentEditPart)
		{
			// Returns the figure containing the node figure, so the template parameter compartment
			// sits beside the node rather than inside its toolbar layout.
			return getClassifierNodeFigure().getParent();
		}
		else
		{
			return super.getContentPaneFor(editPart);
		}
	}
	
	protected void addChildVisual(EditPart childEditPart, int index)
	{
		IGraphicalEditPart child = (IGraphicalEditPart)childEditPart;

		if (childEditPart instanceof TemplateParameterListCompartmentEditPart)
		{
			//  manually positioning above
	        IFigure parentFigure = getContentPaneFor(child);
	        // Appended without the index, because this container is not the regular content pane,
	        // so child positions there do not follow the children list.
	        parentFigure.add(child.getFigure());
		}
		else
		{
			super.addChildVisual(childEditPart, index);
		}
	}
	
	protected void refreshBorder() {
		super.refreshBorder();
		try {
			// The semantic class is read inside a read operation. If that operation is abandoned,
			// the exception is only traced, the width is left unchanged and revalidate still runs.
			OperationUtil.runAsRead(new Runnable() {
				public void run() {
					org.eclipse.uml2.Class theClass = (org.eclipse.uml2.Class) getView().resolveSemanticElement();
					Border border = getClassifierFigure().getBorder();
					if (border instanceof AdjustableWidthBorder) {
						AdjustableWidthBorder theBorder = (AdjustableWidthBorder) border;

						// A width of 1 applies only to a resolved, non-active class. An active
						// class or an unresolved element gets 2.
						if (theClass != null && !theClass.isActive()) {
							theBorder.setWidth(1);
						} else {
							theBorder.setWidth(2);
						}
					}
				}
			});
		} catch (MSLActionAbandonedException e) {
			Trace.catching(PresentationPlugin.getInstance(), PresentationDebugOptions.EXCEPTIONS_CATCHING,
				getClass(), "refreshBorder()", e); //$NON-NLS-1$
		}
		
		// Revalidates so the layout takes up any border width change.
		getFigure().revalidate();
	}

	
	protected Border createBorder() {
		return new DropShadowLineBorder();
	}
	
	protected void createDefaultEditPolicies() {
		// Later installs under a role the superclass already used replace that policy, as GEF
		// keeps one policy per role.
		super.createDefaultEditPolicies();
		installEditPolicy("SortFilterPolicy", //$NON-NLS-1$
			new ClassSortFilterEditPolicy());

		// The parent is checked when the policies are created, so the association class behaviour
		// depends on the parent at that time.
		if (getParent() instanceof AssociationClassEditPart) {
			installEditPolicy("PrimaryDrag Policy", new ShapeLabelResizableEditPolicy()); //$NON-NLS-1$
			installEditPolicy("TetherRole", new TetherConnectionEditPolicy()); //$NON-NLS-1$
			installEditPolicy(
				org.eclipse.gef.EditPolicy.COMPONENT_ROLE,
				new AssociationClassComponentEditPolicy());
		}

		installEditPolicy(
			"Canonical", //$NON-NLS-1$
			new TemplateableCanonicalEditPolicy());
	}
	
	
	protected void handlePropertyChangeEvent(PropertyChangeEvent evt)
	{
		if (getParent() instanceof AssociationClassEditPart)
		{
			// Any position or extent change on an association class member recomputes its locator
			// constraint rather than using the superclass handling.
			if (evt.getPropertyName().equals(Properties.ID_POSITIONX)
				|| evt.getPropertyName().equals(Properties.ID_POSITIONY)
				|| evt.getPropertyName().equals(Properties.ID_EXTENTX)
				|| evt.getPropertyName().equals(Properties.ID_EXTENTY))
			{
				refreshBounds();
			}
			else if (evt.getPropertyName().equals(Properties.ID_LINECOLOR))
			{
				// The property holds an Integer that the resource manager turns into a color.
				Integer c = (Integer)evt.getNewValue();
				setForegroundColor(PresentationResourceManager.getInstance().getColor(c));
				refresh();
			}
			else
			{
				super.handlePropertyChangeEvent(evt);
			}
		}
		else
		{
			super.handlePropertyChangeEvent(evt);
		}
	}
	
	public void refreshBounds()
	{
		if (getParent() instanceof AssociationClassEditPart)
		{
			// All four properties are cast to Integer and must be set. Position (10,20) with
			// extent (100,50) gives Rectangle(10,20,100,50), laid out by a LabelLocator relative
			// to the parent's figure.
			int dx = ((Integer)getPropertyValue(Properties.ID_POSITIONX)).intValue();
			int dy = ((Integer)getPropertyValue(Properties.ID_POSITIONY)).intValue();
	
	        int extent_x = ( (Integer) getPropertyValue(Properties.ID_EXTENTX)).intValue();
	        int extent_y = ( (Integer) getPropertyValue(Properties.ID_EXTENTY)).intValue();
			
			Point offset = new Point(dx,dy);
			Dimension extent = new Dimension(extent_x,extent_y);
	
			((AbstractGraphicalEditPart)getParent()).setLayoutConstraint(this, getFigure(),
					new LabelLocator(((AbstractGraphicalEditPart)getParent()).getFigure(),
							new Rectangle(offset, extent),
							4));			
		}
		else
		{
			super.refreshBounds();
		}
	}
	
	
	protected void handleNotificationEvent(
			NotificationEvent event) {
		// Only an isActive change is redirected to refreshBorder. Every other feature goes to the
		// superclass.
		if (UML2Package.eINSTANCE.getClass_IsActive().equals(
				event.getFeature())) {
			refreshBorder();
		} else {
			super.handleNotificationEvent(event);
		}
	}
	
	public IFigure getClassifierFigure() {
		return getClassifierNodeFigure();
	}
	
	public DragTracker getDragTracker(Request request)
	{
		if (getParent() instanceof AssociationClassEditPart)
		{
			// On an association class the drag is always treated as a move
			return new DragEditPartsTrackerEx(this)
			{
			    protected boolean isMove()
			    {
			        return true;
			    }
			};
		}
		else
		{
			return super.getDragTracker(request);
		}
	}
	
	protected void addNotationalListeners()
	{
		if (getParent() instanceof AssociationClassEditPart)
		{
			// Registers this part under the key "View" on the container view's notifier, so
			// changes on the association class view also reach this part.
			addListenerFilter(
					"View", this, getView().getContainerView().getPropertyChangeNotifier()); //$NON-NLS-1$
		}
		super.addNotationalListeners();		
	}
	
	protected void removeNotationalListeners()
	{
		// Removes by key on every call, including when the parent was not an association class and
		// nothing was added.
		removeListenerFilter("View"); //$NON-NLS-1$
		super.removeNotationalListeners();
	}

}
