package com.ibm.rational.test.ct.core.model.behavior;

import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

/**
 * Model interface
 * 
 */
public interface NXTTimerVerificationPoint extends NXTAction, NXTExpandable, NXTValuedElement {
  
}
