/*
 * Maps a pair of keys to a value through nested maps. getMap creates the inner map for the first
 * key on demand, and setObject and getObject use it for the second key.
 */
package com.ibm.xtools.comparemerge.emf.internal.util;

import java.util.HashMap;
import java.util.Map;

public class ObjectToObjectToObjectMap
{
	private Map objectToObjectToObjectMap = new HashMap();

	/**
	 * @return Returns the objectToObjectToObjectMap.
	 */
	public Object getMap()
	{
		// Returns the live outer map typed as Object, so callers must cast it.
		return objectToObjectToObjectMap;
	}

	public Map getMap(Object key)
	{
		Assert.isNotNull(key, "Null object 1");
		Map map = (Map) objectToObjectToObjectMap.get(key);
		if (map == null)
		{
			map = new HashMap();
			objectToObjectToObjectMap.put(key, map);
		}
		return map;
	}
	
	public void setObject(Object key1, Object key2, Object value)
	{
		Assert.isNotNull(key1, "Null object 1");
		Assert.isNotNull(key2, "Null object 2");
		Map map = getMap(key1);
		map.put(key2, value);
	}

	public Object getObject(Object key1, Object key2)
	{
		Assert.isNotNull(key1, "Null object 1");
		Assert.isNotNull(key2, "Null object 2");
		// A read for an unseen key1 still creates and stores an empty inner map.
		Map map = getMap(key1);
		return map.get(key2);
	}
}
