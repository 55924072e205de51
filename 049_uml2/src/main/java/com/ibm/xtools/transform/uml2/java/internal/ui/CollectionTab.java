package com.ibm.xtools.transform.uml2.java.internal.ui;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.AbstractTransformConfigTab;
import com.ibm.xtools.transform.uml2.java.IUML2Java;
import com.ibm.xtools.transform.uml2.java.internal.L10N;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

//
// Configuration tab to capture overrides/settings for the Java types used
// for collections
public class CollectionTab extends AbstractTransformConfigTab implements
		IUML2Java.PropertyId {

	// Id of this tab
	private static final String ID = CollectionTab.class.getName();

	// Commonly used values
	public static final String COLLECTION = java.util.Collection.class
			.getName();

	public static final String SORTED_SET = java.util.SortedSet.class.getName();

	public static final String LIST = java.util.List.class.getName();

	public static final String UTIL_SET = java.util.Set.class.getName();

	// Keeps track of comboboxes used for choosing Java type to be used
	// as specific multi-object collection
	private List collectionSelectors;

	// Content area in the tab
	Composite content;

	// Property map associated with the tab
	private Properties properties = new Properties();

	// Constructor, loads the default properties
	public CollectionTab(ITransformationDescriptor transDesc, String label) {
		// The tab id is this class's fully qualified name, so it stays unique among tabs of the
		// same descriptor.
		super(transDesc, ID, label);
		setMessage(L10N.CollectionTab.message());
		// Seeds the four default mappings so getTabData and populateContext have values even
		// before any UI exists.
		load(null);
	}

	// Creates and places controls on the UI widget composite for interaction
	// with this tab. The controls are placed in a scrolled composite.
	public Control createContents(Composite parent) {

		// Create the composite which captures scrollable content region
		// and set parameters/listeners to allow it to contain multiple child
		// controls added
		final ScrolledComposite scrolled = new ScrolledComposite(parent,
				SWT.V_SCROLL);
		scrolled.setLayoutData(new GridData(GridData.FILL_BOTH));
		scrolled.setLayout(new FillLayout());

		// Add a simple Composite grid layout into it
		content = new Composite(scrolled, SWT.NONE);
		content.setLayout(new GridLayout(2, false));

		// Set scrolled parent's content
		scrolled.setContent(content);
		scrolled.setExpandVertical(true);
		scrolled.setExpandHorizontal(true);
		// The listener reads the content field, so content must be assigned before any resize
		// event can fire.
		scrolled.addControlListener(new ControlAdapter() {
			// Control event listener responsible for updating the scrolled content size
			public void controlResized(ControlEvent e) {
				Rectangle r = scrolled.getClientArea();
				// Uses the visible width and natural height, so content wraps to the viewport and only
				// scrolls vertically.
				scrolled.setMinSize(content.computeSize(r.width, SWT.DEFAULT));
			}
		});

		// Create collection selectors mapping each collection kind to a
		// Java type
		collectionSelectors = new ArrayList();
		// Each key here must match the keys written by load, otherwise a selector shows no stored
		// mapping.
		createCombo("com.ibm.xtools.transform.uml2.java.internal.Bag", COLLECTION,
				L10N.CollectionTab.bagLabel(), L10N.CollectionTab
						.bagTooltip());
		createCombo("com.ibm.xtools.transform.uml2.java.internal.OrderedSet", SORTED_SET,
				L10N.CollectionTab.orderedSetLabel(), L10N.CollectionTab
						.orderedSetTooltip());
		createCombo("com.ibm.xtools.transform.uml2.java.internal.Sequence", LIST, L10N.CollectionTab
				.sequenceLabel(), L10N.CollectionTab.sequenceTooltip());
		createCombo("com.ibm.xtools.transform.uml2.java.internal.Set", UTIL_SET, L10N.CollectionTab
				.setLabel(), L10N.CollectionTab.setTooltip());

		// Add an empty filler cell
		@SuppressWarnings("unused")
		Label bottom = new Label(content, SWT.NONE);

		// Add a reset button allowing reset of all combos to their defaults
		// for convenience
		Button button = new Button(content, SWT.RIGHT);
		button.setText(L10N.CollectionTab.defaultsButtonLabel());
		button.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		button.addSelectionListener(new SelectionAdapter() {
			// Selection event listener responsible for reseting all values
			public void widgetSelected(SelectionEvent event) {
				// Resets the combos to their defaults; restoreDefaults itself does not call setDirty.
				restoreDefaults();
			}
		});

		// Return the scrolled composite to hold onto all inner content
		return scrolled;
	}

	// Method to contextually for each collection kind create a corresponding
	// set of UI controls used for selecting the target Java type for that
	// collection kind. The original collection kind and it's default selection
	// is provided, as well as label/tooltips to be used.
	private CollectionSelector createCombo(String originalType,
			String defaultType, String title, String tooltip) {

		// Create a label for the combo and set strings
		Label label = new Label(content, SWT.LEFT);
		label.setText(title);
		label.setToolTipText(tooltip);

		// Create the selector
		CollectionSelector combo = new CollectionSelector(content,
				originalType, defaultType, properties);
		combo.setToolTipText(tooltip);

		// Remember to be able to iterate and update them later
		collectionSelectors.add(combo);

		// Listen for changes so they can be tracked
		combo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Only marks the tab dirty; storing the chosen value is left to the selector
				// itself.
				CollectionTab.this.setDirty();
			}
		});
		return combo;
	}

	// Loads data in standard Properties format from the string passed in,
	// or the default mappings when no data is given
	private void load(String inData) {
		// Clearing first means keys missing from the incoming data are dropped rather than kept
		// from an earlier load.
		properties.clear();
		// A null argument yields the defaults, while an empty string yields an empty map.
		if (inData == null) {
			properties.put("com.ibm.xtools.transform.uml2.java.internal.Bag", COLLECTION);
			properties.put("com.ibm.xtools.transform.uml2.java.internal.OrderedSet", SORTED_SET);
			properties.put("com.ibm.xtools.transform.uml2.java.internal.Sequence", LIST);
			properties.put("com.ibm.xtools.transform.uml2.java.internal.Set", UTIL_SET);
		} else {
			// getBytes uses the platform charset, but Properties.load reads ISO-8859-1, so any
			// non-Latin-1 text relies on the escapes that store writes.
			ByteArrayInputStream in = new ByteArrayInputStream(inData.getBytes());
			try {
				properties.load(in);
			} catch (IOException e) {
				// A read failure leaves properties partly loaded or empty; it is not reported to
				// the caller.
				e.printStackTrace();
			}
		}
	}

	// Restores all the selection of target Java types in the combos to
	// their original mappings
	final void restoreDefaults() {
		// Throws NullPointerException when createContents has not run yet, since the list is
		// created there.
		for (Iterator i = collectionSelectors.iterator(); i.hasNext();) {
			CollectionSelector combo = (CollectionSelector) i.next();
			combo.restoreDefault();
		}
	}

	// Loads the UI controls with data from the argument string passed in.
	// Element of the string as key/value pairs separated by line returns
	public void setTabData(String data) {
		// Reload the data into the properties
		load(data);

		// Load it into the UI controls
		for (Iterator i = collectionSelectors.iterator(); i.hasNext();) {
			// load must finish before this loop so each selector reads the fresh properties.
			CollectionSelector combo = (CollectionSelector) i.next();
			combo.load();
		}
	}

	// Returns the current data from all the UI controls on the tab and returns
	// them contextually in a string with key/value pairs separated by line
	// returns
	public String getTabData() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// The output begins with a timestamp comment line, so two stores of the same data can
			// differ in text.
			properties.store(out, null);
			return out.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only when store fails; the caller then gets an empty string, which load reads as
		// no properties rather than the defaults.
		return "";
	}

	// Transformation context allows setting of property values required
	// by the transformation. This method reads the properties from the
	// string passed in and populates the transformation context with all
	// the appropriate settings.
	public void populateContext(ITransformContext context, String data) {

		// Get the properties in the data passed in
		load(data);

		// Apply properties to the context
		for (Iterator i = properties.keySet().iterator(); i.hasNext();) {
			String key = (String) i.next();
			String value = properties.getProperty(key);
			// Every key found is copied, including ones that no selector defines.
			context.setPropertyValue(key, value);
		}
	}
}
