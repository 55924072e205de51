package com.ibm.xtools.uml.diagrams.clazz.internal.providers.layout;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.notation.Routing;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.requests.ArrangeRequest;
import com.ibm.xtools.presentation.internal.requests.ChangePropertyValueRequest;
import com.ibm.xtools.presentation.internal.requests.SetAllBendpointRequest;
import com.ibm.xtools.presentation.internal.services.layout.AbstractLayoutProvider;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.internal.view.NoteAttachmentView;
import com.ibm.xtools.presentation.internal.view.NoteView;
import com.ibm.xtools.uml.diagrams.clazz.internal.ClassDiagramPlugin;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;

public class InheritProvider extends AbstractLayoutProvider {

	/*
	 * Lays out generalization and implementation hierarchies as trees, using a
	 * contour-based tree positioning algorithm. Subtrees are placed as close
	 * together as their left and right contours allow; threads link the
	 * contours of neighbouring subtrees so that they can be walked level by
	 * level.
	 * 
	 * In a class diagram the connector arrowhead is on the parent (the general
	 * element), so the tree is built from connector targets down to connector
	 * sources and drawn with parents above their children.
	 */

	// temporary data structure in inheritance hierarchy used for recursion
	// and later reconstruction of connector and parent-child relationships
	// this list holds the connectors
	private List connectors = new ArrayList(7);

	// list of node roots in inheritance hierarchy
	private List roots = new ArrayList(7);

	// this map holds supplementary information about each node needed
	// in order to complete the positioning algorithm
	private Map nodeMap = new HashMap(7);

	// other shapes (i.e. Note Shapes) to arrange
	private List extraShapes = new ArrayList(7);

	// straight lines threshold
	static final long straightLineThreshold = MapMode.DPtoLP(2);

	// minimum horizontal gap between neighbouring shapes
	static final long minimumHorizontalSeparation = MapMode.DPtoLP(20);

	// minimum vertical gap between tree levels
	static final long minimumVerticalSeparation = MapMode.DPtoLP(64);

	// statistics metric to insure all nodes are visited
	private long visitCount = 0;

	// helper data structures for traversing inheritance tree
	static class TreeMetrics {
		long xMin; // selected lower x boundary in subtree
		long xMax; // selected upper x boundary in subtree
		long count; // number of nodes in the tree
		long height; // vertical height of the tree
		long width; // horizontal breadth of tree

		TreeMetrics() {
			xMin = 0;
			xMax = 0;
			count = 0;
			height = 0;
			width = 0;
		}

		void copyFrom(TreeMetrics src) {
			xMin = src.xMin;
			xMax = src.xMax;
			count = src.count;
			height = src.height;
			width = src.width;
		}
	}

	static class Extreme {
		Node t; // extreme node in subtree
		long off; // logical left or right offset of t from the top of subtree
		long lev; // level of extreme node (compare sub tree left and right)

		Extreme() {
			off = 0L;
			lev = 0L;
		}

		void copyFrom(Extreme src) {
			t = src.t;
			off = src.off;
			lev = src.lev;
		}
	}

	// tree algorithm root - left peer linked list navigation
	static class TreeRoot {
		Node root; // this root node in siblings
		long rootX; // the initially a-priori x-position of this root
		long rootY; // the initially a-priori y-position of this root
		TreeMetrics metrics; // metrics
		Extreme leftmost; // left boundary
		Extreme rightmost; // right boundary

		TreeRoot(Node theRoot, long x, long y) {
			metrics = new TreeMetrics();
			leftmost = new Extreme();
			rightmost = new Extreme();
			root = theRoot;
			rootX = x;
			rootY = y;
		}
	}

	// inheritance hierarchy tree node - contains: 
	// 	 i) graphic view, ii) layout positioning metrics, iii) pointers to children & parents
	//                     iv) pointers to/from connector views for recursive traversal in arrange
	static class Node implements Comparator {
		IShapeView view; // the actual view
		List children; // list of pointers to children 
		long xCenter; // x coord of shape view
		long yTop; // y coord of shape view
		long level; // depth of the node in its tree
		long lthoff; // thread offset leftward
		long rthoff; // thread offset rightward
		long offset; // calculated offset of this node from parent
		long height; // non rotated height of view
		long width; // non rotated width of view
		boolean isRoot; // this node is a root in the inheritance tree
		boolean isThread; // this node is a thread in the inheritance tree
		boolean visited; // traversal mark (used for cycle detection)
		Point topAttach; // top,center attachment point (calculated)
		Point btmAttach; // bottom, center attachment point (calculated)

