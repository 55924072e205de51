package com.ibm.r2a.internal.engine.tagcondition.iterator.impl;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * <p>
 * Iterator used to traverse a document balise childs. Take into account only the balises childs and
 * not other document node element.
 * </p>
 */
public final class ChildDocumentTraversal implements Iterator
{
	public ChildDocumentTraversal(Node o)
	{
		root = o;
		// Children are snapshotted once at construction, so later DOM changes under root are not
		// seen by this iterator.
		process(o.getChildNodes());
		index = 0;
	}

	private void process(NodeList nodes)
	{
		for (int i = 0; i < nodes.getLength(); i++)
		{
			// Text nodes are dropped; every other node type, comments included, is kept in
			// document order.
			if (!(nodes.item(i) instanceof Text))
			{
				nodeList.add(nodes.item(i));
			}
		}
	}

	public boolean hasNext()
	{
		return index < nodeList.size();
	}

	public Object next()
	{
		// Past the end, the Vector throws ArrayIndexOutOfBoundsException rather than
		// NoSuchElementException.
		return nodeList.get(index++);

	}

	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	private Node root = null;
	private List nodeList = new Vector();
	private int index = 0;
}
