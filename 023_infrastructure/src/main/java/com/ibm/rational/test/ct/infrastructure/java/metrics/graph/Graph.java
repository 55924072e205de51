/*
 * Directed graph stored as a map from each source vertex to its list of successors, ordered by
 * Vertex.compareTo so iteration follows unique names. Vertices come in through insertVertex or as
 * edge sources; a vertex seen only as an edge target has no key, so getVertices, numberOfVertex
 * and transpose skip it, while getAdjacentVertex returns an empty list for it.
 */
package com.ibm.rational.test.ct.infrastructure.java.metrics.graph;

import com.ibm.rational.test.ct.infrastructure.java.metrics.MetricsCst;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class Graph
{
	/**
	 * Keys compare by unique name, so two vertices with the same unique name share one entry.
	 */
	private Map headNodesMap= new TreeMap();
	public Graph() {}

	public void insertVertex(Vertex v)
	{
		// Replaces any existing successor list with an empty one, dropping edges already added
		// from v.
		headNodesMap.put(v, new LinkedList());
	}

	/**
	 * Null ends are ignored and a repeated edge is skipped, so numberOfEdges counts distinct
	 * edges.
	 */
	public void insertEdge(Vertex v, Vertex w)
	{
		if ((v == null) || (w == null)) return;
		Object aux= headNodesMap.get(v);
		if (aux == null)
		{
			LinkedList neighbors= new LinkedList();
			neighbors.add(w);
			headNodesMap.put(v, neighbors);
		}
		else
		{
			LinkedList neighbors= (LinkedList) aux;
			if (neighbors.contains(w)) return;
			
			neighbors.add(w);
		}
	}

	public void deleteVertex(Vertex vertex)
	{
		
	}

	public void deleteEdge(Vertex v, Vertex w)
	{
	
	}

	public boolean isEmpty()
	{
		return headNodesMap.isEmpty();
	}

	/**
	 * A vertex without a key gets a new empty list, so changes made to that list are not kept.
	 */
	public LinkedList getAdjacentVertex(Vertex vertex)
	{
		Object result= headNodesMap.get(vertex);
		if (result != null)
			return (LinkedList) result;
		return new LinkedList();
	}

	public Set getVertices()
	{
		return headNodesMap.keySet();
	}

	//devuelve el vertice asociado con el nombre pasado como parametro
	public Vertex findVertex(String vertexName)
	{
		// Linear scan returning the first vertex, in unique-name order, whose display name equals
		// vertexName.
		Iterator it= getVertices().iterator();
		
		while (it.hasNext())
		{
			Vertex aux= (Vertex) it.next();
			int res= aux.getName().compareTo(vertexName);			
			if (res == 0) return aux; 
		}
		return null;
	}
	
	/**
	 * Compares each vertex's associated object with equals, returning the first match in key
	 * order.
	 */
	public Vertex findVertex(Object associatedType)
	{
		Iterator it= getVertices().iterator();
		
		while (it.hasNext())
		{
			Vertex aux= (Vertex) it.next();
			if (aux.getAssociatedObject().equals(associatedType))
				return aux;
		}
		return null;
	}
	//retorna un grafo transpuesto A^T del grafo original A dado que A= (V,E)
	public Graph transpose()
	{
		// Each edge v->w becomes w->v; the result's keys are only vertices with an incoming edge
		// here, e.g. A->B transposes to a graph whose only key is B.
		Graph aux= new Graph();
		Set mapEntries= headNodesMap.entrySet();
		Iterator it= mapEntries.iterator();
		Map.Entry entry= null;
		LinkedList list= null;
		Vertex v2= null;
		while (it.hasNext())
		{
			//entrada de la escructura del map
			entry= (Map.Entry) it.next();
			//obtiene el vertice origen de entrada
			v2= (Vertex) entry.getKey();
			//obtiene la lista de vertices adyacentes
			list= (LinkedList) entry.getValue();
			Iterator adyacentes= list.iterator();
			while (adyacentes.hasNext())
			{
				//inserta una arista con orientacion contraria
				aux.insertEdge((Vertex) adyacentes.next(), v2);
			}
		}
		return aux;		
	}
	
	//imprime el grafo en la salida estandar
	public void printGraph()
	{
		Set mapEntries= headNodesMap.entrySet();
		Iterator it= mapEntries.iterator();
		Map.Entry entry= null;
		LinkedList list= null;
		Vertex v2= null;
		while (it.hasNext())
		{
			//entrada de la escructura del map
			entry= (Map.Entry) it.next();
			//obtiene el vertice origen de entrada
			v2= (Vertex) entry.getKey();
			System.out.print(v2.getName());
			System.out.print(" -> ");
			//obtiene la lista de vertices adyacentes
			list= (LinkedList) entry.getValue();
			Iterator adyacentes= list.iterator();
			while (adyacentes.hasNext())
			{
				System.out.print(((Vertex)adyacentes.next()).getName());
				System.out.print(" ");
			}
			System.out.println("");
		}
		System.out.println("\n");
	}
	
	
	/**
	 * Groups names by level text in a Hashtable, so levels print in no set order; names containing
	 * a space are bracketed.
	 */
	public void printByLevel()
	{
		System.out.println("\n");
		Iterator it=  getVertices().iterator();
		Map map= new Hashtable();
		while (it.hasNext())
		{
			Vertex v= (Vertex) it.next();
			String level= v.getMetricValue(MetricsCst.LEVEL_KEY) + "";
			String name= v.getName();
			int index= name.indexOf(' ');
			if (index != -1)
			{
				name= "[" + name + "]";
			}
			List list= (List) map.get(level);
			if (list == null)
			{
				list= new ArrayList();
			}
			list.add(name);
			map.put(level, list);
		}
		
		it= map.keySet().iterator();
		while (it.hasNext())
		{
			String key= (String) it.next();
			List lastList= (List)  map.get(key);
			System.out.println("Level " + key + ": " + lastList.size() + " classe(s)");
			String aux= new String();
			Iterator it2= lastList.iterator();
			while (it2.hasNext())
			{
				aux+= ((String) it2.next()) + " ";
			}
			aux.substring(0, aux.lastIndexOf(' '));
			System.out.println("\t" + aux + "\n");
		}
		System.out.println();
	}
	
	/**
	 * Sums the sizes of all successor lists.
	 */
	public int numberOfEdges()
	{
		Set mapEntries= headNodesMap.entrySet();
		Iterator it= mapEntries.iterator();
		Map.Entry entry= null;
		LinkedList lista= null;
		int cont= 0;
		
		while (it.hasNext())
		{	
			entry= (Map.Entry) it.next();
			//retorna la lista de vertices
			lista= (LinkedList) entry.getValue();
			cont= cont+ lista.size();
		}
		return cont;
	}
	
	public int numberOfVertex()
	{
		return headNodesMap.size();
	}
} //end class Graph
