/*
 * Groups values under keys. addObject appends a value to the key's list and skips values already
 * there by equals, getList creates lists on demand, and print writes each key with its list.
 */
package com.ibm.xtools.comparemerge.emf.internal.util;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ObjectToListMap
	implements Printable
{
	private Map objectToListMap = new HashMap();

	/**
	 * @return Returns the objectToListMap.
	 */
	public Map getMap()
	{
		// Returns the live backing map, so changes made through it skip the null and duplicate
		// checks.
		return objectToListMap;
	}

	public void addObject(Object key, Object value)
	{
		Assert.isNotNull(key, "Null object 1");
		Assert.isNotNull(value, "Null object 2");
		List list = getList(key);
		// The duplicate test scans the whole list, so adding n values to one key takes quadratic
		// time.
		if (!list.contains(value))
		{
			list.add(value);
		}
	}

	/**
	 * Returns the list for the key, creating and storing an empty one if there is none.
	 */
	public List getList(Object key)
	{
		Assert.isNotNull(key, "Null object 1");
		List list = (List) objectToListMap.get(key);
		if (list == null)
		{
			list = new ArrayList();
			// A plain read also stores an empty list, which print then shows as key->[].
			objectToListMap.put(key, list);
		}
		return list;
	}

	public void print(PrintStream out)
	{
		for (Iterator i = objectToListMap.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry entry = (Map.Entry) i.next();
			out.print(entry.getKey());
			out.print("->");
			out.println(entry.getValue());
		}
	}
}
