/*
 * Builds the ordered column list for a collection dialog from a list of EObjects. Each element's
 * property source is looked up once and cached in a map; when that source is composite, it is
 * extended with one descriptor per collection page. Every element then yields its own property
 * columns, and the merged list keeps only columns equal to a column of every element. A kind/ID
 * column always leads, followed by a context column and name-sorted columns only when no visible
 * features are given. All property columns share the element-to-source map.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs.collections.util;

import com.ibm.xtools.common.ui.services.properties.ICompositePropertySource;
import com.ibm.xtools.common.ui.services.properties.internal.PropertiesService;
import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedPropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertySource;
import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertySource;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.emf.ui.properties.internal.descriptors.EMFCompositeSourcePropertyDescriptor;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns.CollectionColumn;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns.ContextColumn;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns.KindIDColumn;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns.PropertyColumn;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.editor.CollectionPage;
import com.ibm.xtools.modeler.internal.ui.properties.PropertyPageNonSlotPropertyDescriptor;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.uml2.UML2Package;

/**
 * Util class to get the appropriate list of columns
 */
public class ColumnFactory
{
	private ColumnFactory()
	{

	}
	/**
	 * Display name of the UML NamedElement name feature; the sort compares column names against it
	 * to pin that column first.
	 */
	private static final String nameColumnText = MetaModelUtil.getDisplayName(UML2Package.eINSTANCE.getNamedElement_Name());
	

	// Return the columns of the dialog
	public static List getColumns(List elementCollection, List visibleFeatures)
	{
		// A null or empty feature list means "show everything": it enables both the name sort and
		// the context column.
		boolean includeContext = (visibleFeatures == null) || visibleFeatures.isEmpty();

		List mergedColumns = new ArrayList();

		// Create a Hashmap of properties
		Map elementToPropertyMap = getProperties(elementCollection);

		// The first element seeds the merged list, and each later element narrows it with
		// retainAll. For example, if A gives {Name, Visibility} and B gives {Name, Type}, only
		// Name remains.
		boolean isFirstElement = true;
		Iterator iter = elementCollection.iterator();
		while (iter.hasNext())
		{
			EObject element = (EObject) iter.next();

			// Create the property columns
			List propertyColumns;

			if (visibleFeatures != null && visibleFeatures.isEmpty() == false)
			{
				propertyColumns = createPropertyColumns(element, elementToPropertyMap, visibleFeatures);
			}
			else
			{
				propertyColumns = createPropertyColumns(element, elementToPropertyMap);
			}

			if (isFirstElement)
			{
				mergedColumns.addAll(propertyColumns);
			}
			else
			{
				mergedColumns.retainAll(propertyColumns);
			}

			isFirstElement = false;
		}
		
		// Sort the property columns by name
		if (includeContext) {
			// Names are compared with the locale-sensitive default Collator, so ordering follows
			// the user's locale rather than raw character codes.
			Collections.sort(mergedColumns, new Comparator() {
				public int compare(Object o1, Object o2) {
					CollectionColumn c1 = (CollectionColumn) o1;
					CollectionColumn c2 = (CollectionColumn) o2;
					String s1 = c1.getName();
					String s2 = c2.getName();
					
					// Name column always appears first
					if (s1.equals(nameColumnText))
						return -1;
					
					if (s2.equals(nameColumnText))						
						return 1;
					
					return Collator.getInstance().compare(s1, s2);
				}
			});
		}
		
		// Create the list specifying the order of the columns
		List columns = new ArrayList();

		// Create the non property columns first
		if (false == elementCollection.isEmpty()) {
			// An empty element collection yields an empty list, with not even the kind/ID column.
			List nonPropertyColumns = createNonPropertyColumns(includeContext);

			columns.addAll(nonPropertyColumns);
			columns.addAll(mergedColumns);
		}

		return columns;
	}

	/**
	 * Maps each element to its property source so that every column can fetch values later without
	 * a new lookup. A duplicate element only overwrites its own entry.
	 */
	private static Map getProperties(List elementCollection)
	{
		Map elementToPropertyMap = new HashMap();

		Iterator iter = elementCollection.iterator();
		while (iter.hasNext())
		{
			EObject element = (EObject) iter.next();

			IPropertySource propertySource = getPropertySource(element);
			elementToPropertyMap.put(element, propertySource);
		}

		return elementToPropertyMap;
	}

	// Create the columns that are not property based (ie create non-Property
	// tabs)
	static List createNonPropertyColumns(boolean includeContext)
	{
		List elementColumns = new ArrayList();

		// The kind/ID column is always present and always first.
		elementColumns.add(new KindIDColumn());
		
		if (includeContext)
			elementColumns.add(new ContextColumn());
		
		return elementColumns;
	}