		Node(IShapeView theView, Dimension size) {
			children = new ArrayList();
			topAttach = new Point();
			btmAttach = new Point();
			view = theView;
			xCenter = 0;
			yTop = 0;
			isRoot = true;
			level = 0;
			isThread = false;
			lthoff = 0;
			rthoff = 0;
			offset = 0;
			visited = false;
			topAttach.x = 0;
			topAttach.y = 0;
			btmAttach.x = 0;
			btmAttach.y = 0;
			width = size.width;
			height = size.height;

			/*
			 *  Get the current position of the shape
			 */
			try {
				OperationUtil.runAsRead(new Runnable() {
					public void run() {
						Point ptLocation = new Point(
							((Integer) view.getPropertyValue(Properties.ID_POSITIONX))
								.intValue(),
							((Integer) view.getPropertyValue(Properties.ID_POSITIONY))
								.intValue());

						/*
						 * Calculate root top left x,y, x center  
						 */
						yTop = ptLocation.y;
						long x = ptLocation.x;
						xCenter = x + (width / 2);
					}
				});
			} catch (MSLActionAbandonedException e) {
				Log.error(ClassDiagramPlugin.getInstance(), 4,
					e.getMessage(), e);
			}

		}

		void addChild(Node child, IConnectorView conn) {
			Child c = new Child(child, conn);
			children.add(c);
		}

		void clearThread() {
			// Only a thread node reaches this, and its single child is the thread target.
			Assert.isTrue(children.size() == 1);
			children.remove(children.get(0));
			isThread = false;
		}

		int childCount() {
			return children.size();
		}

		Node getChild(int position) {
			// Children are indexed from 1, so position 1 is the first child and childCount() is
			// the last.
			return ((Child) children.get(position - 1)).theNode;
		}

		void setThread(Node x) {
			if (isThread) {
				// Re-threading an existing thread replaces it, so a node never has more than one
				// borrowed child.
				children.set(0, new Child(x, null));
			} else {
				isThread = true;
				addChild(x, null);
			}
		}

		IConnectorView getConnector(int position) {
			return ((Child) children.get(position - 1)).theConn;
		}

		void sortChildren() {
			Object[] childrenArray = children.toArray();
			Arrays.sort(childrenArray, this);
			for (int i = 0; i < children.size(); i++)
				children.set(i, childrenArray[i]);
		}

		/**
		 * Children are ordered by their current x centres, so the layout keeps the existing
		 * left-to-right order of subclasses. Equal centres compare as equal.
		 */
		public int compare(Object obj1, Object obj2) {
			Child c1 = (Child) obj1;
			Child c2 = (Child) obj2;
			if (c1.theNode.xCenter < c2.theNode.xCenter)
				return -1;
			if (c1.theNode.xCenter > c2.theNode.xCenter)
				return 1;
			return 0;
		}

		private class Child {
			Node theNode;
			IConnectorView theConn;

			Child(Node node1, IConnectorView conn) {
				theNode = node1;
				theConn = conn;
			}
		}

	}

	// make sure the map data structures for layout are consistant
	// with the view against which the operation is performed.
	public boolean provides(IOperation operation) {
		Assert.isNotNull(operation);

		IContainerView cview = getContainer(operation);
		if (null == cview) {
			return false;
		}

		if (cview instanceof IDiagramView) {
			IDiagramView diagramView = (IDiagramView) cview;
			UMLDiagramKind dgmType = UMLDiagramKind.get(diagramView
				.getSemanticType());

			if (dgmType.equals(UMLDiagramKind.CLASS_LITERAL)
				|| dgmType.equals(UMLDiagramKind.FREEFORM_LITERAL)
				|| dgmType.equals(UMLDiagramKind.COMPONENT_LITERAL)
				|| dgmType.equals(UMLDiagramKind.DEPLOYMENT_LITERAL)
				|| dgmType.equals(UMLDiagramKind.USECASE_LITERAL)) {
				// supported diagram kind
			} else {
				return false;
			}

			//			 And is the Diagram Connectable?
			return canArrange(cview, getViewsToSizesMap(operation));
		}

		return false;
	}

	public Command layoutEditParts(GraphicalEditPart containerEP,
			IAdaptable layoutHint) {
		List eps = containerEP.getChildren();
		Map viewsToSizesMap = new HashMap(eps.size());
		for (ListIterator li = eps.listIterator(); li.hasNext();) {
			Object ep = li.next();
			if (ep instanceof ShapeEditPart) {
				ShapeEditPart sep = (ShapeEditPart) ep;
				viewsToSizesMap.put(sep.getModel(), sep.getSize());
			}
		}
		if (canArrange((IContainerView) containerEP.getModel(),
			viewsToSizesMap)) {
			return arrange(containerEP);
		}

		return null;
	}

