/*
 * Implements the UML diagram helper mostly by delegating to DiagramUtil, NamespaceOperations,
 * ViewService and CopyToImageUtil, adding argument checks and a few compositions of its own. A
 * diagram's type is stored as its kind's name, and getDiagrams(parent, kind) and getUmlDiagramKind
 * match on that string later. createViews sends each Relationship to createEdges, which finds the
 * views of its first two ends among the diagram's direct children and calls createEdge; every
 * other Element goes to createNode. Three static fields cache Class objects that are looked up by
 * name on first use and shared by all instances.
 */
package com.ibm.xtools.uml.diagram.internal;

import com.ibm.xtools.common.core.internal.util.ObjectAdapter;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.DiagramUtil;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.services.layout.ILayoutNode;
import com.ibm.xtools.presentation.ui.image.ImageFileFormat;
import com.ibm.xtools.uml.diagram.IUMLDiagramHelper;
import com.ibm.xtools.uml.diagram.internal.ui.image.CopyToImageUtil;
import com.ibm.xtools.uml.diagram.internal.util.RelationshipHelper;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.Relationship;

/**
 * An implementation of IUMLDiagramHelper
 */
public class UMLDiagramHelper implements IUMLDiagramHelper {

	public UMLDiagramHelper() {
		// Intentional NO-OP
	}

	/**
	 * Only kind is checked here; the container is checked by the three-argument overload, which
	 * receives a null context element.
	 */
	public Diagram createDiagram(Namespace container, UMLDiagramKind kind) {
		Assert.isNotNull(kind, "The kind is null"); //$NON-NLS-1$

		return createDiagram(container, kind, null);
	}

	/**
	 * kind is dereferenced for its name without a check, so a direct call with a null kind fails
	 * with NullPointerException. When DiagramUtil returns null, the null is returned and nothing
	 * is added to the container.
	 */
	public Diagram createDiagram(Namespace container, UMLDiagramKind kind, Element element) {
		Assert.isNotNull(container, "The container is null"); //$NON-NLS-1$

		Diagram diagram = DiagramUtil.createDiagram(element, kind.getName());

		if (diagram != null)
			NamespaceOperations.getOwnedDiagrams(container, true).add(diagram);

		return diagram;
	}

	/**
	 * Passes a null type so the node is built from the element; the String overload does the
	 * reverse, passing a null element with the type.
	 */
	public Node createNode(View container, Element element) {
		Assert.isNotNull(element, "The element is null"); //$NON-NLS-1$

		return DiagramUtil.createNode(container, element, null);
	}

	public Node createNode(View container, String type) {
		Assert.isNotNull(type, "The type is null"); //$NON-NLS-1$

		return DiagramUtil.createNode(container, null, type);
	}

	/**
	 * Like createNode, the element and the type overloads each pass null for the other argument to
	 * DiagramUtil.createEdge.
	 */
	public Edge createEdge(View source, View target, Element relationship) {
		Assert.isNotNull(relationship, "The element is null"); //$NON-NLS-1$

		return DiagramUtil.createEdge(source, target, relationship, null);
	}

	public Edge createEdge(View source, View target, String type) {
		Assert.isNotNull(type, "The type is null"); //$NON-NLS-1$

		return DiagramUtil.createEdge(source, target, null, type);
	}

	public void destroyView(View view) {
		DiagramUtil.destroyView(view);
	}

	public void openDiagramEditor(Diagram diagram) {
		DiagramUtil.openDiagramEditor(diagram);
	}

	public List getDiagrams(Namespace parent) {
		// Passes false to getOwnedDiagrams, whereas createDiagram passes true when it adds a new
		// diagram.
		return NamespaceOperations.getOwnedDiagrams(parent, false);
	}

