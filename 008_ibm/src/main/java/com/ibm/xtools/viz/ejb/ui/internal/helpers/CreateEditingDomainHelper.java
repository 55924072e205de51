/*
 * Builds EMF editing domains that share an EJB edit model's command stack, so commands run through
 * the domain land on that model's stack. One variant composes item-provider adapter factories for
 * EJB, common editor and application objects. The other uses an anonymous factory that adapts
 * nothing.
 */
package com.ibm.xtools.viz.ejb.ui.internal.helpers;

import com.ibm.etools.application.provider.ApplicationItemProviderAdapterFactory;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.provider.EjbItemProviderAdapterFactory;
import com.ibm.etools.ejb.ui.providers.CommonItemProviderAdapterFactoryForEJBEditor;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;

public class CreateEditingDomainHelper
{
	/**
	 * Fresh factories are made on every call. The array order matters, because
	 * ComposedAdapterFactory asks its delegates in sequence and the first factory that supports a
	 * type wins.
	 */
	static public EditingDomain createEditingDomain(final EJBEditModel editModel)
	{
		EjbItemProviderAdapterFactory itemAdapterFactory = new EjbItemProviderAdapterFactory();
		ApplicationItemProviderAdapterFactory applicationItemAdapterFactory = new ApplicationItemProviderAdapterFactory();
		CommonItemProviderAdapterFactoryForEJBEditor commonItemAdapterFactory = new CommonItemProviderAdapterFactoryForEJBEditor();

		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(
				new AdapterFactory[]
				{ itemAdapterFactory, commonItemAdapterFactory, applicationItemAdapterFactory });

		// editModel must be non-null, since its command stack is read here.
		return new AdapterFactoryEditingDomain(adapterFactory, editModel.getCommandStack() );
	}

	/* Always returns an EditingDomain, backed by an adapter factory
	 * that adapts nothing.
	 */
	public static EditingDomain createDefaultEditingDomain(
			final EJBEditModel editModel)
	{
		// A simple anonymous factory which produces nothing
		AdapterFactory dummyFactory =  new AdapterFactory()
		{
			// Returning false for every type means a composed lookup never picks this factory. The
			// adapt methods likewise return null, and adaptAllNew does nothing.
			public boolean isFactoryForType(Object type) {
				return false;
			}

			public Object adapt(Object object, Object type) {
				return null;
			}
			public Adapter adapt(Notifier notifier, Object type) {
				return null;
			}
			public Adapter adaptNew(Notifier notifier, Object type) {
				return null;
			}
			public void adaptAllNew(Notifier notifier) {
			}
		};
		
		// Uses the same command stack as createEditingDomain, so undo history goes to the edit
		// model whichever variant is used.
		return new AdapterFactoryEditingDomain(dummyFactory, editModel.getCommandStack() );
	}

}
