/*
 * Builds a UML2 class and its diagram views in an in-memory editing domain, then drives the views
 * through commands that execute, undo and redo. setUp makes the model, the class, a class diagram
 * and one node view for the class inside a single write, and every test starts from that one shape
 * on that diagram. The tests read state back through property ids, children lists and the property
 * change notifier, not through the notation model directly.
 */
package com.ibm.xtools.presentation.internal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.junit.Before;
import org.junit.Test;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.presentation.internal.commands.DeleteCommand;
import com.ibm.xtools.presentation.internal.commands.SetBoundsCommand;
import com.ibm.xtools.presentation.internal.commands.SetPropertyCommand;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.services.view.ViewService;

/**
 * Views of a UML2 class made through the view service inside a write, changed
 * by commands that undo and redo.
 */
public class DiagramViewsTest {

	private MEditingDomain domain;

	private Model model;

	private org.eclipse.uml2.Class order;

	private IDiagramView diagram;

	private INodeView shape;

	@Before
	public void setUp() {
		domain = MEditingDomain.createNewDomain();
		// A memory URI keeps the resource off disk, and its first root is the model that later
		// holds both the class and the diagram.
		model = (Model) ResourceUtil.getFirstRoot(domain.createResource("memory:/shop.uml2", //$NON-NLS-1$
			UML2Package.eINSTANCE.getModel(), MEditingDomain.OPTION_URI));
		// Model and view changes in this domain are made inside runAsWrite; noteHintGetsNoteView
		// follows the same rule for its own creation.
		domain.runAsWrite(new MRunnable() {

			public Object run() {
				order = (org.eclipse.uml2.Class) model.createOwnedMember(UML2Package.eINSTANCE.getClass_());
				order.setName("Order"); //$NON-NLS-1$
				diagram = ViewService.getInstance().createDiagramView(new EObjectAdapter(model), "Class"); //$NON-NLS-1$
				// The diagram's notation object is added to the model's resource, so the diagram
				// lives in the same resource as the class it shows.
				model.eResource().getContents().add(diagram.getDiagram());
				// The empty hint and index -1 leave the view kind and position to the view
				// service; the test then expects a shape view appended as the diagram's only
				// child.
				shape = ViewService.getInstance().createNodeView(new EObjectAdapter(order), diagram, "", -1); //$NON-NLS-1$
				return null;
			}
		});
	}

	@Test
	public void viewWrapsNotationNodeOfTheClass() {
		assertTrue(shape instanceof IShapeView);
		assertSame(order, shape.resolveSemanticElement());
		assertSame(diagram, shape.getDiagramView());
		assertSame(diagram, shape.getContainerView());
		assertEquals(1, diagram.getChildren().size());
		assertSame(shape, diagram.getChildren().get(0));
		assertSame(shape, ViewService.getInstance().incarnateView(shape.getNotationView()));
		assertTrue(((Node) shape.getNotationView()).getLayoutConstraint() != null);
		assertEquals("Class", diagram.getSemanticType()); //$NON-NLS-1$
	}

	@Test
	public void boundsCommandUndoesAndRedoes() {
		SetBoundsCommand command = new SetBoundsCommand("Set bounds", shape, //$NON-NLS-1$
			new Rectangle(10, 20, 100, 50));
		command.execute(new NullProgressMonitor());
		assertTrue(command.getCommandResult().getStatus().isOK());
		assertBounds(10, 20, 100, 50);
		command.undo();
		// Undo restores the new node's bounds, position 0,0 and extent -1,-1, the same values
		// assertBounds checks before any command has run.
		assertBounds(0, 0, -1, -1);
		command.redo();
		assertBounds(10, 20, 100, 50);
	}

	@Test
	public void propertiesGoThroughStylesAndUnknownOnesAreLeftAlone() {
		assertTrue(shape.isPropertySupported(Properties.ID_FILLCOLOR));
		assertFalse(shape.isPropertySupported(Properties.ID_ROUTING));
		assertNull(shape.getPropertyValue(Properties.ID_FILTERING_KEYS));
		SetPropertyCommand command = new SetPropertyCommand(shape, Properties.ID_FILLCOLOR, "Fill", //$NON-NLS-1$
			new Integer(0xff0000));
		command.execute(new NullProgressMonitor());
		assertEquals(new Integer(0xff0000), shape.getPropertyValue(Properties.ID_FILLCOLOR));
		command.undo();
		// Undo is checked only by the value no longer being the one set, because the fill colour
		// held before the command is never read.
		assertFalse(new Integer(0xff0000).equals(shape.getPropertyValue(Properties.ID_FILLCOLOR)));
	}

	@Test
	public void deleteRemovesTheViewButNotTheClass() {
		DeleteCommand command = new DeleteCommand(shape);
		command.execute(new NullProgressMonitor());
		assertFalse(shape.isValid());
		assertTrue(diagram.getChildren().isEmpty());
		// The class keeps the model as its container after the view is deleted, so deleting a view
		// leaves the semantic element in place.
		assertSame(model, order.eContainer());
		command.undo();
		assertTrue(shape.isValid());
		assertEquals(1, diagram.getChildren().size());
	}

	@Test
	public void notifierTellsOfChangesOfStylesAndBounds() {
		final List names = new ArrayList();
		shape.getPropertyChangeNotifier().addPropertyChangeListener(new PropertyChangeListener() {

			public void propertyChange(PropertyChangeEvent event) {
				assertTrue(event instanceof NotificationEvent);
				names.add(event.getPropertyName());
			}
		});
		new SetPropertyCommand(shape, Properties.ID_LINECOLOR, "Line", new Integer(7)) //$NON-NLS-1$
			.execute(new NullProgressMonitor());
		// Moving to a Point changes only position, so the expected events are line colour, then X,
		// then Y, with no extent events in that order.
		new SetBoundsCommand("Move", shape, new Point(5, 6)).execute(new NullProgressMonitor()); //$NON-NLS-1$
		assertEquals(Arrays.asList(new String[] {Properties.ID_LINECOLOR, Properties.ID_POSITIONX,
			Properties.ID_POSITIONY}), names);
	}

	@Test
	public void noteHintGetsNoteView() {
		domain.runAsWrite(new MRunnable() {

			public Object run() {
				IView note = ViewService.getInstance().createNodeView(null, diagram, NoteView.NOTE, -1);
				assertTrue(note instanceof NoteView);
				assertNull(note.resolveSemanticElement());
				return null;
			}
		});
	}

	/**
	 * Each bound is read as an Integer property, so the check covers what the view reports, not
	 * the notation constraint itself.
	 */
	private void assertBounds(int x, int y, int width, int height) {
		assertEquals(new Integer(x), shape.getPropertyValue(Properties.ID_POSITIONX));
		assertEquals(new Integer(y), shape.getPropertyValue(Properties.ID_POSITIONY));
		assertEquals(new Integer(width), shape.getPropertyValue(Properties.ID_EXTENTX));
		assertEquals(new Integer(height), shape.getPropertyValue(Properties.ID_EXTENTY));
	}
}
