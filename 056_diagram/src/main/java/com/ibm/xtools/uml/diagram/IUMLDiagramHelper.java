package com.ibm.xtools.uml.diagram;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.services.layout.ILayoutNode;
import com.ibm.xtools.presentation.ui.image.ImageFileFormat;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.awt.Image;
import java.util.List;

import org.eclipse.uml2.Element;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.Relationship;

/**
 * A helper interface for working with UML diagrams.
 */
public interface IUMLDiagramHelper {

	/**
	 * The notation id of a Note view
	 */
	public static final String NOTE = "Note"; //$NON-NLS-1$

	/**
	 * The notation id of a text view
	 */
	public static final String TEXT = "Text"; //$NON-NLS-1$

	/**
	 * The notation id of a line between a note and a node
	 */
	public static final String NOTEATTACHMENT = "NoteAttachment"; //$NON-NLS-1$

	/**
	 * Create a new Diagram of a specific type (UML diagram kind) owned by a specific element
	 * (Namespace).
	 * 
	 * @param parent
	 *            the {@link Namespace} that will own the diagram
	 * @param kind
	 *            the kind of diagram to create
	 * @return a new Diagram owned by <code>parent</code>, and with the correct diagram type.
	 */
	public Diagram createDiagram(Namespace parent, UMLDiagramKind kind);

	/**
	 * Create a new Diagram of a specific type (UML diagram kind) owned by a specific element
	 * (Namespace)
	 * 
	 * @param parent
	 *            the {@link Namespace} that will be the diagram's owner
	 * @param kind
	 *            the kind of diagram to create
	 * @param element
	 *            a model element ({@link Element}) used as the diagram's context; may be
	 *            <code>null</code>
	 * @return a new Diagram owned by <code>parent</code>, and with the correct diagram type
	 */
	public Diagram createDiagram(Namespace parent, UMLDiagramKind kind, Element element);

	/**
	 * Create a new shape view ({@link View})
	 * 
	 * @param parent
	 *            the container of the new {@link View}
	 * @param element
	 *            the {@link Element} used to create the new shape view
	 * @return the new node
	 */
	public Node createNode(View parent, Element element);

	/**
	 * Create a new shape view kind of <code>type</code> in <code>parent</code>.
	 * 
	 * @param parent
	 *            the container of the new {@link View}
	 * @param type
	 *            the type of shape view to create
	 * @return the new Node
	 */
	public Node createNode(View parent, String type);

	/**
	 * Create a new connection view.
	 * 
	 * @param source
	 *            the source view of the new {@link Edge}
	 * @param target
	 *            the target view of the new {@link Edge}
	 * @param element
	 *            the element used to create the edge
	 * @return the new {@link Edge}
	 */
	public Edge createEdge(View source, View target, Element element);

	/**
	 * Create a new connection view kind specified by <code>type</code>.
	 * 
	 * @param source
	 *            the source view of the new {@link Edge}
	 * @param target
	 *            the target view of the new {@link Edge}
	 * @param type
	 *            the type of edge view
	 * @return newly created link
	 */
	public Edge createEdge(View source, View target, String type);

	/**
	 * Destroy a {@link View}
	 * 
	 * @param view
	 *            {@link View}
	 */
	public void destroyView(View view);

	/**
	 * Open the diagram's editor.
	 * 
	 * @param diagram
	 *            {@link Diagram}
	 */
	public void openDiagramEditor(Diagram diagram);

	/**
	 * Get the diagrams from a namespace.
	 * 
	 * @param parent
	 *            {@link Namespace}
	 * @return the list of the diagrams owned by <code>parent</code>
	 */
	public List getDiagrams(Namespace parent);

	/**
	 * Get the diagrams from a namespace which are of a precise kind.
	 * 
	 * @param parent
	 *            {@link Namespace}
	 * @param kind
	 *            {@link UMLDiagramKind}
	 * @return {@link java.util.List} of the diagrams found. If no diagram is found, the list
	 *         will be empty
	 * 
	 * @throws NullPointerException
	 *             if <code>parent</code> is null.
	 * @throws NullPointerException
	 *             if <code>kind</code> is null.
	 */
	public List getDiagrams(Namespace parent, UMLDiagramKind kind);

	/**
	 * Get the main diagram from a namespace
	 * 
	 * @param parent
	 *            the element from which to get the main diagram
	 * @return {@link com.ibm.xtools.notation.Diagram}
	 */
	public Diagram getMainDiagram(Namespace parent);

	/**
	 * Set the main diagram of a namespace.
	 * 
	 * @param namespace
	 *            {@link Namespace}
	 * @param diagram
	 *            {@link Diagram}
	 */
	public void setMainDiagram(Namespace namespace, Diagram diagram);

