package com.ibm.xtools.transform.uml2.java.internal.ui;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.AbstractTransformConfigTab;
import com.ibm.xtools.transform.uml2.java.IUML2Java;
import com.ibm.xtools.transform.uml2.java.internal.L10N;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;

//
// Property tab used to allow capture of common global options
// for the transformation
public class PropertyTab extends AbstractTransformConfigTab implements
		IUML2Java.PropertyId {

	// Id of this tab
	private static final String ID = PropertyTab.class.getName();

	// Possible values associated with the file delete choice property
	public static final String ASK_REMOVE = "0";

	public static final String ALWAYS_REMOVE = "1";

	public static final String NEVER_REMOVE = "2";

	// Widgets used to capture various boolean property selections
	private Group removeFilesGroup;

	Button accessorsButton;

	// Property map associated with the tab
	Properties properties = new Properties();

	// Button in the group to identify with:
	// - Ask before removing java files
	// - Always remove java files
	// - Never remove java files
	private Button askButton;

	private Button alwaysButton;

	private Button neverButton;

	// Constructor, loads the default properties
	public PropertyTab(ITransformationDescriptor descriptor, String label) {
		super(descriptor, ID, label);
		setMessage(L10N.PropertiesTab.message());
		// Defaults are asking before removal and generating accessors, so data is available before
		// the UI is built.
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
		final Composite content = new Composite(scrolled, SWT.NONE);
		content.setLayout(new GridLayout());

		// Set scrolled parent's content
		scrolled.setContent(content);
		scrolled.setExpandVertical(true);
		scrolled.setExpandHorizontal(true);
		// Content is passed in because it is a local here, unlike the field used in CollectionTab.
		scrolled.addControlListener(new ControlAdapter() {
			// Control event listener responsible for updating the scrolled content size
			public void controlResized(ControlEvent e) {
				Rectangle r = scrolled.getClientArea();
				// Width is fixed to the viewport and height is natural, so the scroll bar only appears
				// vertically.
				scrolled.setMinSize(content.computeSize(r.width, SWT.DEFAULT));
			}
		});

		// Create controls allowing the control of accessor
		// generation on private fields
		accessorsButton = new Button(content, SWT.CHECK);
		accessorsButton.setText(L10N.PropertiesTab.accessorLabel());
		accessorsButton.setToolTipText(L10N.PropertiesTab
				.accessorTooltip());
		accessorsButton.addSelectionListener(new SelectionAdapter() {
			// Selection event listener responsible for setting generate accessors flag
			public void widgetSelected(SelectionEvent e) {
				// Writes straight into the shared properties so getTabData reflects the new state at once.
				properties.put("com.ibm.xtools.transform.uml2.java.internal.GenerateAccessors", String
					.valueOf(accessorsButton.getSelection()));
				setDirty();
			}
		});

		// Create group containing set of related controls (radios)
		// allowing users to choose whether to delete or not Java files
		// that are about ot be updated
		removeFilesGroup = new Group(content, SWT.NONE);
		removeFilesGroup.setText(L10N.PropertiesTab.groupTitle());
		removeFilesGroup.setLayout(new RowLayout(SWT.VERTICAL));
		removeFilesGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Create the various buttons for the groups
		askButton = createRemoveButton(L10N.PropertiesTab.askLabel(),
				ASK_REMOVE);
		alwaysButton = createRemoveButton(L10N.PropertiesTab
				.alwaysLabel(), ALWAYS_REMOVE);
		neverButton = createRemoveButton(L10N.PropertiesTab.neverLabel(),
				NEVER_REMOVE);

		// Return the main/external composite anchoring it all
		return scrolled;
	}

	// Sets up radio buttons for delete/nodelete selection
	private Button createRemoveButton(String text, String value) {
		Button button = new Button(removeFilesGroup, SWT.RADIO);
		button.setText(text);
		// The button's data carries the property value that the listener writes when it is
		// selected.
		button.setData(value);
		button.addSelectionListener(new SelectionAdapter() {
			// Selection event listener responsible for setting choice on whether or not
			// Java files are prompted for delete and/or always/never deleted.
			public void widgetSelected(SelectionEvent e) {
				Button widget = (Button) e.widget;
				// Radio deselection also fires this event, but it writes the deselected button's value
				// first and the selected one second, so the selected value wins.
				properties.put("com.ibm.xtools.transform.uml2.java.FileDeleteChoice", widget.getData());
				setDirty();
			}
		});
		return button;
	}

	// Loads data in standard Properties format from the string passed in,
	// or the default settings when no data is given
	private void load(String inData) {
		// Clearing first drops stale keys; a null argument gives the defaults, an empty string
		// gives none.
		properties.clear();
		if (inData == null) {
			properties.put("com.ibm.xtools.transform.uml2.java.FileDeleteChoice", ASK_REMOVE);
			properties.put("com.ibm.xtools.transform.uml2.java.internal.GenerateAccessors", String
					.valueOf(true));
		} else {
			ByteArrayInputStream in = new ByteArrayInputStream(inData.getBytes());
			try {
				properties.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// Loads the UI controls with data from the argument string passed in.
	// Element of the string as key/value pairs separated by line returns
	public void setTabData(String data) {
		// Reload the data into the properties
		load(data);

		// Reset all the map buttons
		askButton.setSelection(false);
		alwaysButton.setSelection(false);
		neverButton.setSelection(false);

		// Depeding on choice and retrieved value set the button
		Object remove = properties.getProperty("com.ibm.xtools.transform.uml2.java.FileDeleteChoice");
		// A missing key or an unrecognised value both fall back to ask.
		if (remove != null && remove instanceof String) {
			String value = (String) remove;
			if (ALWAYS_REMOVE.equals(value)) {
				alwaysButton.setSelection(true);
			} else if (NEVER_REMOVE.equals(value)) {
				neverButton.setSelection(true);
			} else {
				askButton.setSelection(true);
			}
		} else {
			askButton.setSelection(true);
		}

		// Set checking for accessor
		String accessors = properties
				.getProperty("com.ibm.xtools.transform.uml2.java.internal.GenerateAccessors");
		// Only the exact string "true" checks the box; a missing key leaves it unchecked.
		if (String.valueOf(true).equals(accessors)) {
			accessorsButton.setSelection(true);
		} else {
			accessorsButton.setSelection(false);
		}
	}

	// Returns the current data from all the UI controls on the tab and returns
	// them contextually in a string with key/value pairs separated by line
	// returns
	public String getTabData() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// The output starts with a timestamp comment, so equal data can store as different
			// text.
			properties.store(out, null);
			return out.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only when store fails; load reads an empty string as no properties, not as the
		// defaults.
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
			// Replaces the current properties, so unsaved edits in the UI are lost.
			context.setPropertyValue(key, value);
		}
	}
}
