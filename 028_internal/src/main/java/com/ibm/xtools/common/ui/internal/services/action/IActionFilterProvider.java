package com.ibm.xtools.common.ui.internal.services.action;

import com.ibm.xtools.common.core.service.IProvider;

import org.eclipse.ui.IActionFilter;

/**
 * A provider of action filter attributes to the action filter service.
 */
public interface IActionFilterProvider extends IProvider, IActionFilter {
	// testAttribute comes from IActionFilter
}
