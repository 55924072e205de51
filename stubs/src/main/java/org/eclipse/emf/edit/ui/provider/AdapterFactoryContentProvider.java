/*
 * Stands in for org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider (EMF edit UI, not
 * served): a JFace tree content provider and property source provider that asks the item providers
 * of an adapter factory (IStructuredItemContentProvider, ITreeItemContentProvider, IItemPropertySource)
 * and refreshes its viewer when the factory notifies a change.
 */
package org.eclipse.emf.edit.ui.provider;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.IPropertySourceProvider;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Content provider that delegates to the item providers of an adapter factory.
 */
public class AdapterFactoryContentProvider implements ITreeContentProvider, IPropertySourceProvider,
	INotifyChangedListener {

	protected AdapterFactory adapterFactory;

	protected Viewer viewer;

	public AdapterFactoryContentProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).addListener(this);
		}
	}

	public AdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
	}

	public Object[] getElements(Object object) {
		IStructuredItemContentProvider provider = (IStructuredItemContentProvider) adapt(object,
			IStructuredItemContentProvider.class);
		return toArray(provider == null ? null : provider.getElements(object));
	}

	public Object[] getChildren(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapt(object, ITreeItemContentProvider.class);
		return toArray(provider == null ? null : provider.getChildren(object));
	}

	public boolean hasChildren(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapt(object, ITreeItemContentProvider.class);
		return provider != null && provider.hasChildren(object);
	}

	public Object getParent(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapt(object, ITreeItemContentProvider.class);
		return provider == null ? null : provider.getParent(object);
	}

	/** Returns a property source on the object's IItemPropertySource, or null if it has none. */
	public IPropertySource getPropertySource(Object object) {
		if (object instanceof IPropertySource) {
			return (IPropertySource) object;
		}
		IItemPropertySource source = (IItemPropertySource) adapt(object, IItemPropertySource.class);
		return source == null ? null : new ItemPropertySource(object, source);
	}

	/** Refreshes the viewer, in the UI thread, when an object of the factory changes. */
	public void notifyChanged(Notification notification) {
		// Any notification refreshes the whole viewer in this stub, whereas EMF's provider acts
		// only on IViewerNotification notifications and refreshes just the elements they name.
		final Viewer current = viewer;
		if (current != null && current.getControl() != null && !current.getControl().isDisposed()) {
			current.getControl().getDisplay().asyncExec(new Runnable() {
				public void run() {
					if (!current.getControl().isDisposed()) {
						current.refresh();
					}
				}
			});
		}
	}

	public void dispose() {
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).removeListener(this);
		}
		viewer = null;
	}

	private Object adapt(Object object, Class type) {
		return adapterFactory == null || object == null ? null : adapterFactory.adapt(object, type);
	}

	private static Object[] toArray(Collection collection) {
		return (collection == null ? Collections.EMPTY_LIST : collection).toArray();
	}

	/**
	 * Property source on an item property source: one descriptor per item property descriptor, with
	 * its id, name, category, description and labels.
	 */
	static class ItemPropertySource implements IPropertySource {

		private final Object object;

		private final IItemPropertySource source;

		ItemPropertySource(Object object, IItemPropertySource source) {
			this.object = object;
			this.source = source;
		}

		public Object getEditableValue() {
			return source.getEditableValue(object);
		}

		public IPropertyDescriptor[] getPropertyDescriptors() {
			List itemDescriptors = source.getPropertyDescriptors(object);
			IPropertyDescriptor[] result = new IPropertyDescriptor[itemDescriptors == null ? 0 : itemDescriptors.size()];
			for (int i = 0; i < result.length; i++) {
				final IItemPropertyDescriptor item = (IItemPropertyDescriptor) itemDescriptors.get(i);
				// This is a plain JFace descriptor, which creates no cell editor, so every
				// property shows read-only, and it carries no filter flags or help context ids.
				// EMF's PropertyDescriptor builds cell editors from the item descriptor.
				PropertyDescriptor descriptor = new PropertyDescriptor(item.getId(object), item.getDisplayName(object));
				descriptor.setCategory(item.getCategory(object));
				descriptor.setDescription(item.getDescription(object));
				// This gives text only, whereas EMF's descriptor label provider also shows the
				// item label provider's image.
				descriptor.setLabelProvider(new LabelProvider() {
					public String getText(Object value) {
						IItemLabelProvider labels = item.getLabelProvider(object);
						return labels != null ? labels.getText(value) : value == null ? "" : value.toString(); //$NON-NLS-1$
					}
				});
				result[i] = descriptor;
			}
			return result;
		}

		private IItemPropertyDescriptor find(Object id) {
			return source.getPropertyDescriptor(object, id);
		}

		public Object getPropertyValue(Object id) {
			IItemPropertyDescriptor item = find(id);
			Object value = item == null ? null : item.getPropertyValue(object);
			return value instanceof IItemPropertySource ? ((IItemPropertySource) value).getEditableValue(object) : value;
		}

		public boolean isPropertySet(Object id) {
			IItemPropertyDescriptor item = find(id);
			return item != null && item.isPropertySet(object);
		}

		public void resetPropertyValue(Object id) {
			IItemPropertyDescriptor item = find(id);
			if (item != null) {
				item.resetPropertyValue(object);
			}
		}

		public void setPropertyValue(Object id, Object value) {
			IItemPropertyDescriptor item = find(id);
			if (item != null) {
				item.setPropertyValue(object, value);
			}
		}
	}
}
