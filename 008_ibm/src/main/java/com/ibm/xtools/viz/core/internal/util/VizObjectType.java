package com.ibm.xtools.viz.core.internal.util;

import com.ibm.xtools.common.core.internal.util.PropertiesConfigurationManager;
import com.ibm.xtools.emf.msl.internal.MObjectType;

/**
 * ObjectType information for service contracts supported by Vizualization adapters. 
 */

public class VizObjectType extends MObjectType
{
    private VizObjectType(String name) {
        super(name);
    }
    	
    /**
     * The type name is read from the plugin's configuration properties when the class is
     * initialized.
     */
    public static final VizObjectType VISUALIZATION = new VizObjectType(PropertiesConfigurationManager.getString("com.ibm.xtools.viz.core", "VizObjectType")); //$NON-NLS-1$ //$NON-NLS-2$
}
