package com.ibm.rational.test.ct.core.model.behavior;

import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

/**
 * Model interface
 * 
 */
public interface NXTInitializationPoint extends NXTAction, NXTExpandable, NXTValuedElement {
    
}
