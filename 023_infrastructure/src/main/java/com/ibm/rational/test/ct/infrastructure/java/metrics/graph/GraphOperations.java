package com.ibm.rational.test.ct.infrastructure.java.metrics.graph;

import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCst;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeSet;

/**
 * DFS driver. The visited set and finish list persist across calls, so one instance covers one
 * whole search.
 */
public class GraphOperations implements GraphElement
{
	/**
	 * TreeSet uses Vertex.compareTo, so vertices with the same unique name count as one.
	 */
	private TreeSet m_Visited= new TreeSet();
	private GraphVisitor m_Visitor;
	private LinkedList m_FinishedTimeStamp= new LinkedList();
	
	public GraphOperations(GraphVisitor visitor)
	{
		m_Visitor= visitor;
	}
	
	/***
	 * @see com.ibm.rational.test.ct.infrastructure.java.metrics.graph.GraphElement#accept(com.ibm.rational.test.ct.infrastructure.java.metrics.graph.GraphVisitor)
	 */
	public void accept(GraphVisitor visitor)
	{
		m_Visitor= visitor;
	}
	
	/***
	 * @param graph
	 * @param vertices
	 * @param calculateLevels se utiliza para indicar que el recorrido es para el calculo de niveles
	 */
	public void doDepthFirstSearch(Graph graph, Collection vertices, boolean calculateLevels)
	{
		Iterator it= vertices.iterator();
		Vertex aux= null;
		Vertex vertex= null;
		
		while (it.hasNext())
		{
			//si no esta visitado
			aux= (Vertex) it.next();
			if (!m_Visited.contains(aux))
			{
				vertex= aux;
				m_Visitor.preVisitComponentVertex(vertex);
				if (calculateLevels)
					doDepthFirstSearchWithLevel(graph, vertex);
				else
					doDepthFirstSearch(graph, vertex);
				m_Visitor.postVisitComponentVertex(vertex);
			}
		}
	}//end doDepthFirstSearch
	
	
	/**
	 * A vertex is prepended only after all its descendants finish, so the list ends in decreasing
	 * finish time.
	 */
	public void doDepthFirstSearch(Graph graph, Vertex vertex)
	{
		m_Visitor.visitEachVertex(vertex);
		m_Visited.add(vertex);
		
		Vertex adjacent;
		Iterator it= graph.getAdjacentVertex(vertex).iterator();
		while (it.hasNext())
		{
			//se obtiene el vecino
			adjacent= (Vertex) it.next();
			//si el vecino no esta visitado, se sigue la recursion
			if (!m_Visited.contains(adjacent))
				doDepthFirstSearch(graph, adjacent);
		}
		//se agrega a la lista en forma de pila
		m_FinishedTimeStamp.addFirst(vertex);
	}//end doDepthFirstSearch
	
	
	//this functions computes leves during DFS
	public void doDepthFirstSearchWithLevel(Graph graph, Vertex vertex)
	{
		m_Visitor.visitEachVertex(vertex);
		m_Visited.add(vertex);
		
		Vertex adjacent;
		Iterator it= graph.getAdjacentVertex(vertex).iterator();
		int levelTemp= 0;
		while (it.hasNext())
		{
			// Each outgoing edge proposes 1 plus the neighbour's level and the vertex keeps the
			// maximum, e.g. neighbours at 0 and 2 give level 3. Neighbours visited earlier keep
			// the level already computed.
			levelTemp++;
			//se obtiene el vecino
			adjacent= (Vertex) it.next();
			//si el vecino no esta visitado, se sigue la recursion
			if (!m_Visited.contains(adjacent))
				doDepthFirstSearchWithLevel(graph, adjacent);
			//actualiza el valor del nivel
			levelTemp+= adjacent.getMetricValue(MetricsCst.LEVEL_KEY);
			if (levelTemp > vertex.getMetricValue(MetricsCst.LEVEL_KEY))
				vertex.setMetric(MetricsCst.LEVEL_KEY, levelTemp);
			levelTemp= 0;
		}
		//se agrega a la lista en forma de pila
		m_FinishedTimeStamp.addFirst(vertex);
	}//end doDepthFirstSearchWithLevel
	
	/**
	 * Live list, most recently finished vertex first.
	 */
	public LinkedList getFinishedTimeStamp()
	{
		return m_FinishedTimeStamp;
	}
	
	
}