	// Create the columns based on the property descriptors of elements
	// collection
	private static List createPropertyColumns(EObject element, Map elementToPropertyMap)
	{
		List elementColumns = new ArrayList();

		// Create a column for each property descriptor of the element
		IPropertySource propertySource = (IPropertySource) elementToPropertyMap.get(element);
		// getProperties stores a source for every element in the collection, so this fails only if
		// the element came from elsewhere.
		Assert.isNotNull(propertySource);

		IPropertyDescriptor[] propertyDescriptors = propertySource.getPropertyDescriptors();
		for (int i = 0; i < propertyDescriptors.length; i++)
		{
			IPropertyDescriptor propertyDescriptor = propertyDescriptors[i];

			String name = propertyDescriptor.getDisplayName();
			// The descriptor id becomes the column's property key, and the shared map lets the
			// column resolve a source for each row element.
			elementColumns.add(new PropertyColumn(name, propertyDescriptor.getId(), elementToPropertyMap));
		}

		return elementColumns;
	}

	// Create the columns based on the property descriptors of elements
	// collection
	private static List createPropertyColumns(EObject element, Map elementToPropertyMap, List visibleFeatures)
	{
		List elementColumns = new ArrayList();

		// Create a column for each property descriptor whose feature is visible
		IPropertySource propertySource = (IPropertySource) elementToPropertyMap.get(element);
		Assert.isNotNull(propertySource);

		IPropertyDescriptor[] propertyDescriptors = propertySource.getPropertyDescriptors();
		for (int i = 0; i < propertyDescriptors.length; i++)
		{
			IPropertyDescriptor propertyDescriptor = propertyDescriptors[i];
			// The descriptor class is resolved lazily by name and cached in a static field, so
			// Class.forName runs at most until the first success. A missing class surfaces as
			// NoClassDefFoundError.
			Class c = emfCompositeSourcePropertyDescriptorClass;
			if (c == null) {
				try {
					c = Class.forName("com.ibm.xtools.emf.ui.properties.internal.descriptors.EMFCompositeSourcePropertyDescriptor");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				emfCompositeSourcePropertyDescriptorClass = c;
			}
			// Composite-source descriptors are matched against visibleFeatures by their EMF
			// feature; all other descriptors are matched by their id. Either kind may therefore be
			// listed in visibleFeatures.
			if (c.isInstance(propertyDescriptor)) {
				EMFCompositeSourcePropertyDescriptor descriptor = (EMFCompositeSourcePropertyDescriptor) propertyDescriptor;
				if (visibleFeatures.contains(descriptor.getFeature()))
					elementColumns.add(new PropertyColumn(propertyDescriptor.getDisplayName(), propertyDescriptor.getId(), elementToPropertyMap));
			} else {
				if(visibleFeatures.contains(propertyDescriptor.getId()))
			elementColumns.add(new PropertyColumn(propertyDescriptor.getDisplayName(), propertyDescriptor.getId(), elementToPropertyMap));			}
		}

		return elementColumns;
	}
	
	/**
	 * Lazily filled cache of the descriptor class, read and written only in createPropertyColumns.
	 */
	static Class emfCompositeSourcePropertyDescriptorClass;

	/**
	 * Returns the property source of the element. A composite property source
	 * is extended with a property for each collection page of the element.
	 * 
	 * @param element
	 * @return collection property source
	 */
	private static IPropertySource getPropertySource(EObject element)
	{
		// The PropertiesService result must be non-null; the Assert throws otherwise.
		IPropertySource propertySource = PropertiesService.getInstance().getPropertySource(element);
		Assert.isNotNull(propertySource);
		// Only composite sources are extended. The extra source adds one property per collection
		// page, each with an empty-string initial value and a matching descriptor, so pages become
		// columns like ordinary properties.
		if (propertySource instanceof ICompositePropertySource)
		{
			IExtendedPropertySource extendedSource = new PropertySource(element);
			List descriptors = getCollectionPropertyDescriptors(element);
			int count = descriptors.size();
			for (int i = 0; i < count; i++)
			{
				ExtendedPropertyDescriptor d = (ExtendedPropertyDescriptor) descriptors.get(i);
				extendedSource.addProperty(d.getId(), ""); //$NON-NLS-1$
				extendedSource.addPropertyDescriptor(d);
			}
			((ICompositePropertySource) propertySource).addPropertySource(extendedSource);
		}
		return propertySource;
	}
	
	private static List getCollectionPropertyDescriptors(EObject element) {
		List pages = CollectionPageFactory.getCollectionPages(element);
		int count = pages.size();
		List descriptors = new ArrayList(count);
		ExtendedPropertyDescriptor propertyDescriptor = null;
		for (int i = 0; i < count; i++) {
			CollectionPage page = (CollectionPage) pages.get(i);
			// A page with no feature uses its title as the descriptor id, so two feature-less
			// pages with the same title would share an id.
			Object id = page.getFeature();			
			if (id == null) {
				id = page.getTitle();
			}
			// Each descriptor carries the page title as its display name, along with the element
			// and the page's collection.
			propertyDescriptor = new PropertyPageNonSlotPropertyDescriptor(id, page.getTitle(), element, page.getCollection());
			descriptors.add(propertyDescriptor);
		}
		return descriptors;
	}

}
