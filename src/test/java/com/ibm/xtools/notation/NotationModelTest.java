/*
 * Tests the notation and UML notation models in three steps. A diagram with two class shapes and
 * an edge is saved, together with its semantic package, to an XMI file in a temporary folder and
 * read back through a second resource set. The loaded copy's structure, references, styles and
 * unset defaults are then checked. Another test checks that each edit plug-in answers labels only
 * for its own types. The last test checks that MakeDefaultDiagramCommand changes a namespace's
 * main diagram and can be undone through the domain.
 */
package com.ibm.xtools.notation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Collections;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.commands.MakeDefaultDiagramCommand;
import com.ibm.xtools.notation.datatype.RelativeBendpoint;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.umlnotation.UMLShapeStyle;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLStereotypeStyle;
import com.ibm.xtools.umlnotation.UmlnotationEditPlugin;
import com.ibm.xtools.umlnotation.UmlnotationFactory;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

/**
 * A class diagram with two shapes and a connector between them, saved as XMI and loaded back; and
 * the command that makes a diagram the main one of its namespace.
 */
public class NotationModelTest {

	private static final NotationFactory N = NotationFactory.eINSTANCE;

	private static final UmlnotationFactory U = UmlnotationFactory.eINSTANCE;

	/**
	 * TemporaryFolder gives each test a new folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Adds a Class node for the element, with bounds at (x, 20) and one UMLShapeStyle. Width and
	 * height are left unset.
	 */
	private static Node shape(Diagram diagram, EClass element, int x) {
		Node node = N.createNode();
		node.setType("Class"); //$NON-NLS-1$
		node.setElement(element);
		Bounds bounds = N.createBounds();
		bounds.setX(x);
		bounds.setY(20);
		node.setLayoutConstraint(bounds);
		// This single style object is what the later lookups for the stereotype, fill and line
		// styles return.
		node.getStyles().add(U.createUMLShapeStyle());
		diagram.getChildren().add(node);
		return node;
	}

	@Test
	public void diagramRoundTripsThroughXmi() throws Exception {
		EPackage semantic = EcoreFactory.eINSTANCE.createEPackage();
		semantic.setName("shop"); //$NON-NLS-1$
		EClass order = EcoreFactory.eINSTANCE.createEClass();
		order.setName("Order"); //$NON-NLS-1$
		EClass line = EcoreFactory.eINSTANCE.createEClass();
		line.setName("Line"); //$NON-NLS-1$
		semantic.getEClassifiers().add(order);
		semantic.getEClassifiers().add(line);

		Diagram diagram = N.createDiagram();
		diagram.setName("Main"); //$NON-NLS-1$
		diagram.setType(UMLDiagramKind.CLASS_LITERAL.getName());
		Node a = shape(diagram, order, 10);
		Node b = shape(diagram, line, 200);
		((UMLShapeStyle) a.getStyle(UmlnotationPackage.eINSTANCE.getUMLShapeStyle()))
			.setShowStereotype(UMLStereotypeDisplay.ICON_LITERAL);
		((UMLShapeStyle) a.getStyle(UmlnotationPackage.eINSTANCE.getUMLShapeStyle())).setFillColor(0xFF0000);

		Edge edge = N.createEdge();
		diagram.getEdges().add(edge);
		// Setting the source and target also fills the nodes' source-edge and target-edge lists,
		// as the asserts below show.
		edge.setSource(a);
		edge.setTarget(b);
		IdentityAnchor anchor = N.createIdentityAnchor();
		anchor.setId("(0.5,1.0)"); //$NON-NLS-1$
		// Only the source end gets an anchor, so the target anchor reads back as null after
		// loading.
		edge.setSourceAnchor(anchor);
		RelativeBendpoints bends = N.createRelativeBendpoints();
		// The bendpoint is compared with a new instance after loading, which passes only if
		// RelativeBendpoint compares by value.
		bends.getPoints().add(new RelativeBendpoint(5, 0, -40, 7));
		edge.setBendpoints(bends);
		assertEquals(Collections.singletonList(edge), a.getSourceEdges());
		assertEquals(Collections.singletonList(edge), b.getTargetEdges());

		File file = new File(tmp.getRoot(), "main.xmi"); //$NON-NLS-1$
		ResourceSet rs = new ResourceSetImpl();
		// Each resource set maps the "xmi" extension to the XMI factory itself, so saving and
		// loading do not rely on a global registration.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl()); //$NON-NLS-1$
		Resource out = rs.createResource(URI.createFileURI(file.getPath()));
		// The package and the diagram share one resource, with the package as root 0 and the
		// diagram as root 1. Node elements are therefore saved as references within the same file.
		out.getContents().add(semantic);
		out.getContents().add(diagram);
		out.save(null);

		// A second resource set loads new objects, so the checks below test what was read from the
		// file, not the objects still in memory.
		ResourceSet rs2 = new ResourceSetImpl();
		rs2.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xmi", new XMIResourceFactoryImpl()); //$NON-NLS-1$
		Resource in = rs2.getResource(URI.createFileURI(file.getPath()), true);
		Diagram d = (Diagram) in.getContents().get(1);
		assertEquals("Main", d.getName()); //$NON-NLS-1$
		assertSame(UMLDiagramKind.CLASS_LITERAL, UMLDiagramKind.get(d.getType()));
		assertEquals(2, d.getChildren().size());
		assertEquals(1, d.getEdges().size());

		Node a2 = (Node) d.getChildren().get(0);
		Node b2 = (Node) d.getChildren().get(1);
		Edge e2 = (Edge) d.getEdges().get(0);
		assertSame(a2, e2.getSource());
		assertSame(b2, e2.getTarget());
		assertEquals(Collections.singletonList(e2), a2.getSourceEdges());
		assertEquals(Collections.singletonList(e2), b2.getTargetEdges());
		assertSame(d, e2.getDiagram());
		assertEquals("(0.5,1.0)", ((IdentityAnchor) e2.getSourceAnchor()).getId()); //$NON-NLS-1$
		assertNull(e2.getTargetAnchor());
		assertEquals(new RelativeBendpoint(5, 0, -40, 7),
			((RelativeBendpoints) e2.getBendpoints()).getPoints().get(0));

		assertEquals("Order", ((EClass) a2.getElement()).getName()); //$NON-NLS-1$
		// The loaded node's element lies inside the loaded package, not inside the original one.
		assertSame(in.getContents().get(0), a2.getElement().eContainer());
		assertEquals(200, ((Bounds) b2.getLayoutConstraint()).getX());
		// Width was never set, so it reads -1.
		assertEquals(-1, ((Bounds) b2.getLayoutConstraint()).getWidth());

		// styles are found by their class or any of its supertypes
		UMLStereotypeStyle shown = (UMLStereotypeStyle) a2.getStyle(UmlnotationPackage.eINSTANCE.getUMLStereotypeStyle());
		assertSame(UMLStereotypeDisplay.ICON_LITERAL, shown.getShowStereotype());
		assertEquals(0xFF0000, ((FillStyle) a2.getStyle(NotationPackage.eINSTANCE.getFillStyle())).getFillColor());
		// unset values read as their defaults
		UMLShapeStyle plain = (UMLShapeStyle) b2.getStyle(NotationPackage.eINSTANCE.getLineStyle());
		assertSame(UMLStereotypeDisplay.NONE_LITERAL, plain.getShowStereotype());
		assertEquals(0xFFFFFF, plain.getFillColor());
		assertTrue(b2.isVisible());
		// No drawer style was added, so that lookup finds nothing.
		assertNull(b2.getStyle(NotationPackage.eINSTANCE.getDrawerStyle()));
	}

