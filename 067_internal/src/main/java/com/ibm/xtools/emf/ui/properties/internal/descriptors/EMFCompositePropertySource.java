package com.ibm.xtools.emf.ui.properties.internal.descriptors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

import com.ibm.xtools.common.ui.services.properties.ICompositePropertySource;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.ui.properties.internal.l10n.EMFPropertiesResourceManager;

/**
 * The properties of a model element as its EMF item property source gives
 * them, in one category, together with the properties of the sources added
 * to it. Changes run as undoable write operations.
 */
public class EMFCompositePropertySource
	implements ICompositePropertySource {

	private final Object object;

	private final IItemPropertySource itemPropertySource;

	private final String category;

	private final List addedSources = new ArrayList();

	/** Descriptor of each property id, built on first use. */
	private Map descriptors;

	/** The source of each property id of an added source. */
	private final Map sourcesById = new HashMap();

	/**
	 * @param object the element
	 * @param itemPropertySource gives its properties
	 * @param category the category of its properties
	 */
	public EMFCompositePropertySource(Object object, IItemPropertySource itemPropertySource, String category) {
		this.object = object;
		this.itemPropertySource = itemPropertySource;
		this.category = category;
	}

	/**
	 * @return the element
	 */
	public Object getObject() {
		return object;
	}

	/**
	 * @return the category of its properties
	 */
	public String getCategory() {
		return category;
	}

	public void addPropertySource(IPropertySource source) {
		addedSources.add(source);
		// Dropping the cache makes the next lookup rebuild the descriptors and the id-to-source
		// map, now including this source.
		descriptors = null;
	}

	/**
	 * @param itemPropertyDescriptor an item property descriptor of the element
	 * @return the property sheet's descriptor of the property, or
	 *         <code>null</code> to leave the property out
	 */
	protected IPropertyDescriptor newPropertyDescriptor(IItemPropertyDescriptor itemPropertyDescriptor) {
		// A subclass may return null to leave the property out. If it returns any other kind of
		// descriptor, that property reads as null unless an added source serves its id.
		return new EMFCompositeSourcePropertyDescriptor(object, itemPropertyDescriptor, category);
	}

	public Object getEditableValue() {
		return itemPropertySource.getEditableValue(object);
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		// The item provider's properties come first in its own order, then those of the added
		// sources in the order they were added.
		return (IPropertyDescriptor[]) getDescriptors().values().toArray(new IPropertyDescriptor[0]);
	}

	public Object getPropertyValue(Object id) {
		// getDescriptors must run before sourcesById is read, because it is what fills that map.
		Object descriptor = getDescriptors().get(id);
		// When an added source gives the same id as an item property, its descriptor has replaced
		// the EMF one, so the added source answers.
		if (descriptor instanceof EMFCompositeSourcePropertyDescriptor) {
			return ((EMFCompositeSourcePropertyDescriptor) descriptor).getPropertyValue();
		}
		IPropertySource source = (IPropertySource) sourcesById.get(id);
		return source == null ? null : source.getPropertyValue(id);
	}

	public boolean isPropertySet(Object id) {
		Object descriptor = getDescriptors().get(id);
		if (descriptor instanceof EMFCompositeSourcePropertyDescriptor) {
			return ((EMFCompositeSourcePropertyDescriptor) descriptor).isPropertySet();
		}
		IPropertySource source = (IPropertySource) sourcesById.get(id);
		return source != null && source.isPropertySet(id);
	}

	public void resetPropertyValue(final Object id) {
		change(id, new MRunnable() {

			public Object run() {
				// The descriptor is looked up inside the write operation, so the change acts on
				// what is current at that moment.
				Object descriptor = getDescriptors().get(id);
				if (descriptor instanceof EMFCompositeSourcePropertyDescriptor) {
					((EMFCompositeSourcePropertyDescriptor) descriptor).resetPropertyValue();
				} else if (sourcesById.containsKey(id)) {
					((IPropertySource) sourcesById.get(id)).resetPropertyValue(id);
				}
				return null;
			}
		});
	}

	public void setPropertyValue(final Object id, final Object value) {
		change(id, new MRunnable() {

			public Object run() {
				Object descriptor = getDescriptors().get(id);
				if (descriptor instanceof EMFCompositeSourcePropertyDescriptor) {
					((EMFCompositeSourcePropertyDescriptor) descriptor).setPropertyValue(value);
				} else if (sourcesById.containsKey(id)) {
					((IPropertySource) sourcesById.get(id)).setPropertyValue(id, value);
				}
				return null;
			}
		});
	}

	/**
	 * Runs a change of a property as a write operation in an undo interval
	 * named after the property.
	 */
	private void change(Object id, final MRunnable runnable) {
		IPropertyDescriptor descriptor = (IPropertyDescriptor) getDescriptors().get(id);
		// If the id has no descriptor, the undo label shows the id's text in place of a display
		// name.
		String label = EMFPropertiesResourceManager.getInstance().formatMessage(
			"EMFCompositePropertySource.setProperty", //$NON-NLS-1$
			new Object[] {descriptor == null ? String.valueOf(id) : descriptor.getDisplayName()});
		// The write runs inside an undo interval, so the whole change undoes as one step named
		// after the property.
		OperationUtil.runInUndoInterval(label, new Runnable() {

			public void run() {
				OperationUtil.runAsWrite(runnable);
			}
		});
	}

	private Map getDescriptors() {
		if (descriptors == null) {
			Map result = new LinkedHashMap();
			List items = itemPropertySource.getPropertyDescriptors(object);
			// A null list from the item provider counts as no properties.
			if (items != null) {
				for (Iterator i = items.iterator(); i.hasNext();) {
					IPropertyDescriptor descriptor = newPropertyDescriptor((IItemPropertyDescriptor) i.next());
					if (descriptor != null) {
						result.put(descriptor.getId(), descriptor);
					}
				}
			}
			// The map is cleared and refilled together with the descriptors, so both always cover
			// the same ids.
			sourcesById.clear();
			for (Iterator i = addedSources.iterator(); i.hasNext();) {
				IPropertySource source = (IPropertySource) i.next();
				IPropertyDescriptor[] added = source.getPropertyDescriptors();
				for (int j = 0; j < added.length; j++) {
					// A repeated id replaces the earlier descriptor but keeps its first position,
					// because LinkedHashMap keeps the original insertion order.
					result.put(added[j].getId(), added[j]);
					sourcesById.put(added[j].getId(), source);
				}
			}
			descriptors = result;
		}
		return descriptors;
	}
}
