package com.ibm.xtools.uml.diagram.internal.editpolicies;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.internal.menus.PopupMenu;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.ui.internal.commands.CreateOrSelectElementCommand;
import com.ibm.xtools.msl.ui.internal.services.modelingassistant.ModelingAssistantService;
import com.ibm.xtools.presentation.internal.commands.CreateViewAndOptionallyElementCommand;
import com.ibm.xtools.presentation.internal.commands.DeferredCreateConnectorViewCommand;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest.ViewDescriptor;
import com.ibm.xtools.presentation.internal.requests.SemanticWrapperRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramCommandStack;
import com.ibm.xtools.presentation.internal.ui.parts.IDiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml.diagram.internal.commands.ToggleShowAsAlternateViewPropertyCommand;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.ui.internal.dialogs.UMLSelectElementDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;

/**
 * Edit policy that answers the "show_as_alternate_view" request by turning selected attribute edit
 * parts into a type shape plus a connector, hiding the attribute text where an association exists.
 */
public class ShowAsAssociationEditPolicy extends AbstractEditPolicy {

    /**
     * Returns a command to handle the "show_as_alternate_view" request by
     * showing the selected attributes as associations.
     *
     * If the attribute has a type, CreateShape and View commands are returned
     * for the type. Otherwise, the CreateOrSelect command is returned for the
     * attribute.
     *
     * Also returned is an arrange request to arrange all attribute types that
     * have been created by this show as association operation.
     *
     * @param request
     *            The request that must have a "show_as_alternate_view"
     *            {@link Request#getType type}.
     * @return the command
     */
    @Override
    public Command getCommand(Request request) {
        if ("show_as_alternate_view".equals(request.getType())) { //$NON-NLS-1$
            return getShowAsAssociationCommand(request);
        }
        return super.getCommand(request);
    }

