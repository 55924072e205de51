package com.ibm.xtools.comparemerge.msl.internal.utils;

import com.ibm.xtools.comparemerge.ui.internal.utils.IContentDescriptor;

/**
 * An interface which extends {@link IContentDescriptor} to add
 * diagram specific information
 * 
 */
public interface IDiagramContentDescriptor
	extends IContentDescriptor {

}
