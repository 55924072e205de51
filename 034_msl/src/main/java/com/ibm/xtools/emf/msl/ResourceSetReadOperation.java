package com.ibm.xtools.emf.msl;

/**
 * An operation on a resource set that does not modify the contents of the resource set.
 * 
 * @noextend This class is not intended to be subclassed by clients.
 */
public abstract class ResourceSetReadOperation
		extends ResourceSetOperation {
}