	public Command layoutEditParts(List selectedObjects, IAdaptable layoutHint) {
		if (selectedObjects.size() == 0)
			return null;

		GraphicalEditPart editPart = (GraphicalEditPart) selectedObjects.get(0);
		GraphicalEditPart containerEP = (GraphicalEditPart) editPart
			.getParent();
		Map viewsToSizesMap = new HashMap(selectedObjects.size());
		for (ListIterator li = selectedObjects.listIterator(); li.hasNext();) {
			Object ep = li.next();
			if (ep instanceof ShapeEditPart) {
				ShapeEditPart sep = (ShapeEditPart) ep;
				viewsToSizesMap.put(sep.getModel(), sep.getSize());
			}
		}
		if (canArrange((IContainerView) containerEP.getModel(),
			viewsToSizesMap)) {
			return arrange(containerEP);
		}

		return null;
	}

	// Clean up after a success or failed layout
	void cleanupConnectors() {
		connectors.clear();
	}

	// Clean up after a success or failed layout
	void cleanup() {
		cleanupConnectors();
		nodeMap.clear();
		roots.clear();
		extraShapes.clear();
	}

	// check for cycles in the hierarchy
	void checkCycle(Node t) throws Cycle {
		// A node reached twice means either a cycle or a shared child.
		if (t.visited) {
			throw new Cycle(this);
		} else {
			t.visited = true;
			visitCount++;
			for (int c = 1; c <= t.childCount(); c++) {
				checkCycle(t.getChild(c));
			}
		}
	}

	// top left position of the shapes before layout
	protected int minX = -1;

	protected int minY = -1;

