package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.msl.core.internal.util.IHintedType;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewRequest;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml.diagram.internal.util.RelationshipHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.AssociationClass;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.Deployment;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.UML2Package;

/**
 * Base class for commands that show or hide relationship connectors in a diagram. Connectors are
 * created either for existing relationship elements or from a semantic hint.
 */
public abstract class ShowHideRelationshipsBaseCommand
		extends AbstractModelCommand {

	private static String commandLabel = PresentationResourceManager.getI18NString("Command.Show_Hide_Relationships"); //$NON-NLS-1$

	protected DiagramEditPart diagramEP;

	protected IDiagramView diagramView;

	protected CompositeCommand cc;

	/**
	 * Struct type to wrap information about relationships and connectors that will be displayed in
	 * (or hidden from) the diagram.
	 */
	public static class ConnectorInfo {

		/** Corresponding connector view */
		public IConnectorView connector;

		/** The relationship element represented by the connector view; null for hint-based connectors */
		public EObject relationship;

		/**
		 * Semantic hint for a relationship link; null if for an existing relationship element
		 */
		public String semanticHint;

		/** Shape view at one end of the connector */
		public IView sourceView;

		/** Shape at the other end of the connector */
		public IView targetView;

		/** Set when the connector has been matched or newly created */
		public boolean checked = false;

		/** Constructor */
		public ConnectorInfo(IConnectorView view) {
			connector = view;
			relationship = view.getSemanticElement();
			sourceView = view.getSourceView();
			targetView = view.getTargetView();
			semanticHint = null;
		}

		/** Constructor for connector views */
		ConnectorInfo(String semanticHint, IConnectorView view, boolean checked) {
			connector = view;
			relationship = null;
			sourceView = view.getSourceView();
			targetView = view.getTargetView();
			this.semanticHint = semanticHint;
			this.checked = checked;
		}

		/** Constructor for connectors represented using a relationship link */
		ConnectorInfo(String semanticHint, IView sourceView, IView targetView,
				boolean checked) {
			connector = null;
			relationship = null;
			this.sourceView = sourceView;
			this.targetView = targetView;
			this.semanticHint = semanticHint;
			this.checked = checked;
		}

		/** Constructor for connectors represented using a relationship link */
		ConnectorInfo(EObject element, IView sourceView, IView targetView,
				boolean checked) {
			connector = null;
			relationship = element;
			this.sourceView = sourceView;
			this.targetView = targetView;
			this.semanticHint = ""; //$NON-NLS-1$
			this.checked = checked;
		}
	}

	protected ArrayList connectors = new ArrayList();

	protected List existingAssociationClassShapes = new ArrayList();

	/** Constructor */
	protected ShowHideRelationshipsBaseCommand(DiagramEditPart diagramEP) {
		super(commandLabel, diagramEP.getDiagramView().getDiagram());
		this.diagramEP = diagramEP;
		this.diagramView = diagramEP.getDiagramView();
		// Child commands composed into cc share this command's label.
		this.cc = new CompositeCommand(getLabel());
	}

	/** Constructor */
	protected ShowHideRelationshipsBaseCommand(String commandLabel,
			DiagramEditPart diagramEP) {
		super(commandLabel, diagramEP.getDiagramView().getDiagram());
		this.diagramEP = diagramEP;
		this.diagramView = diagramEP.getDiagramView();
		this.cc = new CompositeCommand(getLabel());
	}

	/** Uses state information to seed the ConnectorInfo table. */
	protected void collectExistingConnectors() {
		List list = diagramView.getConnectors();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			IConnectorView view = (IConnectorView) it.next();
			EObject eObj = view.getSemanticElement();
			if (eObj != null) {
				connectors.add(new ConnectorInfo(view));
				// Association class connectors are the only ones whose child shapes are collected.
				if (eObj instanceof AssociationClass) {
					/*
					 * An association class connector may own child shape views that wrap the
					 * association class element; remember those shapes.
					 */
					Iterator childrenIt = view.getChildren().iterator();
					while (childrenIt.hasNext()) {
						Object child = childrenIt.next();
						if (child instanceof IShapeView
								&& ((IShapeView) child).getSemanticElement() instanceof AssociationClass) {
							existingAssociationClassShapes.add(child);
						}
					}
				}
			} else {
				// Connectors with no semantic element are recorded by their semantic type as hint,
				// unchecked until a request matches them.
				ConnectorInfo connector = new ConnectorInfo(view
						.getSemanticType(), view, false);
				connectors.add(connector);
			}
		}
	}

	/** Request describing a connector to create between two shape views. */
	public static class CreateConnectorRequest {

		private IShapeView _sourceView, _targetView;

		private EObject _relationship;

		private IElementType _elementType;

		public CreateConnectorRequest(IShapeView sourceView,
				IShapeView targetView, EObject r) {
			_sourceView = sourceView;
			_targetView = targetView;
			_relationship = r;
		}

		public CreateConnectorRequest(IShapeView sourceView,
				IShapeView targetView, IElementType r) {
			_sourceView = sourceView;
			_targetView = targetView;
			_elementType = r;
		}

		public final IShapeView getSourceView() {
			return _sourceView;
		}

		public final IShapeView getTargetView() {
			return _targetView;
		}

		public final EObject getRelationship() {
			return _relationship;
		}

		public final IElementType getElementType() {
			return _elementType;
		}
	}

	/** Creates a command to create a view for a relationship link. */
	protected void createConnector(CreateConnectorRequest req, boolean filtered) {
		// If an equal connector is already recorded, it is only marked checked, so repeated
		// requests never compose a second create command.
		if (existsConnector(req) != null) {
			return;
		}

		// An association is shown as a connector only when the helper accepts it for this pair of
		// views; otherwise no view is created.
		if (req.getRelationship() instanceof Association
				&& !RelationshipHelper.isShownAsAssociation(
						((Association) req.getRelationship()), req
								.getSourceView(), req.getTargetView()))
			return;

		Command cmd;

		// A hinted element type is used only when no relationship element is given; a request with
		// neither falls to the else branch with a null relationship.
		if (req.getRelationship() == null && req.getElementType() instanceof IHintedType) {
			// connector identified only by its semantic hint
			CreateConnectorViewRequest.ConnectorViewDescriptor desc;
			desc = new CreateConnectorViewRequest.ConnectorViewDescriptor(null,
					((IHintedType) req.getElementType()).getSemanticHint());
			cmd = CreateConnectorViewRequest.getCreateCommand(desc, req
					.getSourceView(), req.getTargetView(), diagramEP);
			cc.compose(new XtoolsProxyCommand(cmd));
			// The new entry is recorded as checked right away, so a later request for the same
			// hint and views matches it instead of creating another.
			connectors.add(new ConnectorInfo(((IHintedType) req.getElementType()).getSemanticHint(), req
					.getSourceView(), req.getTargetView(), true));
		} else {
			cmd = CreateConnectorViewRequest.getCreateCommand(new EObjectAdapter(
					req.getRelationship()), req.getSourceView(), req
					.getTargetView(), diagramEP);
			cc.compose(new XtoolsProxyCommand(cmd));
			// Element-based entries get an empty hint, not null, so in existsConnector they can
			// also match a hint-based request whose hint is empty.
			connectors.add(new ConnectorInfo(req.getRelationship(), req
					.getSourceView(), req.getTargetView(), true));
		}
	}

	/**
	 * Returns the recorded connector that matches the request's relationship (or semantic hint)
	 * and its source and target views, or null if there is none. The method sets the found
	 * connector's checked flag to true.
	 */
	protected ConnectorInfo existsConnector(CreateConnectorRequest req) {
		Iterator it = connectors.iterator();
		while (it.hasNext()) {
			ConnectorInfo info = (ConnectorInfo) it.next();
			// Relationships are compared by model ID, not by object identity; a relationship
			// without an ID never matches.
			if (info.relationship != null && req.getRelationship() != null) {
				String id = EObjectUtil.getID(info.relationship);
				if ((id != null && id.equals(EObjectUtil.getID(req
						.getRelationship())))
						&& (info.sourceView.equals(req.getSourceView()))
						&& (info.targetView.equals(req.getTargetView()))) {
					info.checked = true;
					return info;
				}
			} else if (req.getElementType() instanceof IHintedType) {
				if ((info.semanticHint != null
						&& info.semanticHint.equals(((IHintedType) req.getElementType()).getSemanticHint())
						&& (info.sourceView.equals(req.getSourceView())) && (info.targetView
						.equals(req.getTargetView())))) {
					info.checked = true;
					return info;
				}
			}
		}
		return null;
	}

	/**
	 * Drops references to views, edit part and the connector tables; the command must not be used
	 * after this.
	 */
	protected void cleanup() {
		diagramView = null;
		diagramEP = null;
		connectors = null;
		existingAssociationClassShapes = null;
		super.cleanup();
	}

	/**
	 * Creates an object of the specified type in the model, in the nearest containing package or
	 * subsystem of the specified context object. For a Deployment context, the object is created
	 * as a configuration of the deployment.
	 */
	protected PackageableElement createInContainingPackageOrSubsystem(
			EObject eContext, EClass kind) {

		PackageableElement result = null;

		// A deployment context bypasses the package lookup entirely.
		if (eContext instanceof Deployment) {
			return ((Deployment) eContext).createConfiguration(kind);
		}

		EObject parent = UMLElementUtil.getContainingPackageOrSubsystem(eContext);

		// With no containing package or subsystem, nothing is created and null is returned.
		if (parent != null) {
			if (EObjectContainmentUtil.isAnySubtypeOfKind(parent, UML2Package.eINSTANCE.getPackage())) {
				result = ((org.eclipse.uml2.Package) parent).createOwnedMember(kind);
			} else { /* it's a Subsystem */
				result = ((Component) parent).createOwnedMember(kind);
			}
		}

		return result;
	}

}
