/*
 * Builds the commands and hover feedback for finishing connectors in a structure diagram. When a
 * connection from a port ends in the outer band of a part whose type resolves to an encapsulated
 * classifier, getConnectionAndRelationshipCompleteCommand composes four steps: create a conjugate
 * port on that type, create its view at the drop point, set the view's position relative to the
 * host, and create the connector to the new view. Otherwise it pairs a semantic create command,
 * which carries the parts that own the end ports, with the ordinary view command.
 * isOkToTargetBorder and isOnBorder choose between the two cases. The same test selects the
 * feedback, either a thick light gray border for the band or a gray-tinted fill, and each is saved
 * and restored through the revert fields.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.FigureUtilities;
import com.ibm.xtools.presentation.internal.commands.CreateViewAndOptionallyElementCommand;
import com.ibm.xtools.presentation.internal.commands.DeferredCreateConnectorViewAndElementCommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.SemanticCreateCommand;
import com.ibm.xtools.presentation.internal.commands.SetBoundsCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.GraphicalNodeEditPolicy;
import com.ibm.xtools.presentation.internal.figures.GatedPaneFigure;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.SemanticWrapperRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest.ElementDescriptor;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.structure.internal.editparts.PortEditPart;
import com.ibm.xtools.uml.diagrams.structure.internal.l10n.StructureDiagramResourceManager;
import com.ibm.xtools.uml.diagrams.structure.internal.requests.CreateConjugatePortCommand;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.swt.graphics.Color;
import org.eclipse.uml2.EncapsulatedClassifier;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.TypedElement;

/**
 * The graphical edit policy for structure diagrams.  When a connector from a port is dropped on the
 * border of a part whose type is an encapsulated classifier, a conjugate port is created on that type
 * and the connector is attached to it. The target is highlighted while hovering.
 */