    /**
     * Returns a command to handle the show as association request.
     *
     * If the request is a DropRequest, the types are shown at the drop
     * location and existing views of the types in the diagram are not reused.
     * Otherwise existing views are reused and new ones are placed to the right
     * of the attribute.
     *
     */
    @SuppressWarnings("unchecked")
    private Command getShowAsAssociationCommand(Request request) {
        // Only a GroupRequest carries the selected edit parts; any other request yields no
        // command.
        if (!(request instanceof GroupRequest)) {
            return null;
        }

        List list = ((GroupRequest) request).getEditParts();
        IGraphicalEditPart hostEP = (IGraphicalEditPart) getHost();
        CompositeCommand cc = new CompositeCommand(UMLDiagramResourceManager.getI18NString("Commands.ShowAsAssociation")); //$NON-NLS-1$
        List newViews = new ArrayList();

        Iterator iter = list.iterator();
        while (iter.hasNext()) {

            ICommand cmd;

            IGraphicalEditPart attributeEP = (IGraphicalEditPart) iter.next();
            EObject attribute = attributeEP.getView().resolveSemanticElement();
            // Selected parts whose semantic element is not a Property are skipped silently, so a
            // mixed selection still works for the attributes in it.
            if (!(attribute instanceof Property)) {
                continue;
            }

            // An attribute of primitive type is skipped only when its edit part's element is not a
            // modeling object; primitive-typed attributes of modeling objects still go on.
            if (((Property) attribute).getType() instanceof PrimitiveType //
                    && checkIsVisualizerObject(attributeEP)) {
                continue;
            }

            List commands = new ArrayList();

            // Find type adapter and add CreateOrSelect command if necessary
            IAdaptable typeAdapter;
            // The type may be a proxy, so it is resolved before testing for null; an unresolvable
            // type is treated as untyped.
            EObject type = ProxyUtil.resolve((InternalEObject) ((Property) attribute).getType());
            if (type != null) {
                // The adapter reads the type lazily, so the later commands see the type as it is
                // at execution time.
                typeAdapter = new PropertyTypeAdapter((Property) attribute);
            } else {
                // Untyped attributes are handled only when exactly one part is selected, because
                // each would open its own popup menu; in a multiple selection they are skipped.
                if (list.size() != 1) {
                    continue;
                }
                CreateOrSelectElementCommand getElementCmd = getCreateOrSelectElementCommand(attributeEP);
                commands.add(getElementCmd);
                // The type is not known until the popup command runs, so the view command gets the
                // popup's result adapter instead of a type.
                typeAdapter = getElementCmd.getResultAdapter();
            }

            // Create the location in case the type
            // being shown is not shown yet
            boolean useExistingView = !(request instanceof DropRequest);
            // Default spot is 100 device pixels right of the attribute figure, converted to
            // logical units, then made absolute. Example: right edge at x=200 gives
            // x=200+DPtoLP(100).
            Point figLoc = attributeEP.getFigure().getBounds().getRight().getTranslated(MapMode.DPtoLP(100), 0);
            attributeEP.getFigure().translateToAbsolute(figLoc);
            // A drop places the type where the user dropped it and forces a new view; otherwise
            // existing views are reused and the computed spot is only used for new shapes.
            Point location = useExistingView ? figLoc : ((DropRequest) request).getLocation();

            // Get the edit part for the type's container
            IGraphicalEditPart containerEP = (IGraphicalEditPart) ((IGraphicalEditPart) attributeEP.getTopGraphicEditPart()).getParent();

            // The class shape's element is needed because its container becomes the context for
            // any newly created type; without it the attribute is skipped.
            EObject classElement = ((IGraphicalEditPart) attributeEP.getTopGraphicEditPart()).getView().resolveSemanticElement();
            if (classElement == null) {
                continue;
            }
            // Create the type view
            CreateViewAndOptionallyElementForTypeCommand createTypeViewCmd = new CreateViewAndOptionallyElementForTypeCommand(this,
                    typeAdapter, containerEP, classElement.eContainer(), location, newViews, useExistingView);
            commands.add(createTypeViewCmd);
            // The result is an adapter filled in only when the command executes, so later commands
            // in the same composite depend on this one running first.
            IAdaptable typeViewAdapter = createTypeViewCmd.getResult();

            // Shared with every later view command so two attributes of the same type end up on
            // one new shape, and with the arrange request below.
            newViews.add(typeViewAdapter);

            // Set type in attribute
            commands.add(new SetAttributeTypeCommand(this, (Property) attribute, typeViewAdapter));

            cmd = null;

            // An attribute that already belongs to an association is hidden from the source
            // class's attribute compartment, since the connector will show it.
            if (((Property) attribute).getAssociation() != null) {
                // attribute has an association - hide attribute on source
                // class
                cmd = new ToggleShowAsAlternateViewPropertyCommand(hostEP.getTopGraphicEditPart().getView(), new EObjectAdapter(attribute),
                        "AttributeCompartment", false); //$NON-NLS-1$
                commands.add(cmd);
            }

            // Find if there is an association linked to the attribute
            Association association = (Association) ProxyUtil.resolve((InternalEObject) ((Property) attribute).getAssociation());
            if (association != null) {
                // Find the attribute of the association owned by the
                // type of the source attribute
                Property otherAttribute = UMLElementUtil.getAttributeOwnedByElement(association, ProxyUtil.resolve((InternalEObject) ((Property) attribute).getType()));
                if (otherAttribute != null) {
                    // If attribute exists, hide it in the diagram
                    cmd = new ToggleShowAsAlternateViewPropertyCommand(typeViewAdapter, new EObjectAdapter(otherAttribute),
                            "AttributeCompartment", false); //$NON-NLS-1$
                    // If the opposite end cannot be hidden on the type view, this attribute's
                    // whole command list is dropped, including the view and type commands already
                    // gathered.
                    if (cmd.isExecutable()) {
                        commands.add(cmd);
                    } else {
                        continue;
                    }
                }
            }

            // Add a command to connect the association or attribute
            commands.add(new DeferredCreateConnectorViewCommand(//
                    (association == null) ? attribute : (EObject) association, // relationship
                                                                                // or
                                                                                // attribute
                                                                                // to
                                                                                // reference
                                                                                // in
                                                                                // the
                                                                                // model
                    hostEP.getTopGraphicEditPart(), // source view
                    typeViewAdapter, // target view
                    hostEP.getViewer()));

            // Commands are added in build order: popup, type view, set type, hides, connector;
            // each depends on results of the ones before.
            for (Iterator i = commands.iterator(); i.hasNext();) {
                cmd = (ICommand) i.next();
                cc.compose(cmd);
            }//for iterator
        }//while iterator

        if (!cc.isEmpty()) {
            // Arranging only makes sense with more than one new view; a single shape keeps its
            // computed or dropped location.
            if (newViews.size() > 1) {
                // Add an arrange_deferred request to arrange the
                // newly created views
                ArrangeRequest arrangeRequest = new ArrangeRequest("arrange_deferred"); //$NON-NLS-1$
                arrangeRequest.setViewAdaptersToArrange(newViews);
                // The arrange command comes from the diagram-level parent of the host's top shape;
                // if it declines, the composite runs without arranging.
                Command cmd = hostEP.getTopGraphicEditPart().getParent().getCommand(arrangeRequest);
                if (cmd != null) {
                    cc.compose(new XtoolsProxyCommand(cmd));
                }
            }
            return new EtoolsProxyCommand(cc);
        } else {
            // Null when no selected part produced a command, so the action stays disabled.
            return null;
        }
    }

