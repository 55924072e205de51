package com.ibm.rational.test.ct.infrastructure.ui.metrics.providers;

import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Graph;
import com.ibm.rational.test.ct.infrastructure.java.metrics.graph.Vertex;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Shows a dependency graph of the classes under test as a tree: the roots are all its vertices,
 * sorted, and the children of a vertex are the vertices it depends on.
 */
public class GraphTreeContentProvider implements ITreeContentProvider
{
	private Graph graph;

	public Object[] getElements(Object inputElement)
	{
		// Any input other than a graph shows an empty tree.
		if (!(inputElement instanceof Graph))
			return new Object[0];
		Object[] vertices = ((Graph) inputElement).getVertices().toArray();
		// The vertices are sorted in natural order, so they must be Comparable with each other or
		// this throws ClassCastException.
		Arrays.sort(vertices);
		return vertices;
	}

	public Object[] getChildren(Object parentElement)
	{
		// Children come from the graph kept by inputChanged, not from the element passed in, so
		// there are none until an input is set.
		if (graph == null || !(parentElement instanceof Vertex))
			return new Object[0];
		List adjacent = graph.getAdjacentVertex((Vertex) parentElement);
		return adjacent == null ? new Object[0] : adjacent.toArray();
	}

	public Object getParent(Object element)
	{
		// No parent is known, so the viewer cannot find the path to an element by itself.
		return null;
	}

	public boolean hasChildren(Object element)
	{
		return getChildren(element).length > 0;
	}

	public void dispose()
	{
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
	{
		graph = newInput instanceof Graph ? (Graph) newInput : null;
	}
}
