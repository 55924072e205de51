/*
 * Maps JDT DOM primitive type codes to vizrefs that keep only the keyword under the name property,
 * and maps them back. With no supporting refs, the name and the qualified name are the same
 * string.
 */
package com.ibm.xtools.viz.j2se.internal.vizrefhandlers;

import com.ibm.xtools.viz.core.internal.vizref.IVizRefHandler;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import org.eclipse.jdt.core.dom.PrimitiveType;

public class PrimitiveTypeVizRefHandler
        implements IVizRefHandler {
    public static final String VIZREF_HANDLER_ID = "jprimtype"; //$NON-NLS-1$

    public static final String TYPE_NAME = "name"; //$NON-NLS-1$

    private static PrimitiveTypeVizRefHandler instance;

    public PrimitiveTypeVizRefHandler() {
    	instance = this;
    }

    public static PrimitiveTypeVizRefHandler getInstance() {
    	return (instance != null) ? instance : new PrimitiveTypeVizRefHandler();
    }

    public VizRef createVizRef(Object psmElement) {
        PrimitiveType.Code type = (PrimitiveType.Code) psmElement;
        VizRef vr = new VizRef(VIZREF_HANDLER_ID);
        // Code.toString gives the keyword, for example "int", which PrimitiveType.toCode accepts
        // on resolution.
        vr.setProperty(TYPE_NAME, type.toString());
        return vr;
    }

    public Object resolveToPSMElement(VizRef vr) {
        // toCode returns null for a string that is not a primitive type keyword.
        return PrimitiveType.toCode(vr.getProperty(TYPE_NAME));
    }

    public Object getInfo(VizRef vr, String infoName) {
        if ("Name".equals(infoName)) { //$NON-NLS-1$ 
            return vr.getProperty(TYPE_NAME);
        } else if ("QualifiedName".equals(infoName)) { //$NON-NLS-1$ 
            return vr.getProperty(TYPE_NAME);
        } else
            return null;
    }
}
