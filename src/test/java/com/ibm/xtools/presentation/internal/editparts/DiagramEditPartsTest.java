/*
 * Before each test, setUp builds a fresh editing domain holding an in-memory model with the class
 * Order, a class diagram in the same resource, and one shape for Order at (100, 50). It then shows
 * the diagram in a viewer that has no control. A factory gives the diagram a DiagramEditPart and
 * each other view a TestShapeEditPart, and the figures are laid out by hand. The tests read the
 * part tree, ask the shape part for a move or property command and run it against the view, and
 * check the part a provider makes for a text compartment.
 */
package com.ibm.xtools.presentation.internal.editparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.EditPartViewer.Conditional;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.SimpleRootEditPart;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.ui.parts.AbstractEditPartViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.junit.Before;
import org.junit.Test;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.requests.ChangePropertyValueRequest;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.views.UMLTextCompartmentView;
import com.ibm.xtools.uml.diagrams.clazz.internal.providers.ClassEditPartProvider;

/**
 * A diagram of one class shown by edit parts in a viewer (without a
 * control): the parts follow the views, and return the model commands for
 * moving a shape and hiding it.
 */
public class DiagramEditPartsTest {

	/**
	 * This and the fields below are set by setUp, the model ones inside its write action, so each
	 * test starts from the same diagram.
	 */
	private org.eclipse.uml2.Class order;

	private IDiagramView diagram;

	private INodeView shape;

	private DiagramEditPart diagramPart;

	private MEditingDomain domain;

	/** A plain shape part. */
	static class TestShapeEditPart
		extends ShapeNodeEditPart {

		/**
		 * Used by the viewer's factory for every view that is not the diagram.
		 */
		TestShapeEditPart(IView view) {
			super(view);
		}
	}

	@Before
	public void setUp() {
		// A new domain per test keeps one test's commands from touching another's model; the model
		// is the first root of the memory resource.
		domain = MEditingDomain.createNewDomain();
		final Model model = (Model) ResourceUtil.getFirstRoot(domain
			.createResource("memory:/shop.uml2", //$NON-NLS-1$
				UML2Package.eINSTANCE.getModel(), MEditingDomain.OPTION_URI));
		// Model, diagram and shape are created inside a write action of the domain.
		domain.runAsWrite(new MRunnable() {

			public Object run() {
				order = (org.eclipse.uml2.Class) model
					.createOwnedMember(UML2Package.eINSTANCE.getClass_());
				order.setName("Order"); //$NON-NLS-1$
				diagram = ViewService.getInstance().createDiagramView(
					new EObjectAdapter(model), "Class"); //$NON-NLS-1$
				// The diagram is stored next to the model in its resource.
				model.eResource().getContents().add(diagram.getDiagram());
				shape = ViewService.getInstance().createNodeView(
					new EObjectAdapter(order), diagram, "", -1); //$NON-NLS-1$
				// The shape starts at (100, 50), the point the layout check and the move test
				// start from.
				shape.setPropertyValue(Properties.ID_POSITIONX, new Integer(100));
				shape.setPropertyValue(Properties.ID_POSITIONY, new Integer(50));
				return null;
			}
		});
		// a viewer without a control or display: the parts and figures only
		AbstractEditPartViewer viewer = new AbstractEditPartViewer() {

			public Control createControl(Composite parent) {
				return null;
			}

			public EditPart findObjectAtExcluding(Point location,
					Collection exclusionSet, Conditional conditional) {
				return null;
			}
		};
		viewer.setRootEditPart(new SimpleRootEditPart());
		// Anything but a diagram is taken for an IView and cast as such.
		viewer.setEditPartFactory(new EditPartFactory() {

			public EditPart createEditPart(EditPart context, Object model) {
				if (model instanceof IDiagramView)
					return new DiagramEditPart((IDiagramView) model);
				return new TestShapeEditPart((IView) model);
			}
		});
		viewer.setContents(diagram);
		// setContents has the factory build the diagram part; the tests expect it to carry one
		// child part for the shape.
		diagramPart = (DiagramEditPart) viewer.getContents();
		// lay the figures out as the viewer's update manager would
		diagramPart.getFigure().setBounds(
			new org.eclipse.draw2d.geometry.Rectangle(0, 0, 1000, 1000));
		// With bounds of 1000 by 1000 set, validate runs the layout so each shape figure gets its
		// constraint from its view.
		diagramPart.getFigure().validate();
	}

