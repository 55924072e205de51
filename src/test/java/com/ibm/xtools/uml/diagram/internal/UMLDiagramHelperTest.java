/*
 * Sets up the view, edit part, layout, parser and semantic services with the providers that four
 * plugin.xml files declare, read straight from disk, then drives UMLDiagramHelper and the editor's
 * commands and palette tools on in-memory models. Each test builds its own model, diagram and
 * editing domain through makeClassDiagram or makeSequenceDiagram. Model and diagram changes made
 * directly run inside the domain's runAsWrite, while commands are executed on their own. Tests
 * that need edit parts show the diagram in a viewer on a new Shell of the default Display, and
 * dispose the shell in a finally block.
 */
package com.ibm.xtools.uml.diagram.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.common.ui.internal.dialogs.ExpansionType;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.ui.editors.internal.commands.ShowRelatedElementsCommand;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.presentation.internal.services.editpart.EditPartService;
import com.ibm.xtools.presentation.internal.services.layout.LayoutService;
import com.ibm.xtools.presentation.internal.services.layout.LayoutType;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticService;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.ui.image.ImageFileFormat;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.tools.CreationTool;
import com.ibm.xtools.presentation.internal.ui.parts.DiagramGraphicalViewer;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.core.internal.commands.CreateInteractionCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLAssociationCommand;
import com.ibm.xtools.uml.diagram.internal.commands.CreateUMLDiagramCommand;
import com.ibm.xtools.uml.core.internal.util.UMLAssociationKindType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.interaction.internal.InteractionPlugin;
import com.ibm.xtools.uml.diagram.interaction.internal.commands.CreateMessageCommand;
import com.ibm.xtools.uml.diagrams.clazz.internal.providers.ClassPaletteFactory;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.palette.SequencePaletteFactory;
import com.ibm.xtools.uml.diagrams.sequence.internal.tools.MessageCreationTool;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

/**
 * The diagram helper makes diagrams with the view providers that the diagram
 * plug-ins declare in their plugin.xml.
 */
public class UMLDiagramHelperTest {

	/**
	 * Metaclasses passed to createOwnedMember and to the interaction command to choose the kind of
	 * element made.
	 */
	private static final UML2Package UML2 = UML2Package.eINSTANCE;

	/**
	 * Configures the view service with the view providers of the common, class
	 * and sequence diagram plug-ins, read from their plugin.xml.
	 */
	@BeforeClass
	public static void configureViewProviders() throws Exception {
		// the diagram plug-ins as the platform would make them, their preferences in memory
		new PresentationPlugin() {

			// Preferences live in a store held only in memory, filled with the plug-in's defaults
			// by the instance initializer and returned in place of the plug-in's own store.
			private final IPreferenceStore store = new PreferenceStore();

			{
				initializeDefaultPreferences(store);
			}

			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};
		// The same in-memory preference store, for UMLDiagramPlugin.
		new UMLDiagramPlugin() {

			private final IPreferenceStore store = new PreferenceStore();

			{
				initializeDefaultPreferences(store);
			}

			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};
		// The same again, for InteractionPlugin.
		new InteractionPlugin() {

			private final IPreferenceStore store = new PreferenceStore();

			{
				initializeDefaultPreferences(store);
			}

			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};
		// The three plug-ins above are constructed before any service is configured; every service
		// then gets its providers from the same four plugin.xml files.
		configure(ViewService.getInstance(), "com.ibm.xtools.presentation.viewProviders"); //$NON-NLS-1$
		configure(EditPartService.getInstance(), "com.ibm.xtools.presentation.editpartProviders"); //$NON-NLS-1$
		configure(LayoutService.getInstance(), "com.ibm.xtools.presentation.layoutProviders"); //$NON-NLS-1$
		configure(ParserService.getInstance(), "com.ibm.xtools.common.core.parserProviders"); //$NON-NLS-1$
		configure(SemanticService.getInstance(), "com.ibm.xtools.presentation.semanticProviders"); //$NON-NLS-1$
	}