	public List getDiagrams(Namespace parent, UMLDiagramKind kind) {
		if (parent == null) {
			throw new NullPointerException("Argument 'element' is null"); //$NON-NLS-1$
		}
		if (kind == null) {
			throw new NullPointerException("Argument 'kind' is null"); //$NON-NLS-1$
		}

		// Keeps owned diagrams whose type string equals the kind's name, in their original order,
		// in a new list. For example, owned types A, B, A with a kind named A yield a list of two
		// diagrams.
		List ownedDiagrams = NamespaceOperations.getOwnedDiagrams(parent, false);
		List kindDiagrams = new ArrayList(ownedDiagrams.size());
		for (Iterator ownedDiagramsIt = ownedDiagrams.iterator(); ownedDiagramsIt.hasNext();) {
			Diagram diagram = (Diagram)ownedDiagramsIt.next();
			if (diagram.getType().equals(kind.getName())) {
				kindDiagrams.add(diagram);
			}
		}

		return kindDiagrams;
	}

	public Diagram getMainDiagram(Namespace namespace) {
		return NamespaceOperations.getMainDiagram(namespace);
	}

	public void setMainDiagram(Namespace namespace, Diagram diagram) {
		NamespaceOperations.setMainDiagram(namespace, diagram);
	}

	/** Lazily resolved class of {@link View}. */
	static Class viewClassRef;
	
