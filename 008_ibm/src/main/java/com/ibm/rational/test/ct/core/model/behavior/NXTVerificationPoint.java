/*
 * Joins the action, expandable and valued-element contracts into one type that declares no members
 * of its own.
 */
package com.ibm.rational.test.ct.core.model.behavior;

import com.ibm.rational.test.ct.core.model.data.NXTValuedElement;

public interface NXTVerificationPoint extends NXTAction, NXTExpandable, NXTValuedElement {
}