	@Test
	public void classDiagramShowsClassesAndTheirAssociation() {
		// The array holds, in order, the diagram, Order's node, Item's node, the edge, the
		// association and the model.
		Object[] made = makeClassDiagram(true);
		UMLDiagramHelper helper = new UMLDiagramHelper();
		Association association = (Association) made[4];
		Model model = (Model) made[5];
		org.eclipse.uml2.Class[] classes = new org.eclipse.uml2.Class[] {
			(org.eclipse.uml2.Class) ((com.ibm.xtools.notation.Node) made[1]).getElement(),
			(org.eclipse.uml2.Class) ((com.ibm.xtools.notation.Node) made[2]).getElement()};
		assertEquals("Order", classes[0].getName()); //$NON-NLS-1$
		assertEquals("Item", classes[1].getName()); //$NON-NLS-1$
		Diagram diagram = (Diagram) made[0];
		assertNotNull(diagram);
		assertSame(UMLDiagramKind.CLASS_LITERAL, helper.getUmlDiagramKind(diagram));
		assertTrue(helper.getDiagrams(model, UMLDiagramKind.CLASS_LITERAL).contains(diagram));
		// The children are the two class nodes only; the edge is kept among the diagram's edges.
		assertEquals(2, diagram.getChildren().size());
		assertSame(classes[0], ((com.ibm.xtools.notation.Node) made[1]).getElement());
		assertSame(classes[1], ((com.ibm.xtools.notation.Node) made[2]).getElement());
		Edge edge = (Edge) made[3];
		assertNotNull(edge);
		assertSame(association, edge.getElement());
		assertSame(made[1], edge.getSource());
		assertSame(made[2], edge.getTarget());
		// a class shows its name and its attribute and operation lists
		assertNotNull(helper.getChildView((com.ibm.xtools.notation.Node) made[1], "Name")); //$NON-NLS-1$
		assertNotNull(helper.getChildView((com.ibm.xtools.notation.Node) made[1], "AttributeCompartment")); //$NON-NLS-1$
		assertNotNull(helper.getChildView((com.ibm.xtools.notation.Node) made[1], "OperationCompartment")); //$NON-NLS-1$
	}

	@Test
	public void selfAssociationShownOnTheDiagramGetsItsEdge() {
		// Order only: the association exists in the model but has no edge, and Item has no node.
		Object[] made = makeClassDiagram(false);
		final Diagram diagram = (Diagram) made[0];
		com.ibm.xtools.notation.Node order = (com.ibm.xtools.notation.Node) made[1];
		CreateUMLAssociationCommand command = new CreateUMLAssociationCommand("Create association", //$NON-NLS-1$
			UMLAssociationKindType.SIMPLE, true, true);
		// Both ends are Order, which makes the association a self-association.
		command.setSourceElement(order.getElement());
		command.setTargetElement(order.getElement());
		command.execute(new NullProgressMonitor());
		final Association association = (Association) command.getCommandResult().getReturnValue();

		final UMLDiagramHelper helper = new UMLDiagramHelper();
		// createViews changes the diagram, so it runs as a write on the diagram's own domain.
		MEditingDomain.getEditingDomain(diagram).runAsWrite(new MRunnable() {

			public Object run() {
				return helper.createViews(diagram, Collections.singletonList(association));
			}
		});
		// One edge whose source and target are both Order's node.
		assertEquals(1, diagram.getEdges().size());
		Edge edge = (Edge) diagram.getEdges().get(0);
		assertSame(association, edge.getElement());
		assertSame(order, edge.getSource());
		assertSame(order, edge.getTarget());
	}