	@Test
	public void partsFollowTheViews() {
		// One shape view gives one child part. It resolves to Order, is its own top graphic part,
		// and is found from the diagram part by the element.
		assertSame(diagram, diagramPart.getDiagramView());
		assertEquals(1, diagramPart.getChildren().size());
		TestShapeEditPart shapePart = (TestShapeEditPart) diagramPart
			.getChildren().get(0);
		assertSame(order, shapePart.resolveSemanticElement());
		assertSame(shapePart, shapePart.getTopGraphicEditPart());
		assertSame(shapePart, diagramPart.findEditPart(diagramPart, order));
		assertEquals(1, diagramPart.getPrimaryEditParts().size());
		// the figure is placed where the view says
		assertEquals(new Point(100, 50), ((org.eclipse.draw2d.geometry.Rectangle) diagramPart
			.getFigure().getLayoutManager().getConstraint(shapePart.getFigure()))
			.getLocation());
	}

	@Test
	public void movingAShapeStoresItsNewLocation() {
		// active, as in an open editor: the layout gives the shape its drag policy
		diagramPart.activate();
		EditPart shapePart = (EditPart) diagramPart.getChildren().get(0);
		// A move by (30, 20) from (100, 50) is expected to store x 130 and y 70 on the view, and
		// undo to put x back to 100.
		ChangeBoundsRequest move = new ChangeBoundsRequest(
			RequestConstants.REQ_MOVE);
		move.setEditParts(shapePart);
		move.setMoveDelta(new Point(30, 20));
		Command command = shapePart.getCommand(move);
		assertNotNull(command);
		assertTrue(command.canExecute());
		command.execute();
		assertEquals(new Integer(130), shape
			.getPropertyValue(Properties.ID_POSITIONX));
		assertEquals(new Integer(70), shape
			.getPropertyValue(Properties.ID_POSITIONY));
		command.undo();
		assertEquals(new Integer(100), shape
			.getPropertyValue(Properties.ID_POSITIONX));
	}

	@Test
	public void aTemplateSignatureTextGetsATextCompartmentPart() {
		// The text view is built inside a write action, since creating the template signature
		// changes Order; the class diagram provider is expected to give it a
		// TextCompartmentEditPart.
		IView text = (IView) domain.runAsWrite(new MRunnable() {

			public Object run() {
				return new UMLTextCompartmentView(new EObjectAdapter(order.createOwnedTemplateSignature()), shape,
					"TemplateSignature", -1, true); //$NON-NLS-1$
			}
		});
		assertTrue(new ClassEditPartProvider().createGraphicEditPart(text) instanceof TextCompartmentEditPart);
	}

	@Test
	public void propertyChangeHidesTheShapeUnlessEditingIsOff() {
		TestShapeEditPart shapePart = (TestShapeEditPart) diagramPart
			.getChildren().get(0);
		// The request asks for ID_ISVISIBLE set to false. With edit mode off the shape part gives
		// no command, and once edit mode is back on it gives one that hides the view.
		ChangePropertyValueRequest hide = new ChangePropertyValueRequest(
			"Hide", Properties.ID_ISVISIBLE); //$NON-NLS-1$
		hide.setValue(Boolean.FALSE);
		diagramPart.disableEditMode();
		assertNull(shapePart.getCommand(hide));
		diagramPart.enableEditMode();
		Command command = shapePart.getCommand(hide);
		assertNotNull(command);
		command.execute();
		assertEquals(Boolean.FALSE, shape.getPropertyValue(Properties.ID_ISVISIBLE));
	}
}
