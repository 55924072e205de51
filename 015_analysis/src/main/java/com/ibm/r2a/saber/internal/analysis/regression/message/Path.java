package com.ibm.r2a.saber.internal.analysis.regression.message;

import java.util.ArrayList;
import java.util.List;

/**
 * One control flow path, holding an ordered list of edges and an optional modification point.
 */
public class Path {
    private String id;
    /**
     * Starts empty, so a path with no edges adds nothing to Message.getAllEdges.
     */
    private List edgeList = new ArrayList();
    private ModificationPointInfo mInfo;

    private static final String copyright = "Copyright (c) 2000-2004 Example Vendor. Licensed Program Material. All Rights Reserved.";
    
    /**
     * Getter method for mInfo.
     * @return ModificationPointInfo
     */
    public ModificationPointInfo getMInfo()
    {
        return mInfo;
    }
    
    /**
     * Setter method for mInfo.
     * @param newValue - ModificationPointInfo
     */
    public void setMInfo(ModificationPointInfo newValue)
    {
        this.mInfo = newValue;
    }
/**
 * Getter method for edgeList.
 * @return List
 */
public List getEdgeList()
{
	return edgeList;
}

/**
 * Setter method for edgeList.
 * @param newValue - List
 */
public void setEdgeList(List newValue)
{
	// The given list is stored as it is, so the caller and this path share it.
	this.edgeList = newValue;
}

/**
 * Getter method for id.
 * @return String
 */
public String getId()
{
	return id;
}

/**
 * Setter method for id.
 * @param newValue - String
 */
public void setId(String newValue)
{
	this.id = newValue;
    
}
}
