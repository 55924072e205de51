package com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes;

/**
 * Pair of an index and its value
 */
public class IndexValuePair
{
	/**
	 * Starts at -1 as a "no index" marker, but the constructor always overwrites it.
	 */
	private int idx = -1 ;
	private Object val = null;

	/**
	 * Holds an index with its value; the value may be null.
	 */
	public IndexValuePair(int idx, Object val)
	{
		this.idx = idx;
		this.val = val ;
	}

	public int  getIdx()
	{
		return idx ;
	}

	public Object getVal()
	{
		return val ;
	}


}