	@Test
	public void typeLabelsAndUnknownKeys() {
		// Each edit plug-in answers the label keys of its own model's types.
		assertEquals("UML Shape Style", UmlnotationEditPlugin.INSTANCE.getString("_UI_UMLShapeStyle_type")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Identity Anchor", NotationEditPlugin.INSTANCE.getString("_UI_IdentityAnchor_type")); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			// A key of another model throws MissingResourceException instead of returning some
			// text.
			NotationEditPlugin.INSTANCE.getString("_UI_Class_type"); //$NON-NLS-1$
			fail("a key of another model was answered"); //$NON-NLS-1$
		} catch (MissingResourceException e) {
			// the caller goes on to the next model's texts
		}
	}

	@Test
	public void makeDefaultDiagramCommandSetsTheMainDiagram() {
		MEditingDomain domain = MEditingDomain.createNewDomain();
		Resource resource = domain.createResource("memory:/model.emx", UML2Package.eINSTANCE.getModel(), //$NON-NLS-1$
			MEditingDomain.OPTION_URI);
		final Model model = (Model) ResourceUtil.getFirstRoot(resource);
		final Diagram[] diagrams = new Diagram[2];
		// The diagrams are added in one write of the domain, before the command runs.
		domain.runAsWrite(new MRunnable() {

			public Object run() {
				for (int i = 0; i < diagrams.length; i++) {
					diagrams[i] = N.createDiagram();
					diagrams[i].setName("D" + i); //$NON-NLS-1$
					NamespaceOperations.getOwnedDiagrams(model, true).add(diagrams[i]);
				}
				return null;
			}
		});
		// The first diagram added is the main one until the command changes it.
		assertSame(diagrams[0], NamespaceOperations.getMainDiagram(model));

		MakeDefaultDiagramCommand command = new MakeDefaultDiagramCommand("Make default", diagrams[1]); //$NON-NLS-1$
		command.execute(new NullProgressMonitor());
		assertTrue(command.getCommandResult().getStatus().isOK());
		assertSame(diagrams[1], NamespaceOperations.getMainDiagram(model));
		// The diagram is held by a container that the model owns, not by the model directly.
		assertSame(model, diagrams[1].eContainer().eContainer());

		// Undo takes back only the command's change: the diagrams added in the earlier write stay
		// owned by the model.
		assertTrue(domain.undo());
		assertSame(diagrams[0], NamespaceOperations.getMainDiagram(model));
		assertFalse(NamespaceOperations.getOwnedDiagrams(model, false).isEmpty());
	}
}