	@Test
	public void laidOutClassDiagramIsCopiedToAnImage() throws Exception {
		final Object[] made = makeClassDiagram(true);
		final Diagram diagram = (Diagram) made[0];
		final UMLDiagramHelper helper = new UMLDiagramHelper();
		// The layout moves views, so it also runs as a write.
		MEditingDomain.getEditingDomain(diagram).runAsWrite(new MRunnable() {

			public Object run() {
				helper.layout(diagram, LayoutType.DEFAULT.getName());
				return null;
			}
		});
		// the layout puts the two classes apart
		Rectangle order = bounds(diagram, (com.ibm.xtools.notation.Node) made[1]);
		Rectangle item = bounds(diagram, (com.ibm.xtools.notation.Node) made[2]);
		assertFalse(order.intersects(item));
		// the name is measured in logical units, as the shape is laid out: at the viewer's scale
		// it is as wide as its text in the display's font, and the shape holds it
		Shell shell = new Shell(Display.getDefault());
		try {
			ScrollingGraphicalViewer viewer = showInViewer(shell, diagram);
			GraphicalEditPart name = (GraphicalEditPart) viewer.getEditPartRegistry().get(ViewService
				.getInstance().incarnateView(helper.getChildView((com.ibm.xtools.notation.Node) made[1], "Name"))); //$NON-NLS-1$
			// The preferred width is in logical units; LPtoDP turns it into pixels to compare with
			// the text measured in the system font.
			int width = name.getFigure().getPreferredSize().width;
			assertTrue(MapMode.LPtoDP(width) >= org.eclipse.draw2d.FigureUtilities.getTextWidth("Order", //$NON-NLS-1$
				Display.getDefault().getSystemFont()));
			// Both widths are in logical units, so no conversion is needed here.
			assertTrue(order.width >= width);
		} finally {
			shell.dispose();
		}

		// The file is deleted first so that a render which writes nothing fails the read below
		// instead of finding an older image.
		File image = new File("target/uml-diagrams/shop-class-diagram.png"); //$NON-NLS-1$
		image.getParentFile().mkdirs();
		image.delete();
		helper.renderToImageFile(diagram, image.getAbsolutePath(), ImageFileFormat.PNG);
		BufferedImage read = ImageIO.read(image);
		assertNotNull(read);
		// in pixels, as the diagram shows at 100 %
		assertTrue(read.getWidth() >= MapMode.LPtoDP(order.union(item).width));
		assertTrue(read.getHeight() >= MapMode.LPtoDP(order.union(item).height));
		// the classes are drawn
		int drawn = 0;
		// Counts pixels that are not white, masking off alpha so that only the colour counts.
		for (int y = 0; y < read.getHeight(); y++)
			for (int x = 0; x < read.getWidth(); x++)
				if ((read.getRGB(x, y) & 0xffffff) != 0xffffff)
					drawn++;
		// The count must exceed the perimeter of Order's shape in pixels: a shape of 100 by 60
		// pixels needs more than 2 × (100 + 60) = 320 drawn pixels.
		assertTrue(drawn > 2 * MapMode.LPtoDP(order.width + order.height));
	}

