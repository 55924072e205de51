/*
 * Builds a decorating label provider whose base provider gets images from IconService and text
 * from ParserService, passing each element as an IAdaptable; the workbench decorator manager then
 * adds registered decorations. Elements that are not IAdaptable get no image and empty text.
 */
package com.ibm.xtools.common.core.internal.viewers.explorer;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

/**
 * Provides a default implementation of a LabelProvider based on
 * adapters.
 * 
 */
public class LabelProviderAdapter
		extends DecoratingLabelProvider {

	public LabelProviderAdapter() {
		// The base provider must come from a static method because it is built inside the super
		// call, before the instance exists.
		super(createLabelProvider(),
		/* decorator manager that can be extended by registered label decorators */
		PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator());
	}

	private static ILabelProvider createLabelProvider() {
		return new LabelProvider() {

			public Image getImage(Object element) {
				if(!(element instanceof IAdaptable)) {
					return null;
				}
				return IconService.getInstance().getIcon((IAdaptable) element);
			}

			public String getText(Object element) {
				// Both services take only IAdaptable, so other elements get empty text without
				// calling ParserService.
				if(!(element instanceof IAdaptable)) {
					return ""; //$NON-NLS-1$
				}

				return ParserService.getInstance().getPrintString(
					(IAdaptable) element);
			}
		};
	}
}