	// check to see if this is a simple Inheritance Hierarchy
	boolean canArrange(IContainerView container, Map viewsToSizesMap) {
		try {
			List layoutElements = new ArrayList(viewsToSizesMap.size() * 2);
			Map elementMap = new HashMap(viewsToSizesMap.size());

			// collect all the elements
			for (Iterator li = viewsToSizesMap.keySet().iterator(); li.hasNext();) {
				IView view = (IView) li.next();
				elementMap.put(view, new Boolean(true));
				layoutElements.add(view);
			}

			// Given the Views identify the connectors -- actually find the connections 
			for (Iterator li = viewsToSizesMap.keySet().iterator(); li.hasNext();) {
				Object o = li.next();

				if (o instanceof INodeView) {
					INodeView shapeView = (INodeView) o;

					List sourceConnections = shapeView
						.getSourceConnections();

					for (int i = 0; i < sourceConnections.size(); i++) {
						IConnectorView connectorView = (IConnectorView) sourceConnections
							.get(i);
						IView target = connectorView.getTargetView();
						Object o1 = elementMap.get(target);

						// Only connectors whose target is also among the given views take part.
						// Connectors leading out of the selection are ignored.
						if (o1 != null) {
							layoutElements.add(connectorView);
						}
					}
				}

			}

			// initialize data structures
			connectors = new ArrayList(layoutElements.size());
			roots = new ArrayList(7);
			nodeMap = new HashMap(layoutElements.size());
			extraShapes = new ArrayList(7);
			visitCount = 0;
			minX = -1;
			minY = -1;

			// Sift data structures..
			for (ListIterator li = layoutElements.listIterator(); li
				.hasNext();) {
				Object child = li.next();
				if (child instanceof IShapeView) {
					final IShapeView shapeView = (IShapeView) child;

					// extract the Note Shapes seperately
					if (shapeView instanceof NoteView) {
						extraShapes.add(shapeView);
					} else {
						// Add the view & calculated information to "nodemap"
						Node treeNode = new Node(shapeView,
							(Dimension) viewsToSizesMap.get(shapeView));
						nodeMap.put(child, treeNode);

						/*
						 * Find x and y min
						 */
						try {
							OperationUtil.runAsRead(new Runnable() {
								public void run() {
									Point position = new Point(
										((Integer) shapeView
											.getPropertyValue(Properties.ID_POSITIONX))
											.intValue(),
										((Integer) shapeView
											.getPropertyValue(Properties.ID_POSITIONY))
											.intValue());

									// -1 marks that no position has been seen yet. The first shape
									// sets both minimums.
									if (minX == -1) {
										minX = position.x;
										minY = position.y;
									} else {
										minX = Math.min(minX, position.x);
										minY = Math.min(minY, position.y);
									}
								}
							});
						} catch (MSLActionAbandonedException e) {
							Log
								.error(
									ClassDiagramPlugin.getInstance(),
									4, e.getMessage(), e);
						}
					}
				} else if (child instanceof IConnectorView) {

					// ignore note attachments
					if (child instanceof NoteAttachmentView)
						continue;

					// semantic element of the connector
					IConnectorView connectView = (IConnectorView) child;
					EObject proxyRef = connectView
						.getSemanticElement();
					if (proxyRef == null) {
						// don't deal with this
						cleanup();
						return false;
					} else {
						// is this a Generalization relationship
						EClass ekind = proxyRef.eClass();
						// Any connector other than a generalization or an implementation rejects
						// the whole arrangement, rather than being skipped.
						if ((ekind != UML2Package.eINSTANCE
							.getGeneralization() && ekind != UML2Package.eINSTANCE
							.getImplementation())) {
							cleanup();
							return false;
						} else {
							if (connectView.getSourceView() instanceof IShapeView
								&& connectView.getTargetView() instanceof IShapeView
								&& nodeMap.get(connectView.getSourceView()) != null
								&& nodeMap.get(connectView.getTargetView()) != null)

							{
								// A connector is kept only when both ends are laid-out nodes,
								// which excludes notes.
								connectors.add(child);
							}
						}
					}
				} else { // Other SIFT OCCURED - DON'T KNOW WHAT THIS IS
					cleanup();
					return false;
				}
			}

			// With no connector the method falls through and returns false.
			if (connectors.size() > 0) {

				// Reorganize into trees !!!
				for (ListIterator li = connectors.listIterator(); li
					.hasNext();) {
					IConnectorView connectView = (IConnectorView) li.next();

					IShapeView headPGV = (IShapeView) connectView
						.getTargetView();
					IShapeView tailPGV = (IShapeView) connectView
						.getSourceView();
					Node headNode = (Node) nodeMap.get(headPGV);
					Node tailNode = (Node) nodeMap.get(tailPGV);

					if (headNode == null || tailNode == null) {
						// Don't know what this means but unlike to be related to a class diagram
						// Cleanup and fail
						cleanup();
						return false;
					}

					// A source that is already a child has a second parent, as in multiple
					// inheritance. That is not a tree, so the layout is refused.
					if (!tailNode.isRoot) {
						/*
						 * The child already has a parent, so the
						 * hierarchy is not a tree.
						 */
						cleanup();
						return false;
					} else {
						/*
						 * Build the top down tree... this is the 
						 * subtype / supertype relationship not the parent/child
						 * relationship in the diagram.
						 */
						headNode.addChild(tailNode, connectView);
						tailNode.isRoot = false;
					}
				}

				cleanupConnectors();

				/*
				 * Now that the roots have been built ensure that they are all cycle free.
				 */
				for (Iterator iterMap = nodeMap.values().iterator(); iterMap
					.hasNext();) {
					Node n = (Node) iterMap.next();
					// Nodes that sit in a pure cycle are never roots, so they are not reached
					// here. They are caught by the visit count below.
					if (n.isRoot) {
						try {
							// -- check for cycles
							checkCycle(n);
						} catch (Cycle e) {
							Log.warning(ClassDiagramPlugin.getInstance(),
								2, e.getMessage(), e);
							cleanup();
							return false;
						}

						Dimension ext = (Dimension) viewsToSizesMap.get(n.view);
						Node root = n;

						try {
							OperationUtil.runAsRead(new Runnable() {
								public void run() {
									Point pos = new Point(
										((Integer) root.view
											.getPropertyValue(Properties.ID_POSITIONX))
											.intValue(),
										((Integer) root.view
											.getPropertyValue(Properties.ID_POSITIONY))
											.intValue());
									TreeRoot tr = new TreeRoot(root,
										pos.x + (ext.width / 2), pos.y);
									roots.add(tr);
								}
							});
						} catch (MSLActionAbandonedException e) {
							Log.error(ClassDiagramPlugin.getInstance(),
								4, e.getMessage(), e);
						}
					}
				}

				// verify entire set of nodes was visited
				// otherwise this is not a valid diagram.
				if (visitCount != nodeMap.size()) {
					cleanup();
					return false;
				}

				return true;
			}
		} catch (Exception e) {
			Log.warning(ClassDiagramPlugin.getInstance(), 2, e.getMessage(),
				e);
		}

		cleanup();
		return false;
	}

