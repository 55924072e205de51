/*
 * Creates a model with the classes order and customer and a dependency from order to customer,
 * plus a class diagram with a shape for each class but no connector. The diagram is shown in a
 * DiagramGraphicalViewer whose factory makes diagram, connector and shape parts. A canonical
 * policy whose semantic lists and ends are fixed to those elements gets the diagram part as host.
 * It is refreshed with refreshes turned off and then on, and the test counts the diagram's
 * connectors after each.
 */
package com.ibm.xtools.presentation.internal.editpolicies;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.junit.Test;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.editparts.ConnectionEditPart;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * A diagram of two classes and the dependency between them, kept in step by
 * a compartment's canonical policy.
 */
public class CanonicalShapeCompartmentEditPolicyTest {

	/**
	 * These fields are assigned inside the anonymous MRunnable and read by the anonymous policy,
	 * which a local variable would not allow.
	 */
	private org.eclipse.uml2.Class order;

	private org.eclipse.uml2.Class customer;

	private Dependency dependency;

	private IDiagramView diagram;

	@Test
	public void aRefreshMakesNoConnectorWhileRefreshesAreOff() {
		final MEditingDomain domain = MEditingDomain.createNewDomain();
		final Model model = (Model) ResourceUtil.getFirstRoot(domain.createResource("memory:/shop.uml2", //$NON-NLS-1$
			UML2Package.eINSTANCE.getModel(), MEditingDomain.OPTION_URI));
		domain.runAsWrite(new MRunnable() {

			public Object run() {
				order = (org.eclipse.uml2.Class) model.createOwnedMember(UML2Package.eINSTANCE.getClass_());
				customer = (org.eclipse.uml2.Class) model.createOwnedMember(UML2Package.eINSTANCE.getClass_());
				dependency = (Dependency) model.createOwnedMember(UML2Package.eINSTANCE.getDependency());
				// Order is the client and customer the supplier, matching the source and target
				// the policy returns.
				dependency.getClients().add(order);
				dependency.getSuppliers().add(customer);
				diagram = ViewService.getInstance().createDiagramView(new EObjectAdapter(model), "Class"); //$NON-NLS-1$
				model.eResource().getContents().add(diagram.getDiagram());
				// Shapes only: the diagram starts without connectors, so any connector counted
				// later was made by the policy.
				ViewService.getInstance().createNodeView(new EObjectAdapter(order), diagram, "", -1); //$NON-NLS-1$
				ViewService.getInstance().createNodeView(new EObjectAdapter(customer), diagram, "", -1); //$NON-NLS-1$
				return null;
			}
		});
		Display.getDefault(); // the viewer's figures are laid out on the display's thread
		DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.setEditPartFactory(new EditPartFactory() {

			// Connector views get a connector part and every other view a shape part; both are
			// anonymous subclasses.
			public EditPart createEditPart(EditPart context, Object model) {
				if (model instanceof IDiagramView)
					return new DiagramEditPart((IDiagramView) model);
				if (model instanceof IConnectorView)
					return new ConnectionEditPart((IConnectorView) model) {
						// a plain connector part
					};
				return new ShapeNodeEditPart((IView) model) {
					// a plain shape part
				};
			}
		});
		viewer.setContents(diagram);
		viewer.getContents().activate(); // as in an open editor: the shapes' parts are found by their elements
		CanonicalShapeCompartmentEditPolicy policy = new CanonicalShapeCompartmentEditPolicy() {

			// The lists are fixed instead of being taken from the host's element, and the ends
			// ignore the relationship passed in.
			protected List getSemanticChildrenList() {
				return Arrays.asList(new Object[] {order, customer});
			}

			protected List getSemanticConnectorsList() {
				return Collections.singletonList(dependency);
			}

			protected EObject getSourceElement(EObject relationship) {
				return order;
			}

			protected EObject getTargetElement(EObject relationship) {
				return customer;
			}
		};
		// The policy gets the diagram part as host but is not installed on it.
		policy.setHost(viewer.getContents());

		// With refreshes off the refresh adds nothing; turned back on, the same call adds one
		// connector for the dependency between the two shapes.
		policy.enableRefresh(false);
		policy.refreshSemantic();
		assertEquals(0, diagram.getConnectors().size());

		policy.enableRefresh(true);
		policy.refreshSemantic();
		assertEquals(1, diagram.getConnectors().size());
	}
}
