package com.ibm.r2a.saber.internal.analysis.general;

import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSAccumulator;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSEdge;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSEdgeIterator;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSNode;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSPredEdge;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSSuccEdge;
import com.ibm.r2a.saber.internal.engine.analysis.util.graph.JCSTraverse;
import com.ibm.r2a.saber.internal.engine.analysis.util.queue.FifoNoDups;
import com.ibm.r2a.saber.internal.engine.callgraph.CGCallSite;
import com.ibm.r2a.saber.internal.engine.callgraph.CGEdge;
import com.ibm.r2a.saber.internal.engine.util.JCSSys;
import com.ibm.r2a.saber.internal.exception.SaberException;
import com.ibm.r2a.saber.internal.plugin.MessageConstants;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Finds the N best paths between a given source->target pair given the subgraph constraints
 * provided in the node set.
 */
public class ShowNPaths {
//  variables.
    private ArrayList allPaths = null;
    private CGCallSite sourceNode;
    private Set reachableNodesSet;
    private CGCallSite targetNode;
    private int numberOfPaths;

    private static final String copyright =
        "Copyright (c) 2000-2004 Sample Vendor. Licensed Program Material. All Rights Reserved.";

/**
 * Constructor for ShowNPaths.  These are the ranges of legitimate parameter values:<br>
 *            sourceNode - != null, inside reachableNodesSet.<br>
 *            reachableNodesSet - != null.<br>
 *            targetNode - != null, inside reachableNodesSet.<br>
 *            numberOfPaths - > 0.
 * @param sourceNode CGCallSite - Begin path here..
 * @param reachableNodesSet Set - Only allow nodes inside this set to be part of a path.
 * @param targetNode CGCallSite - End path here.
 * @param numberOfPaths int - Compute this many paths, ordered from best to worst.
 */
public ShowNPaths(CGCallSite sourceNode, Set reachableNodesSet, CGCallSite targetNode, int numberOfPaths) {

//  Validate parameters.
    if (sourceNode == null) {
        String msg = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "ShowNPaths.0",
                                                                new Object[]{ "sourceNode" });
        throw new SaberException(msg, new NullPointerException(msg));
    }
    if (reachableNodesSet == null) {
        String msg = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "ShowNPaths.0",
                                                                new Object[]{ "reachableNodesSet" });
        throw new SaberException(msg, new NullPointerException(msg));
    }
    if (targetNode == null) {
        String msg = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "ShowNPaths.0",
                                                                new Object[]{ "targetNode" });
        throw new SaberException(msg, new NullPointerException(msg));
    }
    if (numberOfPaths <= 0) {
        String msg = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "ShowNPaths.1",
                                                                new Object[]{ "numberOfPaths" });
        throw new SaberException(msg, new IndexOutOfBoundsException(msg));
    }
    if (!(reachableNodesSet.contains(sourceNode))) {
        String msg = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "ShowNPaths.2",
                                                                new Object[]{ "sourceNode",
                                                                             String.valueOf(sourceNode.getCanonIndex()) });
        throw new SaberException(msg, new IllegalStateException(msg));
    }
    if (!(reachableNodesSet.contains(targetNode))) {
        String msg = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "ShowNPaths.2",
                                                                new Object[]{ "targetNode",
                                                                             String.valueOf(targetNode.getCanonIndex()) });
        throw new SaberException(msg, new IllegalStateException(msg));
    }

//  Set up.
    this.sourceNode = sourceNode;
    this.reachableNodesSet = reachableNodesSet;
    this.targetNode = targetNode;
    this.numberOfPaths = numberOfPaths;

//  Do the real work.
    computePaths();
}  //  ShowNPaths().

/**
 * Return a list of lists (allPaths) of CGEdge objects.
 */
public List getPaths() { return allPaths; }  //  getPaths().

/**
 * Compute paths from start to end, length sorted best to worst.
 */