	void assignRelativeXCoordinates(Node t, int level, // scalar children tree level
			Extreme lmost, // extreme leftmost node in the tree
			Extreme rmost, // extreme rightmost node in the tree
			TreeMetrics mm) {

		long xMax;
		long xMin;

		mm.count++;
		int count = t.childCount();
		t.level = level;
		if (count == 0) {
			// -- store extreme nodes
			lmost.t = rmost.t = t;
			lmost.lev = rmost.lev = level;
			lmost.off = rmost.off = 0;

		} else {
			// -- compute the relative positions of
			// left subtree
			Extreme newlmost = new Extreme();
			Extreme newrmost = new Extreme();
			List separation = new ArrayList();
			long totalsep = 0;

			// Prepare for the recursion by sorting children (Initial order is unknown)
			t.sortChildren();

			Node l = t.getChild(1);
			Node r;

			/*
			 * Base condition has been satified.  This node has at least 1 child.
			 * This part of this routine recurses downward until it walks back up errected the
			 * lmost, rmost logical boundaries, and returns them as lmost, rmost parameters.
			 * The output interative portion of the routine resumes while the recursive stack unwinds.
			 */
			assignRelativeXCoordinates(l, level + 1, lmost, rmost, mm);

			/*
			 * Iterative portion...  
			 */
			int c;
			for (c = 2; c <= count; c++) {
				/*
				 * Section One. Algorithm.  For each iteration keep track
				 * of separation between each subtree boundary and minimum separation.
				 */
				r = t.getChild(c);
				assignRelativeXCoordinates(r, level + 1, newlmost, newrmost,
					mm);

				long requiredsep, loffsum, roffsum, cursep, rootsep;
				// -- process the top contour
				cursep = rootsep = minimumHorizontalSeparation;
				loffsum = roffsum = 0;

				// walk down the right side of our left subtree ((lower level) and
				// the left side of the right subtree simultaneously
				while (l != null && r != null) {
					// is the current separation too little?
					requiredsep = minimumHorizontalSeparation
						+ (l.width + r.width)
						/ 2;

					if (cursep < requiredsep) {
						// rootsep is the distance between the two subtree roots. Any shortfall
						// found at a deeper level is added to it, so it only ever grows.
						rootsep += requiredsep - cursep;
						cursep = requiredsep;
					}

					// -- advance left and right contours, account for offsets
					boolean islthread = l.isThread;
					if (l.childCount() < 1)
						l = null;
					else {
						// This takes the last child, which is the right contour. A thread node has
						// exactly one child, so the thread is followed.
						l = l.getChild(l.childCount());
						if (islthread) {
							// A threaded step uses the thread offset, because the normal offset is
							// relative to the real parent, not to the thread owner.
							cursep -= l.rthoff;
							loffsum += l.rthoff;
						} else {
							cursep -= l.offset;
							loffsum += l.offset;
						}
					}
					boolean isrthread = r.isThread;
					if (r.childCount() < 1) {
						r = null;
					} else {
						r = r.getChild(1);
						if (isrthread) {
							cursep += r.lthoff;
							roffsum -= r.lthoff;
						} else {
							cursep += r.offset;
							roffsum -= r.offset;
						}
					}
				}

				/*
				 * Section Two.  Output phase.  The independent separation is noted.
				 * Offsets, and threads are also noted.  These will be used in 
				 * a downward pass to calculate actual offsets to x positions.
				 */
				separation.add(new Long(rootsep));
				totalsep += rootsep;

				if (r != null) {
					// This runs only when the right subtree is deeper than everything placed so
					// far. lmost.t is a leaf at the previous bottom level, so it has no real
					// children and setThread adds one.
					lmost.t.setThread(r);
					// A thread lets the left contour continue into the deeper right subtree.
					// lthoff is r's offset relative to the node that now points to it: its
					// position from the parent (totalsep - roffsum) minus the left extreme's
					// offset.
					r.lthoff = totalsep - lmost.off - roffsum;
				}
				if (l != null) {
					newrmost.t.setThread(l);
					// This is the mirror case. The right subtree ended first, so its rightmost
					// leaf is threaded to the deeper left contour. The offset is measured back
					// from that leaf through rootsep and the accumulated left offsets.
					l.rthoff = -rootsep - newrmost.off + loffsum;
				}
				/*
				 * Section three.  Update extremes...
				 */
				if (newrmost.lev == rmost.lev) {
					// adjust the subtree boundary offset
					rmost.copyFrom(newrmost);
					rmost.off += totalsep;
				} else if (newrmost.lev > rmost.lev) {
					// model the distance from the end of this subtree (left or right) to the root
					rmost.copyFrom(newrmost);
					rmost.off += totalsep;
					lmost.copyFrom(newlmost);
					lmost.off += totalsep;
				}

				// After the update both extremes must describe the same deepest level.
				Assert.isTrue(rmost.lev == lmost.lev);
				// From here on, the next right subtree is compared against the right contour of
				// the child just placed.
				l = t.getChild(c); // left sub tree boundary grows
			}

			/*
			 * Section Four.  Update the current nodes extents.  Offset calculations..
			 */

			// -- center the parent node with its children
			long off = -((totalsep + 1) / 2);
			lmost.off += off;
			rmost.off += off;
			separation.add(new Long(0));

			// -- compute top contour of wide node
			xMin = off;
			if (xMin < mm.xMin) {
				mm.xMin = xMin;
			}

			// -- compute offsets of children
			for (c = 1; c <= count; c++) {
				t.getChild(c).offset = off;
				off += ((Long) separation.get(c - 1)).longValue();
			}

			xMax = off;
			if (xMax > mm.xMax) {
				mm.xMax = xMax;
			}
		} // of if( count == 0 ) else
	}

