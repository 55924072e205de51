/*
 * Renders a graph and its edges as text. printGraph wraps the graph in a sorted view, which orders
 * nodes with a node-name comparator and orders edges with a comparator built from that same
 * comparator for both ends, and prints it to standard output. printEdge and printNode format
 * single items by trimming each node's string form.
 */
package com.ibm.r2a.internal.util;

import com.ibm.r2a.internal.util.graph.IEdge;
import com.ibm.r2a.internal.util.graph.IGraph;
import com.ibm.r2a.internal.util.graph.algorithm.impl.AlgorithmUtils;
import com.ibm.r2a.internal.util.graph.comparator.ComparatorUtils;
import com.ibm.r2a.internal.util.graph.comparator.NodeNameComparator;
import com.ibm.r2a.internal.util.graph.impl.SortedGraph;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class GraphUtils
{
    private final static String relates = "->";
    
    /**
     * Print a graph in text in canonical order
     */
    public static void printGraph(IGraph graph)
    {
        PrintWriter out = new PrintWriter(new OutputStreamWriter(System.out));
        
        NodeNameComparator nodeComparator = new NodeNameComparator(graph);

        AlgorithmUtils.print(

            new SortedGraph(
                graph, 
                nodeComparator,
                ComparatorUtils.createToFromEdgeComparator(nodeComparator, nodeComparator)
            ),
            out
        );
        
        // The writer buffers its output, so without this flush nothing may appear; it is left
        // unclosed, which keeps System.out open.
        out.flush();
    }

    public static String printEdge(IEdge edge)
    {
        StringBuffer buf = new StringBuffer();
        buf.append(printNode(edge.getFrom()));
        buf.append(relates);
        buf.append(printNode(edge.getTo()));
        return buf.toString();
    }
    
    public static String printNode(Object node)
    {
        String str = node.toString();
        
        // keep only the part before the first '['
        if(str.indexOf("[") < 0) return str;
        
        // For example "Node[id=3]" becomes "Node", so printEdge gives "Node->Other".
        return str.substring(0, str.indexOf("["));
    }
}
