package com.ibm.rational.test.ct.execution.runtime.vc;

/**
 * This is the base interface for all entities of the ct model.
 * <br>Each of the model element must implement this interface.
 */
public interface IModelElement
{
}
