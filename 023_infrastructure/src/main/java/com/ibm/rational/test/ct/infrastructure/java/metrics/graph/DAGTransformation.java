/*
 * Condenses a dependency graph into a directed acyclic graph of its cycles and gives each vertex a
 * level. transform runs three depth-first searches through GraphOperations: one on the original
 * graph to get finish order, one on the transposed graph in that order whose trees become Tangle
 * groups, and one on the condensed graph that computes levels. computeNewGraphDependencies links
 * the groups, using the last class of each Tangle to stand for it.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics.graph;

import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCst;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DAGTransformation
{
	//original graph with cycles
	private Graph m_OriginalGraph= null;
		
	public DAGTransformation(Graph theGraph)
	{
		m_OriginalGraph= theGraph;	
	}
	
	public Graph transform()
	{

		//first DFS to get the vertex end time 
		ComponentsVisitor firstDFS= new ComponentsVisitor();
		GraphOperations visitor1= new GraphOperations(firstDFS);
		// The finished list is built with addFirst, so it holds vertices by decreasing finish
		// time, the order the second search needs for its trees to be exactly the cycles.
		visitor1.doDepthFirstSearch(m_OriginalGraph, m_OriginalGraph.getVertices(), false);
		
		//transpose the graph
		LinkedList verticesTimeStamp= visitor1.getFinishedTimeStamp();
		Graph transposedGraph= m_OriginalGraph.transpose();
		
		//do a DFS on the transformed graph cosidering the finished verices timestamp of the first DFS
		StrongComponentsVisitor strongVisitor= new StrongComponentsVisitor();
		GraphOperations visitor2= new GraphOperations(strongVisitor);
		// Example: A->B, B->A, B->C gives finish order A, B, C; on the transpose, A's tree reaches
		// B, then C stands alone, giving tangles {A,B} and {C}.
		visitor2.doDepthFirstSearch(transposedGraph, verticesTimeStamp, false);
		
		//now construct new graph with the transformation of the original one in agreggated DAG
		//(Directed acyclic graph)
		Graph newGraph= computeNewGraphDependencies(m_OriginalGraph, strongVisitor.getTangles());
		
	//	simple DFS to find out levels of the componentes
		ComponentsVisitor levelsDFS= new ComponentsVisitor();
		GraphOperations visitor3= new GraphOperations(levelsDFS);
		// With levels on, each vertex's LEVEL_KEY is raised to one more than its highest
		// successor, whose value is already set because the search finishes successors first.
		visitor3.doDepthFirstSearch(newGraph, newGraph.getVertices(), true);
		
		return newGraph;
	}
	
	/**
	 * Each class vertex is inserted, but edges leave only from the last class of each tangle; in
	 * the example, B represents {A,B} and gets the edge B->C.
	 */
	private Graph computeNewGraphDependencies(Graph origin, List classesTangles)
	{
		Graph graphRes= new Graph();
		Vertex vertexRes;
		Tangle tangleRes;
		HashMap dependence= new HashMap();
		Iterator tanglesIterator= classesTangles.iterator();
		Iterator classesIterator;
		Iterator dependencesIterator= null;
		Vertex auxVertex;
		Tangle auxTangle;
		HashMap tangleToClassMap= new HashMap(classesTangles.size());
		boolean classInserted= false;
		
		//cicle through tangles
		while (tanglesIterator.hasNext())
		{
			//cicle through classes for every tangle
			tangleRes= (Tangle) tanglesIterator.next();
			classesIterator= tangleRes.getClasses().iterator();

			while (classesIterator.hasNext())
			{
				vertexRes= (Vertex) classesIterator.next();
				//set tangle level
				vertexRes.setMetric(MetricsCst.LEVEL_KEY, tangleRes.getLevel());
				// Overwritten for each class, so after the loop the tangle maps to its last class.
				tangleToClassMap.put(tangleRes, vertexRes);
				graphRes.insertVertex(vertexRes);
				
				//cicle through adjacents component vertices
				dependencesIterator= origin.getAdjacentVertex(vertexRes).iterator();
				classInserted= false;
				while (dependencesIterator.hasNext())
				{
					auxVertex= (Vertex) dependencesIterator.next();
					if (!tangleRes.contains(auxVertex))
					{
						//search tangle for the adjacent vertex
						auxTangle= searchtangleContaining(classesTangles, auxVertex);
						// Keeps each tangle pair once even when several classes share the same
						// cross-tangle edge.
						if (!existDependency(dependence, tangleRes, auxTangle))
						{
							classInserted= true;
							addDependency(dependence, tangleRes, auxTangle);
							
						}
					}
				}
			}

		}
		
		Iterator iterator= dependence.entrySet().iterator();
		Map.Entry mapEntry;
		while (iterator.hasNext())
		{
			mapEntry= (Map.Entry) iterator.next();
			dependencesIterator= ((LinkedList) mapEntry.getValue()).iterator();
			vertexRes= (Vertex) tangleToClassMap.get(mapEntry.getKey());
			while (dependencesIterator.hasNext())
			{
				graphRes.insertEdge(vertexRes, (Vertex) tangleToClassMap.get((Tangle)dependencesIterator.next()));
			}	
		}
		return graphRes;
	}
	
	private boolean existDependency(HashMap map, Tangle tangle1, Tangle tangle2)
	{

		LinkedList list= (LinkedList) map.get(tangle1);

		if (list == null) return false;
		
		Iterator iterator= list.iterator();
		
		Tangle tangle= null;
			while (iterator.hasNext())
			{
				tangle= (Tangle) iterator.next();
				if (tangle.equals(tangle2)) 
				{
					return true;
				}
			}
			return false;
	}
	
	private void addDependency(HashMap map, Tangle tangle1, Tangle tangle2)
	{
		Object obj= map.get(tangle1);
		if (obj == null)
		{
			LinkedList list= new LinkedList();
			list.add(tangle2);
			map.put(tangle1, list);
		}
		else
		{
			((LinkedList) obj).add(tangle2);
			
		}
	}
	
	private Tangle searchtangleContaining(List tangles, Vertex v)
	{
		Iterator iterator= tangles.iterator();
		Tangle res= null;
		while (iterator.hasNext())
		{
			res= (Tangle) iterator.next();
			if (res.contains(v)) return res;
		}
		return null;
	}
	
}