	// evaluate the relative x offsets (calculated in assignRelativeXCoordinates)
	// and convert to absolute positioning coordinates
	void assignAbsoluteXCoordinates(Node t, long fatherpos) {

		// -- set absolute x, y coordinates of the node
		t.xCenter = fatherpos + t.offset;

		// -- compute absolute coordinates of subtree
		if (!t.isThread) {
			for (int c = 1; c <= t.childCount(); c++) {
				assignAbsoluteXCoordinates(t.getChild(c), t.xCenter);
			}
		} else {
			// Threads are only needed for the relative pass. A thread node is a leaf with a
			// borrowed child, so its subtree is not descended. The thread is removed so that later
			// walks over children see only real connectors.
			t.clearThread();
		}
	}

	// Calculate the y coord 
	void assignYCoordinates(Node root, long initialYcoord, // initial vertical coordinate on page device
			TreeMetrics metrics) {

		LinkedList q = new LinkedList();
		long lev = 0;
		long ycoord = initialYcoord; // current vertical coordinate
		long h = 0;

		q.addFirst(root);

		while (q.size() > 0) {
			// This is a breadth-first walk, so all nodes of one level are assigned before the next
			// level starts. Each level sits below the tallest shape of the previous level plus the
			// vertical gap.
			Node t = (Node) q.getFirst();
			q.removeFirst();

			if (t.level != lev) {
				ycoord += h + minimumVerticalSeparation; // set new y coordinate
				h = 0; // reset
				lev = t.level;
			}

			t.yTop = ycoord;
			if (t.height > h)
				h = t.height;

			for (int c = 1; c <= t.childCount(); c++) {
				q.addLast(t.getChild(c));
			}
		}

		// The height spans from initialYcoord to the bottom of the tallest shape on the last
		// level.
		metrics.height = ycoord + h - initialYcoord;
	}

	void calculateAttachPoints() {

		int diffX = minX;
		int diffY = minY;

		Point ptLeftTop = null;
		/*
		 * Calculate left top
		 */
		Point ptLocation;
		for (Iterator iter = nodeMap.values().iterator(); iter.hasNext();) {
			Node node = (Node) iter.next();
			ptLocation = new Point();
			ptLocation.x = (int) (node.xCenter - (node.width / 2));
			ptLocation.y = (int) node.yTop;

			if (ptLeftTop == null) {
				ptLeftTop = new Point(ptLocation);
			} else {

				if (ptLocation.x < ptLeftTop.x) {
					ptLeftTop.x = ptLocation.x;
				}
				if (ptLocation.y < ptLeftTop.y) {
					ptLeftTop.y = ptLocation.y;
				}
			}
		}
		/*
		 * Calculate Delta
		 */
		for (Iterator iter = nodeMap.values().iterator(); iter.hasNext();) {
			Node node = (Node) iter.next();

			// Shifts every node so the top-left shape lands at the smallest x and y the shapes had
			// before the layout.
			node.xCenter = node.xCenter - ptLeftTop.x + diffX;
			node.yTop = (node.yTop - ptLeftTop.y + diffY);

			// Rounds the width down to an even number, so that xCenter - width/2 gives the same
			// left edge everywhere. For example, 101 becomes 100.
			node.width = ((node.width / 2) * 2);

			node.topAttach.x = (int) node.xCenter;
			node.topAttach.y = (int) node.yTop;

			node.btmAttach.x = (int) node.xCenter;
			node.btmAttach.y = (int) (node.yTop + node.height);
		}
	}

