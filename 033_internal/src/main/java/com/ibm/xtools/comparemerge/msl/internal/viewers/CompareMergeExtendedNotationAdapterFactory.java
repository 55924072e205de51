/*
 * Uses the same shared label adapter scheme as the EObject factory, but keyed to the notation
 * model. isFactoryForType accepts notation package or factory instances and the IItemLabelProvider
 * class, which is looked up by name once and cached in a static field. adapt returns the one
 * adapter created with this factory for every notifier and type.
 */
package com.ibm.xtools.comparemerge.msl.internal.viewers;

import com.ibm.xtools.notation.impl.NotationFactoryImpl;
import com.ibm.xtools.notation.impl.NotationPackageImpl;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;

public class CompareMergeExtendedNotationAdapterFactory
		extends AdapterFactoryImpl {

	CompareMergeExtendedItemLabelAdapter cache = new CompareMergeExtendedItemLabelAdapter(
		this);
	
	static Class labelProviderClass;

	public boolean isFactoryForType(Object type) {
        if (!(type instanceof NotationPackageImpl) && !(type instanceof NotationFactoryImpl))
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

          // Notation package and factory instances never reach this test. Any other object is
          // accepted only if it is exactly the provider Class object.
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