private void computePaths() {

//  Initialize.
    allPaths = new ArrayList();
    // Equal source and target give an empty path list, not a zero-length path.
    if (sourceNode == targetNode) {
        if (JCSSys.isTracing()) JCSSys.out("SNP: Source & target are the same node.");
        return;
    }
    if (!reachableNodesSet.contains(targetNode)) {
        if (JCSSys.isTracing()) JCSSys.out("SNP: Target node is unreachable from the source node.");
        return;
    }

    if (JCSSys.isTracing()) {
        JCSSys.out(fromToNodeSet(sourceNode, targetNode, reachableNodesSet));
        JCSSys.out("\nSNP: bottom up tree.");
    }
    // The bottom-up pass runs first so that its key set, every node that can reach the target,
    // becomes the constraint set for the top-down pass.
    Map tMap = getTreeMap(targetNode, reachableNodesSet, false);  //  Traverse bottom-up tree from target.

    if (JCSSys.isTracing()) {
        JCSSys.out("SNP: target tree map:\n");
        printMap(tMap);
    }

    // The origin is put into the map with a null value before traversal, so the key set always
    // contains the target even when it has no predecessors.
    Set newSet = tMap.keySet();  //  This set is not empty - includes at least the target node.

    if (JCSSys.isTracing()) {
        JCSSys.out(fromToNodeSet(sourceNode, targetNode, newSet));
        JCSSys.out("\nSNP: top down tree.");
    }
    // Restricting the top-down pass to the bottom-up key set means every node in sMap lies on some
    // source-to-target route within reachableNodesSet.
    Map sMap = getTreeMap(sourceNode, newSet, true);  //  Traverse the top-down tree.

    if (JCSSys.isTracing()) {
        JCSSys.out("SNP: source tree map:\n");
        printMap(sMap);
    }

    int topLength = Integer.MAX_VALUE;

//  From each node, walk back to start and end.  Toss long ones.
    for (Iterator tIter = tMap.entrySet().iterator(); tIter.hasNext(); ) {
        Map.Entry entry = (Map.Entry)tIter.next();
        CGCallSite cgcs = (CGCallSite)entry.getKey();
        EdgeDistance ed = (EdgeDistance)entry.getValue();
        int tLength = 0;
        if (ed != null) tLength = ed.getDistance();
        EdgeDistance sEd = (EdgeDistance)sMap.get(cgcs);
        if (!sMap.containsKey(cgcs)) continue;  //  Not reachable from the source.
        int sLength = 0;
        if (sEd != null) sLength = sEd.getDistance();
        int pathLength = sLength + tLength;
        if (JCSSys.isTracing()) JCSSys.out("(" + cgcs.getCanonIndex() + ") " + sLength + " + " + tLength);
        // Once N paths are held, a candidate is dropped only if it is no shorter than topLength.
        // topLength stays at Integer.MAX_VALUE here, so this filter drops nothing.
        if ((allPaths.size() >= numberOfPaths)  &&  (pathLength >= topLength)) {  //  Too long.
            if (JCSSys.isTracing()) JCSSys.out("New path too long to keep.");
            continue;
        }

//      Ok, get path from Start to end, always collect in same order.
        LinkedList newPath = new LinkedList();
        if (JCSSys.isTracing()) JCSSys.out("\nSource path: ");
//      sEd comes from the top down tree map.
        while (sEd != null) {
            CGEdge cgEdge = sEd.getEdge();
            newPath.addFirst(cgEdge);
            if (JCSSys.isTracing()) { String str =
                   "" + cgEdge.getPred().getCanonIndex() + " --> " + cgEdge.getSucc().getCanonIndex();
                JCSSys.out(str);
            }
            sEd = (EdgeDistance)sMap.get(cgEdge.getPred());
        }

        if (JCSSys.isTracing()) JCSSys.out("\nTarget path: ");
//      ed comes from the bottom up tree map.
        while (ed != null) {
            CGEdge cgEdge = ed.getEdge();
            newPath.add(cgEdge);
            if (JCSSys.isTracing()) { String str =
                   "" + cgEdge.getPred().getCanonIndex() + " --> " + cgEdge.getSucc().getCanonIndex();
                JCSSys.out(str);
            }
            ed = (EdgeDistance)tMap.get(cgEdge.getSucc());
        }

        if (JCSSys.isTracing()) {
            JCSSys.out("\n\nResulting path:");
            for (Iterator iter = newPath.iterator(); iter.hasNext(); ) {
                CGEdge cgEdge = (CGEdge)iter.next();
                String str =
                    "" + cgEdge.getPred().getCanonIndex() + " --> " + cgEdge.getSucc().getCanonIndex();
                JCSSys.out(str);
            }
            JCSSys.out("\n");
        }

    //  See if we already have this one.
        boolean wereDups = false;
        for (Iterator iter = allPaths.iterator(); iter.hasNext(); ) {
            List list = (List)iter.next();
            if (list.equals(newPath)) {
                if (JCSSys.isTracing()) JCSSys.out("Already have this path.  Ignoring it.");
                wereDups = true;
                break;
            }
        }
        if (wereDups) continue;

    //  Need to add it to allPaths.
        int newLength = newPath.size();
        int idx = allPaths.size() - 1;
        for(; (idx >= 0)  &&  (((List)allPaths.get(idx)).size() > newLength) ; --idx);
        ++idx;
        if (JCSSys.isTracing())
            JCSSys.out("Inserting path at position: (" + newLength + ") " + idx);
        allPaths.add(idx, newPath);

    //  Prune excess paths.
        if (allPaths.size() > numberOfPaths) {
            if (JCSSys.isTracing()) JCSSys.out("Removing extra path.");
            allPaths.remove(numberOfPaths);
        }
    }  //  for, each entry.
}  //  computePaths().

