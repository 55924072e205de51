package com.ibm.xtools.transform.uml2.java.internal.ui;

import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * An editable list of Java collection types, choosing the type generated
 * for one kind of UML collection; the choice is kept in a property map under
 * the collection kind.
 */
class CollectionSelector {

	/** The collection types offered. */
	private static final String[] TYPES = {java.util.Collection.class.getName(), java.util.List.class.getName(),
		java.util.Set.class.getName(), java.util.SortedSet.class.getName(), java.util.ArrayList.class.getName(),
		java.util.LinkedList.class.getName(), java.util.HashSet.class.getName(),
		java.util.LinkedHashSet.class.getName(), java.util.TreeSet.class.getName()};

	private final Combo combo;

	private final String key;

	private final String defaultType;

	private final Properties properties;

	/**
	 * @param parent
	 *            the parent
	 * @param key
	 *            the collection kind, the key of the choice in the map
	 * @param defaultType
	 *            the type chosen by default
	 * @param properties
	 *            the map holding the choice
	 */
	CollectionSelector(Composite parent, String key, String defaultType, Properties properties) {
		this.key = key;
		this.defaultType = defaultType;
		this.properties = properties;
		// DROP_DOWN without READ_ONLY is editable, so any typed type name is accepted, not only
		// TYPES.
		combo = new Combo(parent, SWT.DROP_DOWN);
		combo.setItems(TYPES);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Loads before the listener is added, so showing the default does not write it into the
		// map. Only changes made afterwards are stored.
		load();
		combo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				// Every edit stores the text as typed, including an empty string.
				CollectionSelector.this.properties.setProperty(CollectionSelector.this.key, combo.getText());
			}
		});
	}

	/**
	 * @param tooltip
	 *            the tool tip
	 */
	void setToolTipText(String tooltip) {
		combo.setToolTipText(tooltip);
	}

	/**
	 * @param listener
	 *            a listener of changes of the choice
	 */
	void addModifyListener(ModifyListener listener) {
		combo.addModifyListener(listener);
	}

	/**
	 * Chooses the default type.
	 */
	void restoreDefault() {
		// setText fires the modify listener, so the default is also written into the map.
		combo.setText(defaultType);
	}

	/**
	 * Shows the choice the map holds (the default type when it holds none).
	 */
	void load() {
		// Without an entry for the key, the default type is shown.
		combo.setText(properties.getProperty(key, defaultType));
	}
}