	/**
	 * Get a child view of <code>view</code> using its type. Return null if nothing is found.
	 * 
	 * @param view
	 *            {@link View}
	 * @param childType
	 *            the type of child view to get
	 * @return the {@link View} with type <code>childType</code> if found; <code>null</code>,
	 *         otherwise
	 */
	public View getChildView(View view, String childType);

	/**
	 * Get the {@link UMLDiagramKind} that corresponds to <code>diagram</code>.
	 * 
	 * @param diagram
	 *            the {@link Diagram}
	 * @return the {@link UMLDiagramKind}
	 * 
	 * @throws NullPointerException
	 *             if <code>diagram</code> is null.
	 */
	public UMLDiagramKind getUmlDiagramKind(Diagram diagram);

	/**
	 * Render <code>diagram</code> as an image to <code>fileName</code>.
	 * 
	 * @param diagram
	 *            The {@link Diagram} to render as an image
	 * @param fileName
	 *            The path to the image file
	 * @param imageFileFormat
	 *            The image file format
	 * 
	 * @throws NullPointerException
	 *             if <code>diagram</code> is null.
	 * @throws NullPointerException
	 *             if <code>fileName</code> is null.
	 * @throws IllegalArgumentException
	 *             if <code>fileName</code> is empty.
	 * @throws NullPointerException
	 *             if <code>imageFileFormat</code> is null.
	 * @throws UnsupportedOperationException
	 *             if the rendering operation is unsupported.
	 */
	public void renderToImageFile(Diagram diagram, String fileName, ImageFileFormat imageFileFormat);

	/**
	 * Render <code>diagram</code> to an {@link java.awt.Image}.
	 * 
	 * @param diagram
	 *            The {@link Diagram} to render as an image
	 * @return The {@link java.awt.Image} corresponding to <code>diagram</code>
	 */
	public Image renderToAWTImage(Diagram diagram);

	/**
	 * Render <code>diagram</code> to an {@link org.eclipse.swt.graphics.Image}.
	 * 
	 * @param diagram
	 *            The {@link Diagram} to render as an image
	 * @return The {@link org.eclipse.swt.graphics.Image}
	 *         corresponding to <code>diagram</code>
	 */
	public org.eclipse.swt.graphics.Image renderToSWTImage(Diagram diagram);

	/**
	 * Returns the {@link ILayoutNode} for the given {@link Node}.
	 * 
	 * @param node
	 *            the node from which to obtain an {@link ILayoutNode}
	 * @return the node's {@link ILayoutNode}
	 */
	public ILayoutNode getLayoutNode(Node node);

	/**
	 * Layout the children of <code>parent</code> using the given layout type.
	 * 
	 * @param parent
	 *            the element whose children should be layed out
	 * @param layoutType
	 *            the type of layout
	 */
	public void layout(View parent, String layoutType);

	/**
	 * Layout the given nodes using the given layout type.
	 * 
	 * @param parent
	 *            the nodes which should be layed out
	 * @param layoutType
	 *            the type of layout to perform
	 */
	public void layoutNodes(List parent, String layoutType);

	/**
	 * Create views in <code>diagram</code> for a list <code>objects</code>. For every
	 * {@link Relationship} the list of its edge views is added to the result; for every other
	 * {@link Element} its node view is added. Other objects are skipped.
	 * 
	 * @param diagram
	 *            the {@link Diagram} in which to create views.
	 * @param objects
	 *            the list which contains the semantic elements (such as {@link Element}) from
	 *            which to create views.
	 * @return the list of created views, in the order of <code>objects</code>
	 * 
	 * @see #canCreateViews(Diagram, List)
	 * @throws NullPointerException
	 *             if <code>diagram</code> is null.
	 * @throws NullPointerException
	 *             if <code>objects</code> is null.
	 */
	public List createViews(Diagram diagram, List objects);

	/**
	 * Returns whether any UML views can be created in <code>diagram</code> for the elements in
	 * <code>objects</code>.
	 * 
	 * @param diagram
	 *            the {@link Diagram} in which to create views.
	 * @param objects
	 *            the list which contains the semantic elements (such as {@link Element}) from
	 *            which to create views.
	 * @return whether any UML views can be created in <code>diagram</code> for the elements in
	 *         <code>objects</code>
	 * 
	 * @see #createViews(Diagram, List)
	 * @throws NullPointerException
	 *             if <code>diagram</code> is null.
	 * @throws NullPointerException
	 *             if <code>objects</code> is null.
	 */
	public boolean canCreateViews(Diagram diagram, List objects);

	/**
	 * Create a list of {@link Edge edge views} in <code>diagram</code> for a
	 * {@link Relationship relationship}, if possible.
	 * 
	 * @param diagram
	 *            the {@link Diagram} in which to create {@link Edge edge views}
	 * @param element
	 *            the {@link Relationship relationship} from which to create
	 *            {@link Edge edge views}
	 * @return the list of {@link Edge edge views} for <code>element</code>.
	 */
	public List createEdges(Diagram diagram, Relationship element);

}