/**
 * The f and t parameters are ignored; the message always uses the instance's source and target.
 */
private String fromToNodeSet(CGCallSite f, CGCallSite t, Set ns) {
    StringBuffer sb = new StringBuffer("Computing paths from: ");
    sb.append(sourceNode.getCanonIndex());
    sb.append(" to: ");
    sb.append(targetNode.getCanonIndex());
    sb.append(", set: { ");
    for (Iterator iter = ns.iterator(); iter.hasNext(); ) {
        CGCallSite cgcs = (CGCallSite)iter.next();
        sb.append("" + cgcs.getCanonIndex() + " ");
    }  //  for, ns.
    sb.append("}");
    return sb.toString();
}  //  fromToNodeSet().

/**
 * Traverse the desired tree and return a map of records of the following format:<br>
 *     Key: current node.<br>
 *     Value: edge to that node, along with the distance.
 * @return java.util.Map - The map described above.
 * @param originNode CGCallSite - Start the traversal here.
 * @param constraintSet java.util.Set - Only nodes in here get visited.
 * @param useSuccessors boolean - If true: top-down; if false: bottom-up.
 */
public Map getTreeMap(CGCallSite originNode, Set constraintSet, boolean useSuccessors) {
    JCSEdgeIterator edgeIterator = getEdgeIterator(constraintSet, useSuccessors);
    JCSAccumulator edgeVisitor = getEdgeVisitor(originNode, useSuccessors);
    // FifoNoDups gives breadth-first order, so the first edge recorded for a node lies on a
    // shortest path from the origin under the constraint set.
    JCSTraverse.traverse(originNode, new FifoNoDups(), edgeIterator, edgeVisitor);
    return (Map)edgeVisitor.getResult();
}  //  getTreeMap().

/**
 * Return an object implementing the JCSAccumulator interface.
 */
public JCSAccumulator getEdgeVisitor(CGCallSite originNode, boolean useSuccessors) {
    return new CgcsPathVisitor(originNode, useSuccessors);
}  //  getEdgeVisitor().

/**
 * Return an object implementing the JCSEdgeIterator interface.
 */
public JCSEdgeIterator getEdgeIterator(Set constraintSet, boolean useSuccessors) {
    return new ConstrainedEdgeIter(constraintSet, useSuccessors);
}  //  getEdgeIterator().

private void printMap(Map map) {
    for (Iterator iter = map.entrySet().iterator(); iter.hasNext(); ) {
        Map.Entry entry = (Map.Entry)iter.next();
        CGCallSite cgcs = (CGCallSite)entry.getKey();
        EdgeDistance ed = (EdgeDistance)entry.getValue();
        JCSSys.out("Key: (" + cgcs.getCanonIndex() + ") " + cgcs.getMethod().getLongSig());
        if (ed == null) {
            JCSSys.out("   Value: no edge");
            continue;
        }
        CGEdge cgEdge = ed.getEdge();
        int distance = ed.getDistance();
        JCSSys.out("   Value: (" + distance + ") " + cgEdge.getPred().getCanonIndex() + " --> "
                   + cgEdge.getSucc().getCanonIndex());
    }  //  for, each entry.
}  //  printMap().

//  ------------------------------------------------------------------
//  ------------------------- Public classes -------------------------
//  ------------------------------------------------------------------

/**
 * Just a holder.
 */
public static class EdgeDistance {
    private CGEdge edge;
    private int distance;

    public EdgeDistance(CGEdge cgEdge, int dist) {
        edge = cgEdge;
        distance = dist;
    }
    public int getDistance() { return distance; }
    public CGEdge getEdge() { return edge; }
}  //  EdgeDistance.

/**
 * Map edges to distance from start.
 */
public static class CgcsPathVisitor implements JCSAccumulator {
    private Map map = new HashMap();  //  Map JCSNodes to EdgeDistances.
    private boolean useSuccessors;

    private static final String copyright =
        "Copyright (c) 2000-2004 Sample Vendor. Licensed Program Material. All Rights Reserved.";

