package com.ibm.xtools.common.core.util;

import org.eclipse.core.runtime.IAdaptable;

/**
 * A selectable element that adapts to the objects it stands for.
 */
public interface IAdaptableSelection extends IAdaptable {
	// marks an adaptable that can be selected
}
