package com.ibm.xtools.common.ui.internal.viewers;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.common.core.internal.services.parser.ParserService;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels elements with the icon service's icon and the parser service's
 * string; an element that is not adaptable is wrapped in an adaptable that
 * adapts to its own class.
 */
public class CommonLabelProvider extends LabelProvider {

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		// A null element gets no image, and the icon service is not asked.
		return element == null ? null : IconService.getInstance().getIcon(adapt(element));
	}

	/**
	 * Answers the parser service's string, else the element's own.
	 *
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		if (element == null) {
			return ""; //$NON-NLS-1$
		}
		String text = ParserService.getInstance().getPrintString(adapt(element));
		// When the parser service has no string, the element's own toString is used.
		return text != null ? text : String.valueOf(element);
	}

	private static IAdaptable adapt(final Object element) {
		if (element instanceof IAdaptable) {
			return (IAdaptable) element;
		}
		// The wrapper adapts only to types the element is an instance of, giving back the element
		// itself. A wrapped String adapts to String and Object, and to anything else it gives
		// null.
		return new IAdaptable() {

			public Object getAdapter(Class adapter) {
				return adapter.isInstance(element) ? element : null;
			}
		};
	}
}
