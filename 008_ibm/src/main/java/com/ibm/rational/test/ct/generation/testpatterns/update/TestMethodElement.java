package com.ibm.rational.test.ct.generation.testpatterns.update;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree of an existing test script: a test method (or the script itself, as root)
 * and the calls or test methods under it.
 */
public class TestMethodElement
{
	private String name;
	private List   children = new ArrayList();

	public TestMethodElement(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Adds a child: a {@link TestMethodElement} or a test method call.
	 */
	public void addChildren(Object child)
	{
		children.add(child);
	}

	public Object[] getChildren()
	{
		// Returns a new array, so callers cannot change the children through it.
		return children.toArray();
	}

	public String toString()
	{
		// The tree label is the name.
		return name;
	}
}