	/**
	 * @return where the node is drawn: the bounds of its shape in a viewer of the diagram
	 */
	private static Rectangle bounds(Diagram diagram, com.ibm.xtools.notation.Node node) {
		// A fresh shell and viewer for each call, disposed before the result is used.
		Shell shell = new Shell(Display.getDefault());
		try {
			ScrollingGraphicalViewer viewer = showInViewer(shell, diagram);
			GraphicalEditPart part = (GraphicalEditPart) viewer.getEditPartRegistry().get(
				ViewService.getInstance().incarnateView(node));
			((GraphicalEditPart) viewer.getRootEditPart()).getFigure().validate();
			// A copy is returned so the rectangle stays usable after the shell is disposed.
			return part.getFigure().getBounds().getCopy();
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Makes a model with the classes Order and Item and an association
	 * between them, and a class diagram of the model that shows them (or
	 * Order only).
	 * 
	 * @param showItem whether the diagram shows Item and the association
	 * @return the diagram, the two nodes, the edge, the association and the
	 *         model (no Item node nor edge when Item is not shown)
	 */
	private static Object[] makeClassDiagram(final boolean showItem) {
		// A new editing domain and memory resource on each call, so no two tests share a model.
		final MEditingDomain domain = MEditingDomain.createNewDomain();
		final Model model = (Model) ResourceUtil.getFirstRoot(domain.createResource("memory:/shop.uml2", //$NON-NLS-1$
			UML2.getModel(), MEditingDomain.OPTION_URI));
		final org.eclipse.uml2.Class[] classes = new org.eclipse.uml2.Class[2];
		// Creating the classes changes the model and runs as a write; the association command
		// below is executed outside it.
		domain.runAsWrite(new MRunnable() {

			public Object run() {
				classes[0] = (org.eclipse.uml2.Class) model.createOwnedMember(UML2.getClass_());
				classes[0].setName("Order"); //$NON-NLS-1$
				classes[1] = (org.eclipse.uml2.Class) model.createOwnedMember(UML2.getClass_());
				classes[1].setName("Item"); //$NON-NLS-1$
				return null;
			}
		});
		CreateUMLAssociationCommand command = new CreateUMLAssociationCommand("Create association", //$NON-NLS-1$
			UMLAssociationKindType.SIMPLE, true, true);
		command.setSourceElement(classes[0]);
		command.setTargetElement(classes[1]);
		command.execute(new NullProgressMonitor());
		final Association association = (Association) command.getCommandResult().getReturnValue();

		final UMLDiagramHelper helper = new UMLDiagramHelper();
		// The diagram, nodes and edge are made in one write and handed back as its result.
		return (Object[]) domain.runAsWrite(new MRunnable() {

			public Object run() {
				Diagram diagram = helper.createDiagram(model, UMLDiagramKind.CLASS_LITERAL);
				com.ibm.xtools.notation.Node order = helper.createNode(diagram, classes[0]);
				// Item's node and the edge are left null, while the association stays in the model
				// for the tests to show.
				if (!showItem)
					return new Object[] {diagram, order, null, null, association, model};
				com.ibm.xtools.notation.Node item = helper.createNode(diagram, classes[1]);
				Edge edge = helper.createEdge(order, item, association);
				return new Object[] {diagram, order, item, edge, association, model};
			}
		});
	}

	@Test
	public void showRelatedElementsAddsTheRelatedClass() {
		Object[] made = makeClassDiagram(false);
		Diagram diagram = (Diagram) made[0];
		Association association = (Association) made[4];
		// Item is the second owned member, after Order, as created in makeClassDiagram.
		org.eclipse.uml2.Class item = (org.eclipse.uml2.Class) ((Model) made[5]).getOwnedMembers().get(1);
		assertEquals("Item", item.getName()); //$NON-NLS-1$
		Shell shell = new Shell(Display.getDefault());
		try {
			ScrollingGraphicalViewer viewer = showInViewer(shell, diagram);
			// Order's edit part, found through its view, is the selection the command expands
			// from.
			EditPart order = (EditPart) viewer.getEditPartRegistry().get(
				ViewService.getInstance().incarnateView((com.ibm.xtools.notation.Node) made[1]));
			List selected = new ArrayList();
			selected.add(order);
			// the command of Show Related Elements: one level, both directions
			ShowRelatedElementsCommand command = new ShowRelatedElementsCommand(
				(DiagramEditPart) viewer.getContents(), selected, null, new ArrayList(), null, false, 1,
				ExpansionType.BOTH, true, null);
			command.execute(new NullProgressMonitor());
			assertTrue(command.getCommandResult().getStatus().isOK());
		} finally {
			shell.dispose();
		}
		// Item is added beside Order, and the association joins them
		assertEquals(2, diagram.getChildren().size());
		// The added node comes after Order's among the children.
		com.ibm.xtools.notation.Node added = (com.ibm.xtools.notation.Node) diagram.getChildren().get(1);
		assertSame(item, added.getElement());
		assertEquals(1, diagram.getEdges().size());
		Edge edge = (Edge) diagram.getEdges().get(0);
		assertSame(association, edge.getElement());
	}

	@Test
	public void diagramDroppedOnAStructureCompartmentIsAnswered() {
		Object[] made = makeClassDiagram(false);
		final Diagram diagram = (Diagram) made[0];
		final Model model = (Model) made[5];
		final UMLDiagramHelper helper = new UMLDiagramHelper();
		// Order's structure compartment view, found by its type name.
		final View structure = helper.getChildView((com.ibm.xtools.notation.Node) made[1], "StructureCompartment"); //$NON-NLS-1$
		Diagram overview = (Diagram) MEditingDomain.getEditingDomain(diagram).runAsWrite(new MRunnable() {

			public Object run() {
				// shown, as the toggle of the structure compartment shows it
				ViewService.getInstance().incarnateView(structure).setPropertyValue(Properties.ID_ISVISIBLE, Boolean.TRUE);
				// A second, freeform diagram of the same model; it is the object dropped below.
				return helper.createDiagram(model, UMLDiagramKind.FREEFORM_LITERAL);
			}
		});
		Shell shell = new Shell(Display.getDefault());
		try {
			ScrollingGraphicalViewer viewer = showInViewer(shell, diagram);
			// The compartment's edit part, looked up through the view it incarnates.
			EditPart compartment = (EditPart) viewer.getEditPartRegistry().get(ViewService.getInstance()
				.incarnateView(structure));
			// the diagram dragged from the model explorer onto the compartment
			DropObjectsRequest drop = new DropObjectsRequest();
			drop.setObjects(Collections.singletonList(overview));
			drop.setLocation(new Point(10, 10));
			// the compartment answers the drop without handing the diagram back to itself
			assertNotNull(compartment.getCommand(drop));
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void paletteClassToolAddsAClass() throws Exception {
		// Only the model is used; it already holds Order and Item.
		Model model = (Model) makeClassDiagram(false)[5];
		// the command of the New UML Diagram wizard: an empty class diagram of the model
		CreateUMLDiagramCommand createDiagram = new CreateUMLDiagramCommand("New Class Diagram", //$NON-NLS-1$
			model, UMLDiagramKind.CLASS_LITERAL);
		createDiagram.execute(new NullProgressMonitor());
		// The command returns a diagram view; its diagram starts empty.
		Diagram diagram = ((IDiagramView) createDiagram.getCommandResult().getReturnValue()).getDiagram();
		Shell shell = new Shell(Display.getDefault());
		try {
			ScrollingGraphicalViewer viewer = showInViewer(shell, diagram);
			// the class diagram palette's Class tool, used where the user clicks
			CreationTool tool = (CreationTool) new ClassPaletteFactory().createTool("classTool"); //$NON-NLS-1$
			tool.setEditDomain(viewer.getEditDomain());
			tool.setViewer(viewer);
			// createShapeAt is reached by reflection, made accessible and run at (300, 200), where
			// the user's click would place the class.
			Method createShapeAt = CreationTool.class.getDeclaredMethod("createShapeAt", //$NON-NLS-1$
				new Class[] {Point.class});
			createShapeAt.setAccessible(true);
			createShapeAt.invoke(tool, new Object[] {new Point(300, 200)});
		} finally {
			shell.dispose();
		}
		// a third class in the model, shown on the diagram
		List classes = new ArrayList();
		for (Iterator i = model.getOwnedMembers().iterator(); i.hasNext();) {
			Object member = i.next();
			if (member instanceof org.eclipse.uml2.Class)
				classes.add(member);
		}
		// Order, Item and the class the tool made.
		assertEquals(3, classes.size());
		assertEquals(1, diagram.getChildren().size());
		// The new class is third among the model's classes and the only node on the new diagram.
		assertSame(classes.get(2), ((com.ibm.xtools.notation.Node) diagram.getChildren().get(0)).getElement());
	}

	/**
	 * Shows a diagram in a viewer, with the edit parts of the edit part
	 * providers, as a diagram editor would.
	 */
	private static ScrollingGraphicalViewer showInViewer(Shell shell, Diagram diagram) {
		// The edit domain, root edit part and factory are all set before the contents, since
		// setting the contents makes the edit parts through the factory; the caller owns and
		// disposes the shell.
		ScrollingGraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.createControl(shell);
		viewer.setEditDomain(new EditDomain());
		viewer.setRootEditPart(new ScalableFreeformRootEditPart());
		viewer.setEditPartFactory(EditPartService.getInstance());
		viewer.setContents(ViewService.getInstance().incarnateView(diagram));
		return viewer;
	}

	@Test
	public void sequenceDiagramShowsTwoLifelinesAndTheirMessage() {
		// The array holds the diagram, the interaction, the two lifelines and their two nodes, in
		// that order.
		Object[] sequence = makeSequenceDiagram();
		final Diagram diagram = (Diagram) sequence[0];
		Interaction interaction = (Interaction) sequence[1];
		final Lifeline[] lifelines = (Lifeline[]) sequence[2];
		assertSame(interaction, diagram.getElement());
		// The message belongs to the interaction and runs from client to shop.
		CreateMessageCommand createMessage = new CreateMessageCommand("Message", UMLType.MESSAGE, -1, -1, //$NON-NLS-1$
			interaction);
		createMessage.setSourceElement(lifelines[0]);
		createMessage.setTargetElement(lifelines[1]);
		createMessage.execute(new NullProgressMonitor());
		final Message message = (Message) createMessage.getCommandResult().getReturnValue();
		assertNotNull(message);

		final UMLDiagramHelper helper = new UMLDiagramHelper();
		final com.ibm.xtools.notation.Node[] nodes = (com.ibm.xtools.notation.Node[]) sequence[3];
		// createEdge changes the diagram, so it runs as a write on the diagram's domain.
		Edge edge = (Edge) MEditingDomain.getEditingDomain(diagram).runAsWrite(new MRunnable() {

			public Object run() {
				return helper.createEdge(nodes[0], nodes[1], message);
			}
		});
		// The lifeline nodes sit in the interaction's compartment, not directly on the diagram.
		View compartment = (View) nodes[0].eContainer();
		assertEquals("interaction_compartment", compartment.getType()); //$NON-NLS-1$
		assertTrue(compartment.getChildren().contains(nodes[1]));
		assertSame(UMLDiagramKind.SEQUENCE_LITERAL, helper.getUmlDiagramKind(diagram));
		assertSame(lifelines[0], nodes[0].getElement());
		assertSame(lifelines[1], nodes[1].getElement());
		assertNotNull(edge);
		assertSame(message, edge.getElement());
		assertSame(nodes[0], edge.getSource());
		assertSame(nodes[1], edge.getTarget());
	}

	@Test
	public void paletteMessageToolAddsAMessage() throws Exception {
		Object[] sequence = makeSequenceDiagram();
		Diagram diagram = (Diagram) sequence[0];
		Interaction interaction = (Interaction) sequence[1];
		com.ibm.xtools.notation.Node[] nodes = (com.ibm.xtools.notation.Node[]) sequence[3];
		Shell shell = new Shell(Display.getDefault());
		try {
			ScrollingGraphicalViewer viewer = showInViewer(shell, diagram);
			// the user selects the two lifelines and uses the palette's message tool
			List lifelines = new ArrayList();
			// The edit parts of both lifeline nodes, client first, then shop.
			for (int i = 0; i < 2; i++)
				lifelines.add(viewer.getEditPartRegistry().get(ViewService.getInstance().incarnateView(nodes[i])));
			assertTrue(lifelines.get(0) instanceof LifelineEditPart);
			assertTrue(lifelines.get(1) instanceof LifelineEditPart);
			// The tool reads its ends from this selection, first to second.
			viewer.setSelection(new StructuredSelection(lifelines));
			MessageCreationTool tool = (MessageCreationTool) new SequencePaletteFactory()
				.createTool("SynchronousMessageTool"); //$NON-NLS-1$
			tool.setEditDomain(viewer.getEditDomain());
			tool.setViewer(viewer);
			// createConnector is reached by reflection and made accessible, then run with no
			// arguments as the tool would run it on that selection.
			Method createConnector = MessageCreationTool.class.getDeclaredMethod("createConnector", //$NON-NLS-1$
				new Class[0]);
			createConnector.setAccessible(true);
			createConnector.invoke(tool, new Object[0]);
		} finally {
			shell.dispose();
		}
		// the call in the model (with its return, as the preferences ask), its
		// edge from the first lifeline to the second on the diagram
		assertEquals(2, interaction.getMessages().size());
		// The first message is the call, with no keywords; the second carries the RETURN keyword.
		Message message = (Message) interaction.getMessages().get(0);
		assertTrue(message.getKeywords().isEmpty());
		assertTrue(((Message) interaction.getMessages().get(1)).getKeywords().contains(CreateMessageCommand.RETURN));
		Edge edge = (Edge) diagram.getEdges().get(0);
		assertSame(message, edge.getElement());
		assertSame(nodes[0], edge.getSource());
		assertSame(nodes[1], edge.getTarget());
	}

	/**
	 * Makes a model with an interaction of two lifelines, client and shop,
	 * and a sequence diagram of the interaction that shows both.
	 * 
	 * @return the diagram, the interaction, the two lifelines and their two
	 *         nodes
	 */
	private static Object[] makeSequenceDiagram() {
		// A new editing domain and memory resource on each call, as for the class diagram.
		final MEditingDomain domain = MEditingDomain.createNewDomain();
		final Model model = (Model) ResourceUtil.getFirstRoot(domain.createResource("memory:/orders.uml2", //$NON-NLS-1$
			UML2.getModel(), MEditingDomain.OPTION_URI));
		final Collaboration[] collaboration = new Collaboration[1];
		domain.runAsWrite(new MRunnable() {

			public Object run() {
				// The interaction needs an owner, so a collaboration is created in the model first
				// and passed to the command.
				collaboration[0] = (Collaboration) model.createOwnedMember(UML2.getCollaboration());
				return null;
			}
		});
		CreateInteractionCommand createInteraction = new CreateInteractionCommand("Place order", //$NON-NLS-1$
			collaboration[0], UML2.getInteraction());
		createInteraction.execute(new NullProgressMonitor());
		final Interaction interaction = (Interaction) createInteraction.getCommandResult().getReturnValue();
		// the command of the New UML Diagram wizard
		CreateUMLDiagramCommand createDiagram = new CreateUMLDiagramCommand("New Sequence Diagram", //$NON-NLS-1$
			interaction, UMLDiagramKind.SEQUENCE_LITERAL);
		createDiagram.execute(new NullProgressMonitor());
		// The new diagram shows the interaction as its first child, which the write below relies
		// on.
		final Diagram diagram = ((IDiagramView) createDiagram.getCommandResult().getReturnValue()).getDiagram();

		final Lifeline[] lifelines = new Lifeline[2];
		final UMLDiagramHelper helper = new UMLDiagramHelper();
		com.ibm.xtools.notation.Node[] nodes = (com.ibm.xtools.notation.Node[]) domain.runAsWrite(new MRunnable() {

			public Object run() {
				com.ibm.xtools.notation.Node[] made = new com.ibm.xtools.notation.Node[2];
				// the lifelines go into the interaction's compartment, as the lifeline tool puts them
				View compartment = helper.getChildView((View) diagram.getChildren().get(0), "interaction_compartment"); //$NON-NLS-1$
				// Lifeline 0 is client and lifeline 1 is shop; each gets a node in the compartment
				// at the same index.
				for (int i = 0; i < 2; i++) {
					lifelines[i] = (Lifeline) interaction.createLifeline();
					lifelines[i].setName(i == 0 ? "client" : "shop"); //$NON-NLS-1$ //$NON-NLS-2$
					made[i] = helper.createNode(compartment, lifelines[i]);
				}
				return made;
			}
		});
		return new Object[] {diagram, interaction, lifelines, nodes};
	}

	/**
	 * Configures a service with the providers that the common, class and
	 * sequence diagram plug-ins declare for its extension point.
	 */
	private static void configure(Service service, String point) throws Exception {
		// The paths are relative to the working directory; the elements of all four files go into
		// one list and reach the service in a single call.
		List elements = new ArrayList();
		readProviders("056_diagram/plugins/com.ibm.xtools.uml.diagram/plugin.xml", point, elements); //$NON-NLS-1$
		readProviders("059_internal/plugins/com.ibm.xtools.uml.diagrams.clazz/plugin.xml", point, elements); //$NON-NLS-1$
		readProviders("062_internal/plugins/com.ibm.xtools.uml.diagrams.sequence/plugin.xml", point, elements); //$NON-NLS-1$
		readProviders("065_internal/plugins/com.ibm.xtools.uml.diagrams.structure/plugin.xml", point, elements); //$NON-NLS-1$
		service.configureProviders((IConfigurationElement[]) elements.toArray(new IConfigurationElement[elements.size()]));
	}

	/**
	 * Adds, for each provider element of the plug-in's extension of the
	 * point, a configuration element that makes the provider.
	 */
	private static void readProviders(String pluginXml, String point, List elements) throws Exception {
		// getElementsByTagName finds extension elements at any depth of the document.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new File(pluginXml)).getDocumentElement();
		NodeList extensions = root.getElementsByTagName("extension"); //$NON-NLS-1$
		for (int i = 0; i < extensions.getLength(); i++) {
			Element extension = (Element) extensions.item(i);
			// Extensions of any other point are skipped.
			if (!point.equals(extension.getAttribute("point"))) //$NON-NLS-1$
				continue;
			NodeList children = extension.getChildNodes();
			for (int j = 0; j < children.getLength(); j++) {
				// Text and comment nodes are skipped; each element child of a matching extension
				// becomes one provider element.
				if (children.item(j).getNodeType() == Node.ELEMENT_NODE)
					elements.add(element((Element) children.item(j)));
			}
		}
	}

	/**
	 * A configuration element over a DOM element; its executable extension is
	 * the class named by an attribute, made with its no-argument constructor.
	 */
	private static IConfigurationElement element(final Element dom) {
		return (IConfigurationElement) Proxy.newProxyInstance(UMLDiagramHelperTest.class.getClassLoader(),
			new Class[] {IConfigurationElement.class}, new InvocationHandler() {

				public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
					String name = method.getName();
					if ("getAttribute".equals(name)) { //$NON-NLS-1$
						// DOM gives an empty string for an absent attribute; this turns it into
						// null, so an attribute set to an empty value also reads as null.
						String value = dom.getAttribute((String) args[0]);
						return value.length() == 0 ? null : value;
					}
					if ("getName".equals(name)) //$NON-NLS-1$
						return dom.getTagName();
					if ("getChildren".equals(name)) { //$NON-NLS-1$
						List children = new ArrayList();
						NodeList nodes = dom.getChildNodes();
						for (int i = 0; i < nodes.getLength(); i++) {
							// With no argument every element child is returned, otherwise only
							// those whose tag matches the argument.
							if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE
								&& (args == null || ((Element) nodes.item(i)).getTagName().equals(args[0])))
								children.add(element((Element) nodes.item(i)));
						}
						return children.toArray(new IConfigurationElement[children.size()]);
					}
					if ("createExecutableExtension".equals(name)) //$NON-NLS-1$
						return Class.forName(dom.getAttribute((String) args[0])).newInstance();
					if ("isValid".equals(name)) //$NON-NLS-1$
						return Boolean.TRUE;
					// hashCode and equals go by identity, so two proxies over the same DOM element
					// are still different elements.
					if ("hashCode".equals(name)) //$NON-NLS-1$
						return Integer.valueOf(System.identityHashCode(proxy));
					if ("equals".equals(name)) //$NON-NLS-1$
						return Boolean.valueOf(proxy == args[0]);
					// toString, like getName, gives the element's tag name.
					if ("toString".equals(name)) //$NON-NLS-1$
						return dom.getTagName();
					// Every other method of the interface returns null.
					return null;
				}
			});
	}
}