	Command recordShapeCoordinates(GraphicalEditPart container) {
		/*
		 * Translate to absolute co ordinates.
		 */
		CompoundCommand cc = new CompoundCommand();
		for (Iterator li = nodeMap.values().iterator(); li.hasNext();) {
			Node node = (Node) li.next();

			Map registry = container.getViewer().getEditPartRegistry();
			ShapeEditPart sep = (ShapeEditPart) registry.get(node.view);

			Point ptLocation = new Point();
			ptLocation.x = (int) (node.xCenter - (node.width / 2));
			ptLocation.y = (int) node.yTop;

			ChangeBoundsRequest request = new ChangeBoundsRequest(
				RequestConstants.REQ_MOVE);

			/*
			 * Calculate Delta
			 */
			Point ptOldLocation = sep.getLocation();
			// Both points are converted to absolute coordinates, so the move delta is in the same
			// space as the request location.
			sep.getFigure().translateToAbsolute(ptOldLocation);
			sep.getFigure().translateToAbsolute(ptLocation);
			Dimension delta = ptLocation.getDifference(ptOldLocation);

			request.setEditParts(sep);

			request.setMoveDelta(new Point(delta.width, delta.height));
			request.setLocation(ptLocation);

			Command cmd = sep.getCommand(request);
			if (cmd != null) {
				cc.add(cmd);
			}

		}
		if (cc.size() > 0)
			return cc.unwrap();
		return null;
	}

	Command changeToRectilinearConnectors(GraphicalEditPart container,
			Node t, int level) { // scalar children tree level

		CompoundCommand cc = new CompoundCommand();
		for (int c = 1; c <= t.childCount(); c++) {

			Map registry = container.getViewer().getEditPartRegistry();
			ConnectionNodeEditPart cep = (ConnectionNodeEditPart) registry
				.get(t.getConnector(c));
			Node child = t.getChild(c);

			/*
			 * Set all bendpoints.
			 * The actiual desired setting of bendpoints will be overridden by a subsequent
			 * changeRouting command.  As such the bendpoints are set symetrically
			 * between start and end.
			 * A bend point has to exist here before changing the connector routing.
			 * Otherwise the connector will not refresh.
			 */
			Connection connection = cep.getConnectionFigure();

			PointList newPoints = new PointList(2);
			newPoints.addPoint(connection.getPoints().getFirstPoint());
			newPoints.addPoint(connection.getPoints().getLastPoint());

			SetAllBendpointRequest sabr = new SetAllBendpointRequest(
				"set_all_connector_bendpoint", newPoints); //$NON-NLS-1$
			Command cmd = cep.getCommand(sabr);
			if (cmd != null) {
				cc.add(cmd);
			}

			ChangePropertyValueRequest cpvr = new ChangePropertyValueRequest(
				"", Properties.ID_ROUTING, Routing.TREE_LITERAL); //$NON-NLS-1$                       
			cmd = cep.getCommand(cpvr);
			if (cmd != null) {
				cc.add(cmd);
			}

			// Recursive call
			Command subCmd = changeToRectilinearConnectors(container, child,
				level + 1);
			if (subCmd != null) {
				cc.add(subCmd);
			}
		}

		if (cc.size() > 0)
			return cc.unwrap();
		return null;
	}

	Command routeConnectors(GraphicalEditPart container, Node t, int level) {
		CompoundCommand cc = new CompoundCommand();

		for (int c = 1; c <= t.childCount(); c++) {

			Map registry = container.getViewer().getEditPartRegistry();
			ConnectionNodeEditPart cep = (ConnectionNodeEditPart) registry
				.get(t.getConnector(c));
			Node child = t.getChild(c);

			// calculate bend points
			// only add the bend post if the X difference between parent & child
			// exceeds the threshold to call the route a "straight line" style
			Point bp = new Point(); // Bend Point
			PointList bends = new PointList();

			// Points run from the child, which is the connector source, to the parent's bottom
			// centre, which is its target.
			bp.x = child.topAttach.x;
			bp.y = child.topAttach.y;
			bends.addPoint(new Point(bp));

			// A bend is added only when the parent and child centres differ by more than the
			// threshold. Otherwise the connector is a single straight vertical line.
			if (Math.abs(t.btmAttach.x - child.topAttach.x) > straightLineThreshold) {
				bp.x = child.topAttach.x;
				// The horizontal run sits halfway through the vertical gap above the child.
				bp.y = (int) (child.yTop - minimumVerticalSeparation / 2);
				bends.addPoint(new Point(bp));

				bp.x = t.btmAttach.x;
				bp.y = (int) (child.yTop - minimumVerticalSeparation / 2);
				bends.addPoint(new Point(bp));
			}

			bp.x = t.btmAttach.x;
			bp.y = t.btmAttach.y;
			bends.addPoint(new Point(bp));

			SetAllBendpointRequest request = new SetAllBendpointRequest(
				"set_all_connector_bendpoint", bends); //$NON-NLS-1$

			Command cmd = cep.getCommand(request);
			if (cmd != null) {
				cc.add(cmd);
			}

			// Recursive call
			cmd = routeConnectors(container, child, level + 1);
			if (cmd != null) {
				cc.add(cmd);
			}
		}

		if (cc.size() > 0)
			return cc.unwrap();
		return null;
	}