public class StructureGraphicalNodeEditPolicy
        extends GraphicalNodeEditPolicy {

    /**
     * Blended with the host's own background to tint a valid target in defaultShowTargetFeedback.
     */
    private static final Color GRAY = new Color(null, 200, 200, 200);

    /**
     * Border in place before the thick gray border was shown; it is non-null only while that
     * border is up, which stops the border being applied twice.
     */
    protected Border revertBorder;

    /**
     * Background saved before tinting; a non-null value marks the tint as showing, and opacity
     * holds the matching isOpaque value to restore.
     */
    protected Color revertColor;

    protected boolean opacity;

    /**
     * Both branches use the relationship request adapted from the element descriptor. Its source
     * and target are set to the elements resolved from the source edit part and from the edit part
     * that completes the connection.
     */
    protected Command getConnectionAndRelationshipCompleteCommand(
            CreateConnectorViewAndElementRequest request) {

        ElementDescriptor elementDescriptor = request
            .getConnectorViewAndElementDescriptor()
            .getElementDescriptor();
        CreateRelationshipElementRequest req0 = (CreateRelationshipElementRequest) elementDescriptor
            .getAdapter(CreateRelationshipElementRequest.class);

        IGraphicalEditPart sourceEP = (IGraphicalEditPart) request.getSourceEditPart();
        IGraphicalEditPart targetEP = (IGraphicalEditPart) getConnectionCompleteEditPart(request);

        EObject sourceElement = sourceEP.getView().resolveSemanticElement();
        EObject targetElement = targetEP.getView().resolveSemanticElement();

        EObject sourcePartWithPort = null;
        EObject targetPartWithPort = null;
        EditPart source = request.getSourceEditPart();
        EditPart target = request.getTargetEditPart();
        // When an end is a port, the element of the port's parent edit part is recorded as the
        // part with the port, but only if its EClass is exactly that of a UML part; a port drawn
        // on anything else leaves the value null.
        if (source instanceof PortEditPart) {
            sourcePartWithPort = ((IGraphicalEditPart) source.getParent()).getView()
                .resolveSemanticElement();
            if (sourcePartWithPort.eClass() != UMLType.PART.getEClass()) {
                sourcePartWithPort = null;
            }
        }
        if (target instanceof PortEditPart) {
            targetPartWithPort = ((IGraphicalEditPart) target.getParent()).getView()
                .resolveSemanticElement();
            if (targetPartWithPort.eClass() != UMLType.PART.getEClass()) {
                targetPartWithPort = null;
            }
        }

        req0.setSourceElement(sourceElement);
        req0.setTargetElement(targetElement);

        if(isOkToTargetBorder(request)){
            // Create a conjugate port on the type of the target part, a view
            // for it at the drop location, and a connector from the source
            // port to the new port view, all in one CompositeCommand.
            CreateConjugatePortCommand conjugatePortCommand = 
                new CreateConjugatePortCommand(targetEP, getElementType(targetElement), 
                        (Port)sourceElement);
            CreateViewAndOptionallyElementCommand viewCommand = new CreateViewAndOptionallyElementCommand(
                    conjugatePortCommand.getResultAdapter(), targetEP, ((DropRequest) request)
                        .getLocation()
                        .getCopy());

            // Converts the drop point to the host figure's coordinates and subtracts the host's
            // top-left corner, so the new port view is placed relative to the host. For example, a
            // drop at (150, 80) on a host whose top-left is (100, 50) gives the position (50, 30).
            Point location = ((DropRequest) request).getLocation().getCopy();
            this.getHostFigure().translateToRelative(location);
            Point hostTop = this.getHostFigure().getBounds().getCopy().getTopLeft();
            Dimension locationDifference = location.getDifference(hostTop);
            SetBoundsCommand bounds = new SetBoundsCommand(
                    "SetBounds", viewCommand.getResult(),//$NON-NLS-1$
                    new Rectangle(locationDifference.width, locationDifference.height, -1, -1));

            // The sourceView adaptable.
            IAdaptable sourceViewAdapter = request.getSourceEditPart();
            // Adapts to the new port view once the view command has executed.
            IAdaptable targetViewAdapter = viewCommand.getResult();
            // The edit part viewer.
            EditPartViewer currentViewer = request.getTargetEditPart().getViewer();

            // Creates the connector between the source view and the new port
            // view when it executes, after the port view exists.
            DeferredCreateConnectorViewAndElementCommand connectorCommand = new DeferredCreateConnectorViewAndElementCommand(
                    req0.getElementType(), sourceViewAdapter, targetViewAdapter, currentViewer);
            
            // The composition order matters. The view command needs the port made by the first
            // command, the bounds command acts on the view made by the second, and the connector
            // command needs that view as its target.
            CompositeCommand cc = new CompositeCommand(
                    StructureDiagramResourceManager.getI18NString("Command.CreateConjugatePort"));//$NON-NLS-1$
            
            cc.compose(conjugatePortCommand);
            cc.compose(viewCommand);
            cc.compose(bounds);
            cc.compose(connectorCommand);

            return new EtoolsProxyCommand(cc);            
        } else {
            // Not on the border: the target edit part builds the semantic connector from a request
            // that also carries the parts owning the end ports.
            Command createElementCommand = targetEP.getCommand(new SemanticWrapperRequest(
                    new CreateConnectorRelationshipElementRequest(req0.getElementType(), req0
                        .getSource(), req0.getTarget(), sourcePartWithPort, targetPartWithPort)));
            SemanticCreateCommand semanticCommand = new SemanticCreateCommand(
                elementDescriptor,
                createElementCommand);
            Command viewCommand = getConnectionCompleteCommand(request);
            // Without a view command nothing is created, so the semantic command built above is
            // dropped and null is returned.
            if (viewCommand == null) {
                return null;
            }
            CompositeCommand cc = new CompositeCommand(semanticCommand.getLabel());
            cc.compose(semanticCommand);
            cc.compose(new XtoolsProxyCommand(viewCommand));
            return new EtoolsProxyCommand(cc);            
        }
    }
    
    /**
     * True only for a connection request with both edit parts present, where the source element is
     * a port and the target is a property that is not itself a port. The target's type must also
     * resolve to an encapsulated classifier, and the drop must fall in the border band.
     */
    private boolean isOkToTargetBorder(Request request){
        if (request instanceof CreateConnectionRequest) {
            CreateConnectionRequest connectorRequest = (CreateConnectionRequest) request;
            IGraphicalEditPart sourceEP = (IGraphicalEditPart) connectorRequest.getSourceEditPart();
            IGraphicalEditPart targetEP = (IGraphicalEditPart) getConnectionCompleteEditPart(request);
            if (sourceEP == null || targetEP == null) {
                return false;
            }

            EObject sourceElement = sourceEP.getView().resolveSemanticElement();
            EObject targetElement = targetEP.getView().resolveSemanticElement();
            
            if(sourceElement instanceof Port && targetElement instanceof Property 
                    && !(targetElement instanceof Port) && getElementType(targetElement) != null 
                    && isOnBorder(request)){
                return true;
            }
        }
        return false;
    }
    
    /**
     * The band is the host's bounds minus an inner rectangle shrunk on each side by ten device
     * units, converted to logical units. With host bounds (0, 0, 100, 60) and a one-to-one
     * mapping, the inner rectangle is (10, 10, 80, 40): a drop at (5, 30) is in the band and (50,
     * 30) is not. A request with no location is never on the border.
     */
    private boolean isOnBorder(Request request){
        if (request instanceof DropRequest && ((DropRequest) request).getLocation() != null) {
            Point location = ((DropRequest) request).getLocation().getCopy();
            this.getHostFigure().translateToRelative(location);
            Rectangle hostBounds = this.getHostFigure().getBounds().getCopy();
            // define an inner rectangle without borders
            Rectangle innerBounds = new Rectangle(hostBounds);
            innerBounds.shrink(MapMode.DPtoLP(10), MapMode.DPtoLP(10));
            if(hostBounds.contains(location) && !innerBounds.contains(location)) {
                return true;
            }
        }
        return false;
    }

    
    /**
     * A gated pane figure contributes its element pane, so border tests, bounds and feedback all
     * use that inner pane.
     */
    protected IFigure getHostFigure() {
        IFigure fig = ((GraphicalEditPart) getHost()).getFigure();
        if (fig instanceof GatedPaneFigure) {
            return ((GatedPaneFigure) fig).getElementPane();
        }
        return fig;
    }

    public void showTargetFeedback(Request request) {
        Command c = getCommand(request);
        
        // Nothing is shown unless the request yields an executable command. Entering the band
        // erases any fill and swaps in the gray border once, while revertBorder is null. Staying
        // in the band changes nothing, and leaving it erases the border and applies the fill
        // instead.
        if(c == null || !c.canExecute())
            return;
        
        // Determine if the link will target the border of the host figure.
        // If so, change the border to reflect this action.
        if(isOkToTargetBorder(request) && revertBorder == null) {
            // Show a thick gray border while the pointer is over the
            // border area of the host figure.
            eraseTargetFeedback(request);
            revertBorder = getHostFigure().getBorder();
            getHostFigure().setBorder(new LineBorder(ColorConstants.lightGray, 10));
        } else if (!isOkToTargetBorder(request)) {
            eraseTargetFeedback(request);
            // Otherwise highlight the host figure with a gray fill.
            defaultShowTargetFeedback(request);
        }
    }

    /**
     * Clears the fill first, then puts back the saved border if one is held, so calling it with no
     * feedback showing has no effect.
     */
    public void eraseTargetFeedback(Request request) {
        defaultEraseTargetFeedback(request);

        // Reset the figure border
        if (revertBorder != null) {
            getHostFigure().setBorder(revertBorder);
            revertBorder = null;
        }
    }
    
    public void defaultShowTargetFeedback(Request request) {
        Command c = getCommand(request);
        if(c != null && c.canExecute()) {
            // By adding gray fill to the host figure, highlight the target.
            if (revertColor == null) {
                revertColor = getHostFigure().getBackgroundColor();
                opacity = getHostFigure().isOpaque();
                // The figure is made opaque so the mixed color is painted even on a figure that
                // was transparent; defaultEraseTargetFeedback restores both values.
                getHostFigure().setBackgroundColor(FigureUtilities.mixColors(GRAY, revertColor));
                getHostFigure().setOpaque(true);

            }
        }
    }    
    
    public void defaultEraseTargetFeedback(Request request) {
        if (revertColor != null) {
            getHostFigure().setBackgroundColor(revertColor);            
            getHostFigure().setOpaque(opacity);
            revertColor = null;
        }
    }

    /**
     * Returns null for a null or untyped element, for a type that is still a proxy, and for a type
     * that does not resolve to an EncapsulatedClassifier. A null result makes isOkToTargetBorder
     * false.
     */
    private EncapsulatedClassifier getElementType(EObject element){
        if(element != null && element instanceof TypedElement){
            EObject refElement = ((TypedElement)element).getType();
            if(refElement != null && !refElement.eIsProxy()){
                EObject classifier = ProxyUtil.resolve((InternalEObject) refElement);
                if(classifier instanceof EncapsulatedClassifier){
                    return (EncapsulatedClassifier) classifier;
                }
            }
        }
        return null;
    }
}