    public CgcsPathVisitor(JCSNode originNode, boolean useSuccessors) {
        if (originNode == null) {
            String msg = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "ShowNPaths.3",
                                                                    new Object[]{ "originNode" });
            throw new SaberException(msg);
        }
        this.useSuccessors = useSuccessors;
        // The null entry marks the origin as visited and gives its neighbours distance 1.
        map.put(originNode, null);
    }
    public Object visit(Object val) {
        JCSEdge outEdge = (JCSEdge)val;
        if (JCSSys.isTracing()) JCSSys.out("visit: from: "
            + ((CGCallSite)outEdge.getFromNode()).getCanonIndex()
            + " to: " + ((CGCallSite)outEdge.getToNode()).getCanonIndex());
        JCSNode testNode, fromNode;
        // In top-down mode the node being discovered is the edge's target. In bottom-up mode it is
        // the edge's source, because edges are walked backwards.
        if (useSuccessors) {
            testNode = outEdge.getToNode();
            fromNode = outEdge.getFromNode();
        } else {
            testNode = outEdge.getFromNode();
            fromNode = outEdge.getToNode();
        }
        if (JCSSys.isTracing()) {
            JCSSys.out("Visit edge. Test node: (" + ((CGCallSite)testNode).getCanonIndex() + ") "
                       + ((CGCallSite)testNode).getMethod().getLongSig());
            JCSSys.out("   Edge: " + ((CGEdge)outEdge).getPred().getCanonIndex() + " --> "
                       + ((CGEdge)outEdge).getSucc().getCanonIndex());
        }
        // A node already in the map keeps its first, shortest edge; SKIP_NODE stops it from being
        // expanded again.
        if (isSkipped(testNode)) {
            if (JCSSys.isTracing()) JCSSys.out("   Skipping.");
            return JCSTraverse.SKIP_NODE;
        }
        if (JCSSys.isTracing()) JCSSys.out("   Adding.");
        EdgeDistance ed = (EdgeDistance)map.get(fromNode);
        int edgeDistance;
        // A null entry here can only be the origin, so its neighbours are at distance 1.
        if (ed == null) edgeDistance = 1;
        else            edgeDistance = ed.getDistance() + 1;
        map.put(testNode, new EdgeDistance((CGEdge)outEdge, edgeDistance));

        return testNode;
    }  //  visit().
    public boolean isSkipped(JCSNode node) {
        boolean b = map.containsKey(node);
        if (JCSSys.isTracing()) JCSSys.out("SNP.isSkipped: " + b);
        return b;
    }
    public Object getResult() { return map; }
}  //  CgcsPathVisitor.

public static class ConstrainedEdgeIter implements JCSEdgeIterator {
    private Set constraintSet;
    private boolean useSuccessors;    //  If true, get succ edges, else pred edges.

    private static final String copyright =
        "Copyright (c) 2000-2004 Sample Vendor. Licensed Program Material. All Rights Reserved.";

/**
 * Constructor for ConstrainedEdgeIter.
 * @param constraintSet Set:  These are the allowed nodes.  Not found, not processed.
 * @param useSuccessors boolean:  If true, iterate forward. else iterate backwards.
 */
public ConstrainedEdgeIter(Set constraintSet, boolean useSuccessors) {
    if (constraintSet == null) {
        String msg = SaberValidatorPlugin.getPlugin().getString(MessageConstants.class, "ShowNPaths.3",
                                                                new Object[]{ "constraintNodes" });
        throw new SaberException(msg);
    }
    this.constraintSet = constraintSet;
    this.useSuccessors = useSuccessors;
}

/**
 * Return the edges of the node in the current direction whose other end is in the constraint set.
 */
public Iterator getAdjacentEdges(JCSNode node) {
    if (JCSSys.isTracing()) {
        JCSSys.out("getAdjEdges: node: " + ((CGCallSite)node).getCanonIndex());
        JCSSys.out("getAdjEdges: direction: " + (useSuccessors ? "successors" : "predecessors"));
    }
    Iterator iter;
    // The node must implement JCSSuccEdge or JCSPredEdge, depending on direction, or a
    // ClassCastException results.
    if (useSuccessors) iter = ((JCSSuccEdge)node).getSuccEdgeIter();
    else iter = ((JCSPredEdge)node).getPredEdgeIter();
    if (JCSSys.isTracing()) JCSSys.out("getAdjEdges: hasEdges? " + iter.hasNext());
    // The edges are copied into a list so that the filtering is done before the traversal consumes
    // them.
    LinkedList retList = new LinkedList();   //  Consolidate the edges.
    while (iter.hasNext()) {
        JCSEdge edge = (JCSEdge)iter.next();
        JCSNode otherNode;
        if (useSuccessors) otherNode = edge.getToNode();  //  Get other end of the edge.
        else otherNode = edge.getFromNode();
        if (isSkipped(edge, otherNode)) continue;
        retList.add(edge);
    }
    return retList.iterator();
}  //  getAdjacentEdges().

protected boolean isSkipped(JCSEdge edge, Object otherNode) {
    // Only the far end is tested; the node being expanded is assumed to be already inside the set.
    boolean b = !constraintSet.contains(otherNode);
    if (JCSSys.isTracing()) JCSSys.out("CEI.isSkipped: " + b);
    return b;
}
}  //  ConstrainedEdgeIter.

}  //  ShowNPaths.
