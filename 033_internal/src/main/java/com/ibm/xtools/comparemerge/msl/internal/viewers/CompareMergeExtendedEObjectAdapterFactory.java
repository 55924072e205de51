/*
 * Answers EMF adapter requests with one shared label adapter. isFactoryForType accepts any EObject
 * and the IItemLabelProvider class. That class is loaded by name the first time it is needed and
 * kept in a static field. adapt then returns the same adapter whatever the notifier or type.
 */
package com.ibm.xtools.comparemerge.msl.internal.viewers;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class CompareMergeExtendedEObjectAdapterFactory
		extends AdapterFactoryImpl {

	CompareMergeExtendedItemLabelAdapter cache = new CompareMergeExtendedItemLabelAdapter(
		this);
	
	static Class labelProviderClass;

	/**
	 * Example: an EObject returns true at once. String.class loads the provider class if needed,
	 * is not identical to it, and returns false.
	 */
	public boolean isFactoryForType(Object type) {
        if (!(type instanceof EObject))
        {
          Class labelProviderClass = this.labelProviderClass;
          if (labelProviderClass == null)
          {
            try
            {
              labelProviderClass =
                this.labelProviderClass =
                Class.forName("org.eclipse.emf.edit.provider.IItemLabelProvider");
            }
            catch (ClassNotFoundException exception)
            {
              throw new NoClassDefFoundError(exception.getMessage());
            }
          }

          if (type != labelProviderClass)
          {
            return false;
          }
        }

		return true;
	}
	
	/**
	 * @see org.eclipse.emf.common.notify.AdapterFactory#adapt(org.eclipse.emf.common.notify.Notifier,
	 *      java.lang.Object)
	 */
	public Adapter adapt(Notifier notifier, Object type) {

		return cache;
	}

}
