/*
 * Edit part for the compartment of a UML interaction that holds lifelines, fragments and
 * constraints and draws a row of lifeline headers along its north side. A listener registered in
 * the constructor reacts to children being added or removed. It keeps headerMap (lifeline to
 * header figure) and the layout's constraint lists in step with those children, and it rebuilds
 * the header row, sorted by x, whenever a lifeline appears, disappears or moves. Independent
 * fragment edit parts are kept in fragmentMap, keyed by semantic element, and next/previous
 * queries walk the Interaction's fragment list in a read operation to find neighbours. Refreshes
 * also relink lifelines in model order, fix z-order and renumber messages.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figures.WrapLabel;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.SemanticWrapperRequest;
import com.ibm.xtools.presentation.internal.requests.ZOrderRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.DestroyElementRequest;
import com.ibm.xtools.presentation.internal.util.DrawConstant;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.draw2d.HeaderCompartmentLayoutManager;
import com.ibm.xtools.uml.diagram.internal.draw2d.HeaderContainerFigure;
import com.ibm.xtools.uml.diagram.internal.draw2d.HeaderContainerLayoutManager;
import com.ibm.xtools.uml.diagram.internal.draw2d.HeaderFigure;
import com.ibm.xtools.uml.diagram.internal.draw2d.HeaderShapeCompartmentFigure;
import com.ibm.xtools.uml.diagram.internal.draw2d.IHeaderContainerFigure;
import com.ibm.xtools.uml.diagram.internal.draw2d.IHeaderFigure;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineDiagramEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.MachineShapeCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.editparts.NameCompartmentEditPart;
import com.ibm.xtools.uml.diagram.internal.views.ConstraintView;
import com.ibm.xtools.uml.diagrams.sequence.internal.SequenceDiagramPlugin;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;
import com.ibm.xtools.uml.diagrams.sequence.internal.common.RefreshManager;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.IInteractionShapeCompartmentLayout;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.InteractionCompartmentLayout;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.FragmentContainerLayoutEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.InteractionActionBarEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.InteractionCanonicalEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.InteractionDropOrAddEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies.RectFragmentCreationEditPolicy;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.draw2d.FigureListener;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Lifeline;

public class InteractionCompartmentEditPart extends MachineShapeCompartmentEditPart implements
        IFragmentContainer {
    /**
     * Three-state flag for reorderChildren: it starts at NO, becomes MAYBE once a child without a
     * semantic element (or a constraint view) is seen, and becomes YES only if a child with a
     * semantic element follows it.
     */
    private static final int REORDER_NO = 0;

    private static final int REORDER_MAYBE = 1;

    private static final int REORDER_YES = 2;

    /**
     * Set in createFigure and refilled by refreshHeaderContainer, so the figure must exist before
     * any lifeline header is added.
     */
    private IHeaderContainerFigure northHeaderContainer;

    /**
     * Height of each lifeline header figure
     */
    public static int HEADER_HEIGHT = 476;

    /**
     * Shared with northHeaderContainer in createFigure; one instance per edit part.
     */
    private HeaderContainerLayoutManager headerContainerLayoutManager = new HeaderContainerLayoutManager(
            true);

    /**
     * Keys are the ILifeline children that currently have a header; refreshHeaderContainer sorts
     * exactly these keys, so an entry missing here means no header is shown.
     */
    private Map headerMap = new HashMap();

    /**
     * Maps a semantic element to the IFragment edit part drawing it; only independent fragments
     * are put here by addChildVisual.
     */
    private Map fragmentMap = new HashMap();

    public InteractionCompartmentEditPart(IShapeCompartmentView facadeView) {
        super(facadeView);
        // The child listener must be registered here, before any child is added, or lifelines
        // added early would get no header.
        initialize();
    }

    protected void createDefaultEditPolicies() {
        super.createDefaultEditPolicies();
        installEditPolicy("DragDropPolicy", new InteractionDropOrAddEditPolicy()); //$NON-NLS-1$
        installEditPolicy("LayoutEditPolicy", new FragmentContainerLayoutEditPolicy()); //$NON-NLS-1$
        // The key "Canonical" is looked up again in activateCanonicalEditPolicy, so both places
        // must change together.
        installEditPolicy("Canonical", //$NON-NLS-1$
                new InteractionCanonicalEditPolicy());
        installEditPolicy("CreationPolicy", new RectFragmentCreationEditPolicy()); //$NON-NLS-1$
        installEditPolicy("ActionBarEditPolicy", new InteractionActionBarEditPolicy()); //$NON-NLS-1$
    }

    protected IFigure createFigure() {
        HeaderShapeCompartmentFigure result = new HeaderShapeCompartmentFigure();
        // The header layer is borrowed from the diagram (grandparent) edit part only when it is a
        // MachineDiagramEditPart; otherwise the figure keeps no header layer and the clearing step
        // below is skipped.
        if (getParent().getParent() instanceof MachineDiagramEditPart) {
            MachineDiagramEditPart diagramEditPart = (MachineDiagramEditPart) getParent()
                    .getParent();
            result.setHeaderLayer(diagramEditPart.getHeaderLayer());
        }
        result.setBorder(new MarginBorder(26, 26, 26, 26));
        // The content pane gets an InteractionCompartmentLayout; the child listener later casts
        // this layout manager to IInteractionShapeCompartmentLayout to register constraints.
        result.getContentPane().setLayoutManager(getLayoutManager());
        result.setLayoutManager(new HeaderCompartmentLayoutManager(result));
        String title = getShapeCompartmentView().getSemanticType();
        result.setTitle(title);
        result.setToolTip(title);
        result.setMinimumSize(new Dimension(0, 0));
        northHeaderContainer = new HeaderContainerFigure();
        northHeaderContainer.setLayoutManager(headerContainerLayoutManager);
        northHeaderContainer.setMaximumSize(new Dimension(0, 530));
        if (result.getHeaderLayer() != null) {
            // Clears the shared header layer so headers left from an earlier figure on the same
            // diagram are not shown twice.
            result.getHeaderLayer().getChildren().clear();
            result.getHeaderLayer().removeAllHeaders();
        }
        result.addHeaderContainer(DrawConstant.NORTH, northHeaderContainer);
        // Replaces the title tooltip set above, so the compartment ends up with an empty tooltip.
        result.setToolTip(""); //$NON-NLS-1$
        return result;
    }

    private void initialize() {
        addEditPartListener(new EditPartListener() {

            // Each lifeline child gets a header, a figure listener that rebuilds the header row
            // when it moves, and a name listener that updates the header text. The cast assumes
            // every ILifeline child is a LifelineEditPart.
            public void childAdded(EditPart child, int index) {
                if (child instanceof ILifeline) {
                    addHeader((ILifeline) child);
                    final ILifeline lifeline = (ILifeline) child;
                    lifeline.getFigure().addFigureListener(new FigureListener() {

                        public void figureMoved(IFigure source) {
                            refreshHeaderContainer();
                        }
                    });

                    ((LifelineEditPart) lifeline).addListener(new ILifelineEditPartListener() {

                        public void lifelineNameChanged(String name) {
                            ((IHeaderFigure) headerMap.get(lifeline)).setText(name);
                        }
                    });
                }

                // Constraint and lifeline-constraint children are handed to the content pane's
                // layout so it can honour them; removingChild undoes each registration.
                if (child instanceof IConstraintEditPart) {
                    ((IInteractionShapeCompartmentLayout) getContentPane().getLayoutManager())
                            .addConstraint(((IConstraintEditPart) child).getConstraint());
                }
                if (child instanceof ILifelineConstraintListener) {
                    ((IInteractionShapeCompartmentLayout) getContentPane().getLayoutManager())
                            .addLifelineConstraintListener((ILifelineConstraintListener) child);
                }
            }

            public void partActivated(EditPart editPart) {
                // empty
            }

            public void partDeactivated(EditPart editPart) {
                // empty
            }

            public void removingChild(EditPart child, int index) {
                // Dropping the header here rebuilds the row without this lifeline.
                if (child instanceof ILifeline) {
                    removeHeader((ILifeline) child);
                }
                if (child instanceof IConstraintEditPart) {
                    ((IInteractionShapeCompartmentLayout) getContentPane().getLayoutManager())
                            .removeConstraint(((IConstraintEditPart) child).getConstraint());
                }
                if (child instanceof ILifelineConstraintListener) {
                    ((IInteractionShapeCompartmentLayout) getContentPane().getLayoutManager())
                            .removeLifelineConstraintListener((ILifelineConstraintListener) child);
                }
            }

            public void selectedStateChanged(EditPart editPart) {
                // empty
            }

        });
    }

    private void addHeader(ILifeline lifeline) {

        // Starts from the semantic element's name, then prefers the text of the lifeline's name
        // compartment label when one exists, so the header matches what the lifeline itself shows.
        String lifelineName = EObjectUtil.getName((EObject) lifeline.getView()
                .resolveSemanticElement());
        LifelineEditPart lifelineEditPart = (LifelineEditPart) lifeline;

        for (int i = 0; i < lifelineEditPart.getChildren().size(); i++) {
            IGraphicalEditPart gep = (IGraphicalEditPart) lifelineEditPart.getChildren().get(i);
            if (gep instanceof NameCompartmentEditPart) {
                NameCompartmentEditPart namePart = (NameCompartmentEditPart) gep;
                WrapLabel l = (WrapLabel) namePart.getFigure();
                lifelineName = l.getText();
            }
        }

        IHeaderFigure header = new HeaderFigure(lifelineName);
        // Width is fixed at 2645 only until recalculateHeaderSizes sets the expanded size from the
        // lifeline positions.
        header.setMaximumSize(new Dimension(2645, HEADER_HEIGHT));
        header.setMinimumSize(new Dimension(2645, HEADER_HEIGHT));
        headerMap.put(lifeline, header);
        refreshHeaderContainer();
    }

    private void removeHeader(ILifeline lifeline) {
        headerMap.remove(lifeline);
        refreshHeaderContainer();
    }

    /**
     * Bubble sort of the header keys by the x coordinate of each lifeline figure, with length
     * passes over adjacent pairs. For x values 300, 100, 200 one pass gives 100, 200, 300. Equal x
     * values are not swapped, so their order comes from the HashMap key order.
     */
    private List getSortedListContainingLifelines() {
        Object[] listAsArray = headerMap.keySet().toArray();
        for (int j = 0; j < listAsArray.length; j++) {
            for (int i = 0; i < listAsArray.length - 1; i++) {

                ILifeline temp = null;
                ILifeline obj1 = (ILifeline) listAsArray[i];
                ILifeline obj2 = (ILifeline) listAsArray[i + 1];
                int obj1x = 0;
                int obj2x = 0;

                obj1x = obj1.getFigure().getBounds().x;
                obj2x = obj2.getFigure().getBounds().x;

                if (obj1x > obj2x) {
                    temp = obj1;
                    listAsArray[i] = listAsArray[i + 1];
                    listAsArray[i + 1] = temp;
                }
            }
        }

        List returnList = new ArrayList();
        for (int i = 0; i < listAsArray.length; i++) {
            returnList.add(i, listAsArray[i]);
        }
        return returnList;
    }

    /**
     * Lays the headers out edge to edge: each header covers the gap from the running position to
     * its lifeline, the lifeline's width, and half the gap to the next lifeline; the last one gets
     * a fixed tail of 1587. With horizontalMin 0, A at x=100 width 200 and B at x=500 width 200, A
     * gets 100+200+100=400 and the position moves to 400. B then gets 100+200+1587=1887.
     */
    private void recalculateHeaderSizes(List lifelinesList) {
        int initialPos = ((HeaderShapeCompartmentFigure) getFigure()).getHorizontalMin();
        for (int i = 0; i < lifelinesList.size(); i++) {
            int freeSpaceAtTheBeggining = 0;
            int figureSize = 0;
            int freeSpaceAtTheEnd = 0;

            ILifeline lifeline1 = (ILifeline) lifelinesList.get(i);
            IFigure figure1 = lifeline1.getFigure();

            if (i < lifelinesList.size() - 1) {
                ILifeline lifeline2 = (ILifeline) lifelinesList.get(i + 1);
                IFigure figure2 = lifeline2.getFigure();
                freeSpaceAtTheBeggining = (figure1.getBounds().x) - initialPos;
                figureSize = figure1.getBounds().width;

                freeSpaceAtTheEnd = (figure2.getBounds().x - (figure1.getBounds().x + figure1
                        .getBounds().width)) / 2;
                // Overlapping lifelines would give a negative half gap, so it is clamped to zero;
                // the next header's leading gap can then come out negative.
                if (freeSpaceAtTheEnd < 0) {
                    freeSpaceAtTheEnd = 0;
                }
            } else {
                freeSpaceAtTheBeggining = (figure1.getBounds().x) - initialPos;
                figureSize = figure1.getBounds().width;
                freeSpaceAtTheEnd = 1587;
            }

            int finalWidth = freeSpaceAtTheBeggining + figureSize + freeSpaceAtTheEnd;
            // Always found, because the list was built from headerMap's keys.
            IHeaderFigure header = (IHeaderFigure) headerMap.get(lifeline1);
            
            
            header.setExpandedSize(finalWidth);
            initialPos = initialPos
                    + (freeSpaceAtTheBeggining + figureSize + freeSpaceAtTheEnd);
        }
    }

    /**
     * Sizing must happen before the headers are handed to the container, which receives them in
     * the same left-to-right order as the lifelines.
     */
    private void refreshHeaderContainer() {

        List originalListOfLifelines = getSortedListContainingLifelines();
        recalculateHeaderSizes(originalListOfLifelines);

        getNorthHeaderContainer().removeAllHeaders();
        List flb = new ArrayList(originalListOfLifelines.size());
        for (int i = 0; i < originalListOfLifelines.size(); i++) {
            flb.add(i, headerMap.get((originalListOfLifelines.get(i))));
        }
        northHeaderContainer.setAllHeaders(flb);

    }

    public IHeaderContainerFigure getNorthHeaderContainer() {
        return northHeaderContainer;
    }

    /**
     * Builds a new layout on every call, bound to the viewer's visual part map and this edit part.
     */
    public LayoutManager getLayoutManager() {
        InteractionCompartmentLayout layout = new InteractionCompartmentLayout(getViewer()
                .getVisualPartMap());
        layout.setEditPart(this);
        return layout;
    }

    protected void addChildVisual(EditPart childEditPart, int index) {
        super.addChildVisual(childEditPart, index);
        // Independent fragments are registered by their semantic element so that the next/previous
        // fragment lookups can find them.
        if (childEditPart instanceof IFragment
                && ((IFragment) childEditPart).isIndependant()) {
            addFragment(((IGraphicalEditPart) childEditPart).getView().resolveSemanticElement(),
                    (IFragment) childEditPart);
        } else if (childEditPart instanceof LifelineEditPart) {
            // Relinks before the new part is appended to lifelineEditParts, so the bounds refresh
            // inside covers only lifelines tracked earlier.
            refreshRelativeLifelines();
            lifelineEditParts.add(childEditPart);
        }
    }

    /**
     * Lifeline edit parts in the order they were added visually; kept in step by addChildVisual
     * and removeChildVisual, and returned live by getLifelinesEditParts.
     */
    private List lifelineEditParts = new ArrayList();

    public List getLifelinesEditParts() {
        return lifelineEditParts;
    }

    protected ShapeCompartmentEditPart.ConnectorRefreshMgr createConnectorRefreshMgr() {
        return new MessagesRefreshManager();
    }

    protected Map getFragmentsMap() {
        // Recreated lazily so callers never get null, even if the field was cleared to null.
        if (fragmentMap == null)
            fragmentMap = new HashMap();
        return fragmentMap;
    }

    public List getKeys() {
        // Returns a copy, so callers can change the list without touching the map.
        return new ArrayList(getFragmentsMap().keySet());
    }

    public List getValues() {
        return new ArrayList(getFragmentsMap().values());
    }

    public List getFragmentElementsList() {
        // Returns the model's own fragment list, not a copy; the cast assumes this view's semantic
        // element is an Interaction.
        Interaction interaction = (Interaction) getView().resolveSemanticElement();
        return interaction.getFragments();
    }

    public void clear() {
        // Empties only the fragment registry; headers and lifeline links are untouched.
        fragmentMap.clear();
    }

    public void refresh() {
        // Without a semantic element there is nothing to sync, so the whole refresh is skipped.
        EObject semanticElement = (EObject) getView().resolveSemanticElement();
        if (semanticElement == null) {
            return;
        }
        // The canonical policy runs first so that missing child views exist before the superclass
        // refresh builds their edit parts.
        RefreshManager.refreshCanonicalEditPolicy(this);
        super.refresh();
        InteractionEditPart iep = (InteractionEditPart) getParent();
        // Gate edit parts live on the parent interaction, not here, so they are refreshed from the
        // parent's children; the cast assumes the parent is an InteractionEditPart.
        Iterator it = iep.getChildren().iterator();
        while (it.hasNext()) {
            Object child = it.next();
            if (child instanceof InteractionGateEditPart) {
                InteractionGateEditPart gep = (InteractionGateEditPart) child;
                if (gep.getView().resolveSemanticElement() != null) {
                    gep.refresh();
                }
            }
        }
        getFigure().setToolTip(null);
    }
    
    /**
     * Brings children without a semantic element (or constraint views) to the
     * front when they are stacked below children that have one.
     */
    private void reorderChildren() {
        // For children [A with element, B without, C with], B is collected and the state goes NO,
        // MAYBE, YES, so B is brought to front. For [A with, B without] the state stops at MAYBE
        // and nothing is reordered.
        int state = REORDER_NO;        
        final List toOrder = new ArrayList();
        for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
            IGraphicalEditPart gep = (IGraphicalEditPart) iter.next();
            IView view = gep.getView();            
            if (view.getSemanticElement() == null || (view instanceof ConstraintView)) {
                toOrder.add(gep);
                if (state == REORDER_NO) {
                    state = REORDER_MAYBE;
                }
            } else if (state == REORDER_MAYBE) {
                state = REORDER_YES;
            }
        }
        if (state == REORDER_YES) {            
            ZOrderRequest request = new ZOrderRequest("bringToFrontAction"); //$NON-NLS-1$
            request.setPartsToOrder(toOrder);
            // Goes through this class's getCommand; a z-order request matches none of its special
            // cases and falls through to the superclass.
            Command cmd = getCommand(request);
            if (cmd != null && cmd.canExecute()) {
                cmd.execute();
            }
        }        
    }

    protected void refreshChildren() {
        super.refreshChildren();

        // Z-order is fixed right after children are rebuilt, before fragments and lifelines are
        // relinked.
        reorderChildren();

        RefreshManager.refreshPrevFragment(this);

        refreshRelativeLifelines();

        // Only execution occurrences and fragments whose view still resolves to a semantic element
        // are refreshed, so parts whose element was deleted are left alone.
        for (int i = 0; i < getChildren().size(); i++) {
            IGraphicalEditPart ep = (IGraphicalEditPart) getChildren().get(i);
            if (ep instanceof ExecutionOccurrenceEditPart || ((ep) instanceof IFragment)) {
                if (ep.getView() != null && ep.getView().resolveSemanticElement() != null) {
                    ep.refresh();
                }
            }
        }

        RefreshManager.refreshPrevFragment(this);
        // Previous-fragment links are set both before and after the child refreshes, and message
        // numbers are recomputed last.
        RefreshManager.refreshMessageNumbers(this);
    }

    protected String getTitleName() {
        // Returns null, so the superclass gets no title name from this compartment.
        return null;
    }

    protected void setCollapsed(boolean collapsed, boolean refresh) {
        super.setCollapsed(collapsed, refresh);
        boolean visible = !collapsed;
        // Every child figure follows the collapsed state: hidden when collapsed, shown when
        // expanded.
        for (int i = 0; i < getChildren().size(); i++) {
            IGraphicalEditPart ep = (IGraphicalEditPart) getChildren().get(i);
            ep.getFigure().setVisible(visible);
        }
    }

    public Command getCommand(Request request) {
        if (request instanceof CreateConnectorViewAndElementRequest) {
            CreateConnectorViewAndElementRequest createReq = (CreateConnectorViewAndElementRequest) request;
            CreateElementRequest.ElementDescriptor ed = createReq.getConnectorViewAndElementDescriptor()
                    .getElementDescriptor();
            IElementType adapter = (IElementType) ed.getAdapter(IElementType.class);
            // Creating a message connector here yields no command at all, so this compartment does
            // not handle message creation.
            if (adapter instanceof UMLType.MessageType || adapter == UMLType.MESSAGE) {
                return null;
            }
        } else if (request.getType() == "delete" //$NON-NLS-1$
                && getParent() instanceof InteractionEditPart) {
            // Inside an InteractionEditPart the compartment cannot be deleted on its own, either
            // through a plain delete request or a semantic destroy request.
            return UnexecutableCommand.INSTANCE;
        } else if (request instanceof SemanticWrapperRequest
                && (getParent() instanceof InteractionEditPart)) {
            SemanticWrapperRequest semanticRequest = (SemanticWrapperRequest) request;
            if (semanticRequest.getSemanticRequest() instanceof DestroyElementRequest) {
                return UnexecutableCommand.INSTANCE;
            }
        }
        return super.getCommand(request);
    }

    public void addFragment(EObject element, IFragment editPart) {
        // A second fragment for the same element replaces the first.
        getFragmentsMap().put(element, editPart);
    }

    public IFragment getFragment(EObject element) {
        return (IFragment) getFragmentsMap().get(element);
    }

    public IFragment getNextFragment(final EObject element) {
        // The list only carries the result out of the runnable; it holds at most one fragment.
        final List list = new ArrayList();
        try {
            OperationUtil.runAsRead(new Runnable() {

                public void run() {
                    EObject container = null;
                    // A null element means start before the first fragment of this compartment's
                    // interaction, since index stays -1 and the scan begins at 0.
                    if (element != null) {
                        container = element.eContainer();
                    } else {
                        container = (Interaction) getView().resolveSemanticElement();
                    }
                    if (container instanceof Interaction) {
                        List fragments = ((Interaction) container)
                                .getFragments();
                        int index = -1;
                        if (element != null) {
                            index = fragments.indexOf(element);
                        }

                        // Returns the first following fragment that has an edit part registered.
                        // For fragments [f0, f1, f2, f3] with only f3 registered, asking after f1
                        // skips f2 and returns f3's part. If the element is not in the list,
                        // indexOf gives -1 and the scan starts from the beginning.
                        for (int i = index + 1; i < fragments.size(); i++) {
                            if (getFragmentsMap().get(fragments.get(i)) != null) {
                                list.add(getFragmentsMap().get(fragments.get(i)));
                                break;
                            }
                        }

                    }

                }

            });

        } catch (MSLActionAbandonedException e) {
            // On an abandoned read the error is logged and the method returns null.
            Log.error(SequenceDiagramPlugin.getInstance(), 4, e
                    .getMessage(), e);
        }

        if (list.size() > 0)
            return (IFragment) list.get(0);
        return null;
    }

    public IFragment getPreviousFragment(final EObject element) {
        // Unlike getNextFragment, a null element returns null at once instead of meaning the start
        // of the list.
        if (element == null) {
            return null;
        }

        final List list = new ArrayList();

        try {
            OperationUtil.runAsRead(new Runnable() {

                public void run() {
                    EObject container = element.eContainer();
                    if (container instanceof Interaction) {
                        List fragments = ((Interaction) container)
                                .getFragments();
                        // An element not found gives -1, which drops to -2, so the loop does not
                        // run and null is returned.
                        int index = fragments.indexOf(element);
                        index--;
                        IFragment retVal = null;
                        // Scans backwards and stops at the nearest earlier fragment that has a
                        // registered edit part.
                        while (index >= 0 && retVal == null) {
                            Object object = fragments.get(index);
                            if (getFragmentsMap().get(object) != null) {
                                retVal = (IFragment) getFragmentsMap().get(object);
                                list.add(retVal);
                            }
                            index--;
                        }
                    }
                }

            });

        } catch (MSLActionAbandonedException e) {
            e.printStackTrace();
        }

        if (list.size() > 0)
            return (IFragment) list.get(0);
        return null;
    }

    public void removeFragment(EObject refresansObject) {
        getFragmentsMap().remove(refresansObject);
    }

    /**
     * Chains the lifeline edit parts as a doubly linked list in the model's lifeline order.
     * Lifelines without an edit part are skipped, so their neighbours link across them: for [L1,
     * L2, L3] with no part for L2, L1's next is L3 and L3's previous is L1. The last part's next
     * stays null.
     */
    private void refreshRelativeLifelines() {
    	if (resolveSemanticElement() == null) return;
        final Interaction interaction = (Interaction) resolveSemanticElement();
        List lifelines = (List) OperationUtil.runAsRead(new MRunnable() {

            public Object run() {
                return interaction.getLifelines();
            }

        });
        ListIterator e = lifelines.listIterator();
        ILifeline lastLifeline = null;
        while (e.hasNext()) {
            Lifeline lifeline = (Lifeline) e.next();

            LifelineEditPart lep = getLifelineEditPart(lifeline);
            if (lep == null)
                continue;
            lep.setPreviousLifeline(lastLifeline);
            // The next link is cleared first so the last lifeline in the chain does not keep a
            // stale neighbour.
            lep.setNextLifeline(null);

            if (lastLifeline != null) {
                lastLifeline.setNextLifeline(lep);
            }
            lastLifeline = lep;
        }

        // Bounds are refreshed after all links are set, since each lifeline may depend on both
        // neighbours.
        e = getLifelinesEditParts().listIterator();
        while (e.hasNext()) {
            Object obj = e.next();
            if (obj instanceof LifelineEditPart) {
                ((LifelineEditPart) obj).refreshBounds();
            }
        }
    }

    protected void handleNotificationEvent(NotificationEvent event) {
        super.handleNotificationEvent(event);

        // A change whose new value is a Lifeline with no container, and which is not an add or
        // remove, ends handling here without a refresh.
        if (event.getNewValue() instanceof Lifeline && !event.isElementAddedToSlot()
                && !event.isElementRemovedFromSlot()) { 
        	if (((EObject) event.getNewValue()).eContainer() == null) return;
        }
        // Only changes on this compartment's own interaction trigger a refresh.
        if (event.getNotification().getNotifier() == getView().resolveSemanticElement()) {
            refresh();
        }
    }

    protected void handlePropertyChangeEvent(PropertyChangeEvent evt) {
        super.handlePropertyChangeEvent(evt);

    }

    public LifelineEditPart getLifelineEditPart(final org.eclipse.uml2.Lifeline lifeline) {
        // Linear search by identity of the resolved semantic element; returns null when no child
        // draws that lifeline.
        ListIterator e = getChildren().listIterator();
        while (e.hasNext()) {
            Object obj = e.next();
            if (obj instanceof LifelineEditPart
                    && ((LifelineEditPart) obj).getView().resolveSemanticElement() == lifeline) {
                return (LifelineEditPart) obj;
            }
        }
        return null;
    }

    protected void activateCanonicalEditPolicy() {
        // Looks up the policy installed in createDefaultEditPolicies; does nothing if it was
        // removed.
        CanonicalShapeEditPolicy canonicalEditPolicy = (CanonicalShapeEditPolicy) getEditPolicy("Canonical"); //$NON-NLS-1$
        if (canonicalEditPolicy != null) {
            canonicalEditPolicy.activate();
        }
    }

    protected boolean shouldAllowDisableCanonicalRefresh() {
        // Reports false, so the superclass is told canonical refresh may not be disabled for this
        // compartment.
        return false;
    }
    
    protected void removeChildVisual(EditPart child) {
        super.removeChildVisual(child);
        // Keeps lifelineEditParts in step with addChildVisual, so removed lifelines are dropped
        // from the bounds refresh in refreshRelativeLifelines.
        if (child instanceof LifelineEditPart) {                         
            lifelineEditParts.remove(child);             
        }
    }
}