    /**
     * Builds a popup listing the suggested attribute types plus a "select existing" entry; the
     * dialog behind that entry is limited to the same suggested types.
     */
    private CreateOrSelectElementCommand getCreateOrSelectElementCommand(IAdaptable attribute) {
        List types = ModelingAssistantService.getInstance().getTypesForAttribute(attribute);
        List content = new ArrayList();
        content.addAll(types);
        content.add(CreateOrSelectElementCommand.SELECT_EXISTING);
        PopupMenu popupMenu = new PopupMenu(content, new CreateOrSelectElementCommand.LabelProvider() {

            @Override
            public String getText(Object element) {
                String text = super.getText(element);
                // Each suggested type's label gets a localized suffix that marks it as the
                // attribute's type.
                text = text + ' ' + UMLDiagramResourceManager.getI18NString("ShowUntypedAttributeAsAssociationMenu.GetAttributeTypeSuffix"); //$NON-NLS-1$
                return text;
            }
        });
        // Uses the active shell of the current display, so this must run on the UI thread.
        CreateOrSelectElementCommand getElementCmd = new CreateOrSelectElementCommand(Display.getCurrent().getActiveShell(), popupMenu);
        getElementCmd.setSelectElementDialog(new UMLSelectElementDialog(Display.getCurrent().getActiveShell(), types));
        return getElementCmd;
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editpolicies.AbstractEditPolicy#understandsRequest(org.eclipse.gef.Request)
     */
    @Override
    public boolean understandsRequest(Request request) {
        if ("show_as_alternate_view".equals(request.getType())) { //$NON-NLS-1$
            return true;
        }
        return super.understandsRequest(request);
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editpolicies.AbstractEditPolicy#getTargetEditPart(org.eclipse.gef.Request)
     */
    @Override
    public EditPart getTargetEditPart(Request request) {
        // Every request this policy understands is targeted at its own host.
        if (understandsRequest(request)) {
            return getHost();
        }
        return super.getTargetEditPart(request);
    }

    /**
     * Check whether the given EP is visualizer object
     *
     * @param theGEP EditPart
     * @return true if it is, otherwise false
     */
    protected boolean checkIsVisualizerObject(IGraphicalEditPart theGEP) {
        if (theGEP != null) {
            Object theObj2 = theGEP.getAdapter(EObject.class);
            if (theObj2 != null && theObj2 instanceof EObject) {
                EObject theEObj = (EObject) theObj2;
                MObjectType theMType = EObjectUtil.getType(theEObj);

                // Any object type other than MODELING counts as a visualizer object; an edit part
                // without an EObject adapter does not.
                return (!(theMType.equals(MObjectType.MODELING)));
            }
        }
        return false;
    }//end of checkIsVisualizerObject

    /**
     * A command to create a shape view, and optionally the element, for an
     * attribute's type
     */
    protected static class CreateViewAndOptionallyElementForTypeCommand extends CreateViewAndOptionallyElementCommand {

        private boolean useExistingView;

        private List newViews;

        final private ShowAsAssociationEditPolicy policy;

        private EObject elementContext;

        /**
         * Creates a command to show the attribute's type. If the type is
         * shown already in the diagram and existing views may be used, it will
         * return the existing one, otherwise it will create the type if needed
         * and return the new shape.
         * 
         * @param policy parent policy.
         * @param typeViewAdapter type adapter
         * @param containerEP container for the newly created type
         * @param elementContext model element that is the context of the newly
         * created type
         * @param location location to use for a newly created shape.
         * @param newViews new views shown so far.
         * @param useExistingView whether to use existing views if possible.
         */
        public CreateViewAndOptionallyElementForTypeCommand(ShowAsAssociationEditPolicy policy, IAdaptable typeViewAdapter, IGraphicalEditPart containerEP, EObject elementContext, Point location, List newViews, boolean useExistingView) {
            super(typeViewAdapter, containerEP, location);
            this.policy = policy;
            this.elementContext = elementContext;
            this.useExistingView = useExistingView;
            this.newViews = newViews;
        }

        @Override
        public boolean isExecutable() {
            // With no element yet (still to be picked or created), executability is assumed
            // because it cannot be checked before execution.
            if (getElementAdapter().getAdapter(EObject.class) == null) {
                return true;
            }

            // Check if CreateViewRequest will work on the target
            CreateViewRequest createViewRequest = new CreateViewRequest(new ViewDescriptor(getElementAdapter()));
            createViewRequest.setLocation(getLocation());
            Command cmd = getContainerEP().getCommand(createViewRequest);

            // A null command from the container would throw here; the container is expected to
            // always return one for a create view request.
            if (cmd.canExecute()) {
                return true;
            }
            return false;
        }

        /* (non-Javadoc)
         * @see com.ibm.xtools.presentation.internal.commands.CreateViewAndOptionallyElementCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
         */
        @Override
        protected CommandResult doExecute(IProgressMonitor progressMonitor) {
            EObject element = (EObject) getElementAdapter().getAdapter(EObject.class);
            CompoundCommand cc = new CompoundCommand();
            // Set before any work so undo/redo see an empty compound command even when nothing was
            // created or an existing view was reused.
            setCommand(cc);

            // No element means the adapter holds an element type instead; the element is created
            // in the container first and executed immediately so its view can follow.
            if (element == null) {
                IElementType typeInfo = (IElementType) getElementAdapter().getAdapter(IElementType.class);
                if (typeInfo == null) {
                    return newErrorCommandResult(getLabel());
                }
                CreateComponentElementRequest cceRequest = new CreateComponentElementRequest(typeInfo);
                cceRequest.setContextElement(elementContext);
                Command cmd = getContainerEP().getCommand(new SemanticWrapperRequest(cceRequest));

                if (cmd.canExecute()) {
                    cc.add(cmd);

                    ICommand semanticCmd = DiagramCommandStack.getICommand(cmd);
                    semanticCmd.execute(new NullProgressMonitor());
                    if (semanticCmd.getCommandResult().getStatus().getCode() == IStatus.OK) {
                        Object result = semanticCmd.getCommandResult().getReturnValue();
                        if (result instanceof EObject) {
                            element = (EObject) result;
                        } else {
                            if (result instanceof List) {
                                // When creation returns a list, its first entry is taken as the
                                // new type.
                                element = (EObject) ((List) result).get(0);
                            }
                        }
                    }
                }

            }

            if (element == null) {
                return newErrorCommandResult(getLabel());
            }

            // See if the type exists in the newly created shapes. Otherwise we
            // end up with duplicate views that resolve to the same type.
            for (Iterator iter = newViews.iterator(); iter.hasNext();) {
                IAdaptable adapter = (IAdaptable) iter.next();
                IView newView = (IView) adapter.getAdapter(IView.class);
                if (newView != null) {
                    if (EObjectUtil.getID(newView.resolveSemanticElement()).equals(EObjectUtil.getID(element))) {
                        setResult(newView);
                        return newOKCommandResult(getResult());
                    }
                }
            }

            // Check if the element is already shown in the diagram
            IDiagramGraphicalViewer viewer = (IDiagramGraphicalViewer) policy.getHost().getViewer();
            List typeEPs = viewer.findEditPartsForElement(EObjectUtil.getID(element), ShapeNodeEditPart.class);

            // An existing shape is reused only outside drops; the first one found wins.
            if (!typeEPs.isEmpty() && useExistingView) {
                setResult(((IGraphicalEditPart) typeEPs.get(0)).getView());
                return newOKCommandResult(getResult());
            }

            CreateViewRequest createViewRequest = new CreateViewRequest(new ViewDescriptor(new EObjectAdapter(element)));
            createViewRequest.setLocation(getLocation());
            Command cmd = getContainerEP().getCommand(createViewRequest);

            if (cmd.canExecute()) {
                cc.add(cmd);

                cmd.execute();

                // The new view is read from the request after execution; the create command is
                // assumed to yield at least one object.
                setResult((IAdaptable) ((List) createViewRequest.getNewObject()).get(0));
                return newOKCommandResult(getResult());
            }

            return newErrorCommandResult(getLabel());
        }

        @Override
        public boolean isRedoable() {
            Command command = getCommand();
            // An empty command just means no shapes to show, so it is
            // always redoable.
            if (command instanceof CompoundCommand) {
                if (((CompoundCommand) command).isEmpty()) {
                    return true;
                }
            }

            return super.isRedoable();
        }

        @Override
        public boolean isUndoable() {

            Command command = getCommand();
            // An empty command just means no shapes to show, so it is
            // always undoable.
            if (command instanceof CompoundCommand) {
                if (((CompoundCommand) command).isEmpty()) {
                    return true;
                }
            }

            return super.isUndoable();
        }

    }

    /**
     * A command to set the type of an attribute given its shape view
     */
    protected static class SetAttributeTypeCommand extends AbstractModelCommand {

        final private ShowAsAssociationEditPolicy policy;

        private Property attribute;

        private IAdaptable typeViewAdapter;

        /**
         * Creates a command that sets the given attribute's type to the type of
         * the shape view.
         * 
         * @param policy parent policy
         * @param attribute attribute to set type on
         * @param typeViewAdapter shape view adapter.
         */
        protected SetAttributeTypeCommand(ShowAsAssociationEditPolicy policy, Property attribute, IAdaptable typeViewAdapter) {
            super(UMLDiagramResourceManager.getI18NString("Commands.SetAttributeType"), null); //$NON-NLS-1$
            this.policy = policy;
            this.attribute = attribute;
            this.typeViewAdapter = typeViewAdapter;
        }

        /* (non-Javadoc)
         * @see com.ibm.xtools.msl.core.internal.command.AbstractModelCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
         */
        @Override
        protected CommandResult doExecute(IProgressMonitor progressMonitor) {
            IView view = (IView) typeViewAdapter.getAdapter(IView.class);
            if (view != null) {
                EObject element = view.resolveSemanticElement();
                // Fails if the view's element is missing or not a Type; the attribute keeps its
                // old type.
                if (element != null && element instanceof Type) {
                    attribute.setType((Type) element);
                    return newOKCommandResult();
                }
            }
            return newErrorCommandResult(getLabel());
        }
    }

    /**
     * Adapter to get the type of the property
     */
    private static class PropertyTypeAdapter implements IAdaptable {

        private Property property;

        PropertyTypeAdapter(Property property) {
            this.property = property;
        }

        public Object getAdapter(Class adapter) {
            // Adapts only to the property's resolved type; for any class the type is not an
            // instance of, null is returned.
            Type type = (Type) ProxyUtil.resolve((InternalEObject) property.getType());
            if (adapter.isInstance(type)) {
                return type;
            }
            return null;
        }

    }
}
