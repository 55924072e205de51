package com.ibm.rational.test.ct.execution.runtime.vc.manager;

import com.ibm.rational.test.ct.execution.runtime.vc.IModelElement;

import java.util.Vector;

/**
 * 
 * The class that represents an array of data.
 */

public class ArrayInfo extends Vector implements IModelElement {
}