	public View getChildView(View view, String childType) {
		// The incarnated view is cast to IContainerView, so a view that does not incarnate as a
		// container throws ClassCastException. The child is found by semantic hint and adapted
		// back to a notation View; the result is null when no child matches.
		IContainerView incToolsView = (IContainerView)ViewService.getInstance().incarnateView(view);
		IView incToolsChildView = incToolsView.getChildBySemanticHint(childType);
		View childView = null;
		if (incToolsChildView != null) {
			// The View class is resolved by name only on the first call that finds a child; later
			// calls reuse the cached value.
			Class cls = viewClassRef;
			if (cls == null) {
				try {
					cls = Class.forName("com.ibm.xtools.notation.View");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				viewClassRef = cls;
			}
			childView = (View)incToolsChildView.getAdapter(cls);
		}
		return childView;
	}

	public UMLDiagramKind getUmlDiagramKind(Diagram diagram) {
		UMLDiagramKind umlDiagramKind = null;
		// Returns whatever UMLDiagramKind.get yields for the stored type string; a null diagram
		// throws NullPointerException at getType.
		umlDiagramKind = UMLDiagramKind.get(diagram.getType());
		return umlDiagramKind;
	}

	/** Lazily resolved class of this helper, used for tracing. */
	static Class helperClassRef;
	
	public void renderToImageFile(Diagram diagram, String fileName,
			ImageFileFormat imageFileFormat) {
		// Checks run in order (diagram, null name, empty name, format), and the first failure is
		// the one thrown.
		if (diagram == null) {
			throw new NullPointerException("Argument 'diagram' is null"); //$NON-NLS-1$
		}
		if (fileName == null) {
			throw new NullPointerException("Argument 'file' is null"); //$NON-NLS-1$
		}
		if (fileName.length() == 0) {
			throw new IllegalArgumentException("Argument 'file' is empty"); //$NON-NLS-1$
		}
		if (imageFileFormat == null) {
			throw new NullPointerException("Argument 'format' is null"); //$NON-NLS-1$
		}

		IPath filePath = new Path(fileName);
		CopyToImageUtil copyToImageUtil = new CopyToImageUtil();

		// Any CoreException from copying is traced and replaced by an
		// UnsupportedOperationException with no cause attached, so callers see only the contract's
		// documented exception.
		try {
			copyToImageUtil.copyToImage(diagram, filePath, imageFileFormat,
					new NullProgressMonitor());
		} catch (CoreException e) {
			Class cls = helperClassRef;
			if (cls == null) {
				try {
					cls = Class
							.forName("com.ibm.xtools.uml.diagram.internal.UMLDiagramHelper");
				} catch (ClassNotFoundException e2) {
					throw new NoClassDefFoundError(e2.getMessage());
				}
				helperClassRef = cls;
			}
			// The trace is written through Trace.catching under the EXCEPTIONS_THROWING option.
			Trace
					.catching(UMLDiagramPlugin.getInstance(),
							UMLDiagramDebugOptions.EXCEPTIONS_THROWING,
							cls,
							"renderImageFile()", e); //$NON-NLS-1$
			throw new UnsupportedOperationException();
		}
	}

	public Image renderToAWTImage(Diagram diagram) {
		return DiagramUtil.renderToAWTImage(diagram);
	}

	public org.eclipse.swt.graphics.Image renderToSWTImage(Diagram diagram) {
		return DiagramUtil.renderToSWTImage(diagram);
	}

	public ILayoutNode getLayoutNode(Node node) {
		return DiagramUtil.getLayoutNode(node);
	}

	public void layout(View container, String layoutType) {
		DiagramUtil.layout(container, layoutType);
	}

	public void layoutNodes(List nodes, String layoutType) {
		DiagramUtil.layoutNodes(nodes, layoutType);
	}

	public List createViews(Diagram diagram, List objects) {
		if (diagram == null) {
			throw new NullPointerException("Argument 'diagram' is null"); //$NON-NLS-1$
		}
		if (objects == null) {
			throw new NullPointerException("Argument 'objects' is null"); //$NON-NLS-1$
		}

		// Each Relationship adds one entry that is itself a list of edges, possibly empty; each
		// other Element adds one node. Given [classA, association, "x"], the result has two
		// entries: the node, then the edge list.
		ArrayList views = new ArrayList();

		for (Iterator iter = objects.iterator(); iter.hasNext();) {
			Object object = iter.next();

			// Relationship is tested before Element because a UML2 Relationship is also an
			// Element; the reverse order would create nodes for relationships.
			if (object instanceof Relationship) {
				views.add(createEdges(diagram, (Relationship)object));
			} else if (object instanceof Element) {
				views.add(createNode(diagram, (Element)object));
			}
		}

		return views;
	}

	public boolean canCreateViews(Diagram diagram, List objects) {
		if (diagram == null) {
			throw new NullPointerException("Argument 'diagram' is null"); //$NON-NLS-1$
		}
		if (objects == null) {
			throw new NullPointerException("Argument 'objects' is null"); //$NON-NLS-1$
		}

		// Returns true on the first Element found, and false for an empty list; it does not test
		// whether a view could really be created for it.
		for (Iterator iter = objects.iterator(); iter.hasNext();) {
			Object object = iter.next();

			if (object instanceof Element) {
				return true;
			}
		}

		return false;
	}
	
	public List createEdges(Diagram diagram, Relationship element) {
		Assert.isNotNull(element, "The element is null"); //$NON-NLS-1$
		
		View sourceView = null;
		View targetView = null;
		List edges = new ArrayList();

		EObject[] ends = RelationshipHelper.getNormalizedEnds(element);
		
		int endsLength = ends.length;
		
		// Fewer than two normalized ends yields an empty list. Only ends[0] and ends[1] are used
		// below, and any further ends are ignored.
		if (endsLength < 2) {
			return edges;
		}
		
		// find the views of the first two relationship ends among the diagram's children
		EList diagramChildren = diagram.getChildren();
		// Only direct children are searched, not nested views. A later child showing the same end
		// overwrites an earlier match, and when both ends are the same element one view becomes
		// both source and target.
		for (Iterator iter = diagramChildren.iterator(); iter.hasNext();) {
			Object child = iter.next();
			
            if (child instanceof View) {
            	IAdaptable childAdapter = new ObjectAdapter(child);
            	Class eObjectClass = eObjectClassRef;
            	
            	if (eObjectClass == null) {
            		try {
						eObjectClass = Class.forName("org.eclipse.emf.ecore.EObject");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					
					eObjectClassRef = eObjectClass;
            	}
                // The adapter is the child view itself, so the element it shows is compared; a
                // view with no element, such as a note, matches no end.
                EObject elemAtP = ((View)childAdapter.getAdapter(eObjectClass)).getElement();
                if (elemAtP == null)
                    continue;
                if (elemAtP.equals(ends[0]))
                    sourceView = (View)child;
                if (elemAtP.equals(ends[1]))
                    targetView = (View)child;
            }
        }
        // The list holds at most one edge, and stays empty when either end has no view on the
        // diagram.
        if (sourceView != null && targetView != null)
            edges.add(createEdge(sourceView, targetView, element));
		
		return edges;
	}

    /** Lazily resolved class of {@link EObject}. */
    static Class eObjectClassRef;
}
