/*
 * Groups style objects in a map under a context ID, and names one map key as the default font
 * entry, which is looked up on demand.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.util;

import java.util.Map;
import java.util.TreeMap;

public class DataViewerStyleContext 
{
    
    String contextID;
    Map    styleObjects;
    String defaultFontID;

    public DataViewerStyleContext(String styleContextID, String defFontID)
    {
        super();
        
        this.contextID     = styleContextID;
        this.defaultFontID = defFontID;
        // A TreeMap keeps its keys sorted, so they must be mutually comparable; setStyleObjects
        // can later swap in any Map, or null.
        this.styleObjects  = new TreeMap();
    }

    public String getContextID() 
    {
        return contextID;
    }

    public void setContextID(String contextID) 
    {
        this.contextID = contextID;
    }
    
    public Map getStyleObjects() 
    {
        return styleObjects;
    }
    public void setStyleObjects(Map styleObjects) 
    {
        this.styleObjects = styleObjects;
    }
    
    public IStyleObject getDefaultStyleObject()
    {
        // A null or empty map gives null; otherwise the entry under defaultFontID is cast, so a
        // value that is not an IStyleObject throws ClassCastException.
        if (styleObjects == null || styleObjects.isEmpty())
        {
            return null;
        }
        
        return (IStyleObject)styleObjects.get(defaultFontID);
    }
}