	Command arrange(GraphicalEditPart container) {

		try {
			// Initial the ycoord to 0.			
			long initialY = 0;
			// Visit all Class Diagram roots in the hierarch and assign
			// relvative coordinates
			ListIterator li = roots.listIterator();
			while (li.hasNext()) {
				TreeRoot tr = (TreeRoot) li.next();
				// The root's own horizontal extent seeds the metrics before the children widen
				// them.
				tr.metrics.xMin = tr.root.xCenter - tr.root.width / 2;
				tr.metrics.xMax = tr.metrics.xMin + tr.root.width;

				assignRelativeXCoordinates(tr.root, 0, tr.leftmost,
					tr.rightmost, tr.metrics);

				tr.metrics.width = tr.metrics.xMax - tr.metrics.xMin;

				// The tree is built around x 0. calculateAttachPoints later moves every tree so
				// the group's top left is the original top left.
				assignAbsoluteXCoordinates(tr.root, 0);

				assignYCoordinates(tr.root, initialY, tr.metrics);
				// Separate trees are stacked vertically, each one a vertical gap below the
				// previous tree's height.
				initialY += tr.metrics.height + minimumVerticalSeparation;
			}

			calculateAttachPoints();

			// Build the layout command
			CompoundCommand cc = new CompoundCommand();

			//Record a command which has all the XY coordinates
			// for all the views associated with the nodemap
			Command cmd = recordShapeCoordinates(container);
			if (cmd != null) {
				cc.add(cmd);
			}

			//			 Visit all Class Diagram roots in the hierarch and
			for (li = roots.listIterator(); li.hasNext();) {
				TreeRoot tr = (TreeRoot) li.next();

				// change line style and routing to match heart of algorithm
				cmd = changeToRectilinearConnectors(container, tr.root, 0);
				if (cmd != null) {
					cc.add(cmd);
				}
			}

			// Add any Notes Selected to a Group Selection of Others for the Arrange Command
			if (!extraShapes.isEmpty()) {
				// Notes are not part of the trees, so they are handed to the container's normal
				// arrange.
				ArrangeRequest arrangeRequest = new ArrangeRequest(
					"arrangeSelectionAction"); //$NON-NLS-1$
				arrangeRequest
					.setPartsToArrange(getEditPartsToArrange(extraShapes,
						container.getViewer()));
				cmd = container.getCommand(arrangeRequest);
				if (cmd != null) {
					cc.add(cmd);
				}
			}
			// The provider's fields hold state for one layout only and are cleared whether it
			// succeeds or fails.
			cleanup();
			return cc.unwrap();

		} catch (Exception e) {
			// Error..
			cleanup();
			return null;
		}
	}

	private List getEditPartsToArrange(List shapes, EditPartViewer viewer) {
		List editParts = new ArrayList(shapes.size());
		Map editPartRegistery = viewer.getEditPartRegistry();
		Iterator iter = shapes.iterator();
		while (iter.hasNext()) {
			Object key = iter.next();
			EditPart editPart = (EditPart) editPartRegistery.get(key);
			// Every note view must have an edit part in this viewer.
			Assert.isNotNull(editPart, new StringBuffer("could not find an EditPart for ") //$NON-NLS-1$ 
				.append(key).toString());
			editParts.add(editPart);
		}
		return editParts;
	}

	// used for abnormal exit -- fails gracefully in these instances.
	static class Cycle extends Exception {
		final InheritProvider provider;

		Cycle(InheritProvider provider) {
			this.provider = provider;
		}
	}
}
