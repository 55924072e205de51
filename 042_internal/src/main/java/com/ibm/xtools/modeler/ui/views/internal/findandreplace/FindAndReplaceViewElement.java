package com.ibm.xtools.modeler.ui.views.internal.findandreplace;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;
import com.ibm.xtools.modeler.internal.utils.FoundElement;

public class FindAndReplaceViewElement
		extends BaseViewerElement
{

	static Class eObjectClass;

	/**
	 * Creates a new Find And Replace view element.
	 * 
	 * @param element
	 *            The element that this viewer element wraps; must not be <code>null</code>.
	 */
	public FindAndReplaceViewElement(Object element)
	{
		super(element);
	}

	/**
	 * @param adapter
	 *            the adapter class to look up.
	 * @return a lookup of the adapter.
	 */
	public Object getAdapter(Class adapter)
	{
		// The EObject class is looked up by name once and cached in the static field. Two threads
		// racing here at worst repeat the lookup.
		Class c = eObjectClass;
		if (c == null)
		{
			try
			{
				c = Class.forName("org.eclipse.emf.ecore.EObject"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
			eObjectClass = c;
		}
		// Only wrapped FoundElements adapt to EObject, by returning their getElement(). Every
		// other request goes to the base lookup.
		if (adapter == c && getElement() instanceof FoundElement)
		{
			return ((FoundElement) getElement()).getElement();
		}
		else
		{
			return super.getAdapter(adapter);
		}
	}
}
