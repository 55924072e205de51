/*
 * Embeds an SWT Browser in an editor part, with a location field, a toolbar of navigation buttons
 * and a status bar with a progress bar. createPartControl builds every widget through
 * createBrowser and keeps the browser in mBrowser, which setUrl and setFocus then use, so setUrl
 * needs createPartControl to have run first. Toolbar presses all go through one shared listener
 * that picks the action by comparing the pressed item's tooltip with the label strings. The
 * toolbar images are loaded once per class into static fields, and saving does nothing because the
 * editor never reports itself dirty.
 */
package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.publish.core.internal.l10n.PublishResourceManager;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.browser.ProgressEvent;
import org.eclipse.swt.browser.ProgressListener;
import org.eclipse.swt.browser.StatusTextEvent;
import org.eclipse.swt.browser.StatusTextListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 * This is a default implementation of an HTML editor. It creates a basic browser with a navigation
 * field and tool bar.
 */
public class BrowserEditor extends EditorPart {
	/**
	 * Simple Browser localized strings
	 */
	private String BACK = "Back"; //$NON-NLS-1$
	private String FORWARD = "Forward"; //$NON-NLS-1$
	private String STOP = "Stop"; //$NON-NLS-1$
	private String REFRESH = "Refresh"; //$NON-NLS-1$
	private String GO = "Go"; //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public BrowserEditor() {
		super();
		// Replaces the English defaults with localized text. These values become both the tooltips
		// and the keys the toolbar listener matches, so if two labels were equal, the later button
		// would run the earlier button's action.
		BACK = PublishResourceManager.getI18NString("BrowserEditor_BACK"); //$NON-NLS-1$
		FORWARD = PublishResourceManager.getI18NString("BrowserEditor_FORWARD"); //$NON-NLS-1$
		STOP = PublishResourceManager.getI18NString("BrowserEditor_STOP"); //$NON-NLS-1$
		REFRESH = PublishResourceManager.getI18NString("BrowserEditor_REFRESH"); //$NON-NLS-1$
		GO = PublishResourceManager.getI18NString("BrowserEditor_GO"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent) {
		mBrowser = createBrowser(parent);
	}

	/**
	 * Navigates the browser to the given URL
	 * @param url
	 */
	public void setUrl(String url) {
		// Calling this before createPartControl throws NullPointerException, since mBrowser is
		// only assigned there.
		mBrowser.setUrl(url);
	}

	public void setFocus() {
		// The null check makes a focus request that arrives before the control exists do nothing.
		if (mBrowser != null)
			mBrowser.setFocus();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.EditorPart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.EditorPart#doSaveAs()
	 */
	public void doSaveAs() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.ISaveablePart#isDirty()
	 */
	public boolean isDirty() {
		// The editor is always clean, so the workbench never offers to save; doSave and doSaveAs
		// are empty to match.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.ISaveablePart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		// Records the site and input without checking the input's type; nothing here reads the
		// input to choose a page, so navigation starts only through setUrl or the location field.
		setSite(site);
		setInput(input);
	}

	/**
	 * Assigned in createPartControl and null until then.
	 */
	private Browser mBrowser = null;

	private Browser createBrowser(Composite parent) {

		final Browser browser;
		final Text location;
		final Label status;
		final ProgressBar progressBar;
		final ToolBar toolbar;
		final ToolItem itemBack, itemForward, itemStop, itemRefresh, itemGo;
		Composite statusBar, toolBarArea;
		GridData data;
		GridLayout gridLayout;

		// The location field reuses the parent's font so it matches the surrounding text.
		Font font = parent.getFont();

		// create layout
		gridLayout = new GridLayout();
		// The outer layout has one column, so the toolbar area, the browser and the status bar
		// stack vertically in that order of creation.
		gridLayout.marginWidth = 2;
		gridLayout.marginHeight = 2;
		parent.setLayout(gridLayout);

		// A container composite for the location field and the tool bar
		toolBarArea = new Composite(parent, SWT.NONE);

		// tool bar area
		gridLayout = new GridLayout();
		// Two columns put the location field and the toolbar side by side in one row.
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		toolBarArea.setLayout(gridLayout);

		// location field
		location = new Text(toolBarArea, SWT.BORDER);
		location.setFont(font);
		// create Tool Bar with all of the buttons
		toolbar = new ToolBar(toolBarArea, SWT.FLAT);
		// Go is created first and followed by a separator, so it sits apart from the back,
		// forward, stop and refresh group; its image may be null if static loading failed.
		itemGo = new ToolItem(toolbar, SWT.PUSH);
		itemGo.setToolTipText(GO);
		itemGo.setImage(goImg);

		new ToolItem(toolbar, SWT.SEPARATOR);
		itemBack = new ToolItem(toolbar, SWT.PUSH);
		itemBack.setToolTipText(BACK);
		itemBack.setImage(backImg);

		itemForward = new ToolItem(toolbar, SWT.PUSH);
		itemForward.setToolTipText(FORWARD);
		itemForward.setImage(fwdImg);

		itemStop = new ToolItem(toolbar, SWT.PUSH);
		itemStop.setToolTipText(STOP);
		itemStop.setImage(stopImg);

		itemRefresh = new ToolItem(toolbar, SWT.PUSH);
		itemRefresh.setToolTipText(REFRESH);
		itemRefresh.setImage(refreshImg);

		// create Browser
		browser = new Browser(parent, SWT.NONE);

		// create the status bar
		statusBar = new Composite(parent, SWT.NONE);
		gridLayout = new GridLayout();
		// Two columns put the status label and the progress bar side by side; the label fills the
		// width while the progress bar keeps its default size.
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		statusBar.setLayout(gridLayout);
		status = new Label(statusBar, SWT.NONE);
		progressBar = new ProgressBar(statusBar, SWT.NONE);

		data = new GridData(GridData.FILL_HORIZONTAL);
		toolBarArea.setLayoutData(data);
		data = new GridData(GridData.FILL_HORIZONTAL);
		location.setLayoutData(data);
		data = new GridData();
		toolbar.setLayoutData(data);
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.horizontalSpan = 2;
		data.grabExcessHorizontalSpace = true;
		// Grabbing both horizontal and vertical excess space lets the browser take all room left
		// over by the toolbar row and the status row.
		data.grabExcessVerticalSpace = true;
		browser.setLayoutData(data);
		data = new GridData(GridData.FILL_HORIZONTAL);
		statusBar.setLayoutData(data);
		data = new GridData(GridData.FILL_HORIZONTAL);
		status.setLayoutData(data);
		data = new GridData();
		progressBar.setLayoutData(data);

		Listener listener = new Listener() {
			public void handleEvent(Event event) {
				// The cast holds because this listener is only added to the five ToolItems below.
				// The branches are tested in order, so the first label that matches wins.
				ToolItem item = (ToolItem) event.widget;
				String string = item.getToolTipText();
				if (string.equals(BACK))
					browser.back();
				else if (string.equals(FORWARD))
					browser.forward();
				else if (string.equals(STOP))
					browser.stop();
				else if (string.equals(REFRESH))
					browser.refresh();
				else if (string.equals(GO))
					browser.setUrl(location.getText());
			}
		};

		browser.addProgressListener(new ProgressListener() {
			public void changed(ProgressEvent event) {
				// A total of zero means the size is unknown, and returning here also avoids a
				// division by zero.
				if (event.total == 0)
					return;
				// Multiplying before dividing keeps integer precision, for example current 30 and
				// total 120 give 3000 / 120 = 25 percent.
				int ratio = event.current * 100 / event.total;
				progressBar.setSelection(ratio);
			}

			public void completed(ProgressEvent event) {
				// Resets the bar to empty once the page has finished loading.
				progressBar.setSelection(0);
			}
		});
		browser.addStatusTextListener(new StatusTextListener() {
			public void changed(StatusTextEvent event) {
				status.setText(event.text);
			}
		});
		browser.addLocationListener(new LocationListener() {
			public void changed(LocationEvent event) {
				// Keeps the location field in step with every navigation, including link clicks
				// and back or forward.
				location.setText(event.location);
			}

			public void changing(LocationEvent event) {
			}
		});

		itemBack.addListener(SWT.Selection, listener);
		itemForward.addListener(SWT.Selection, listener);
		itemStop.addListener(SWT.Selection, listener);
		itemRefresh.addListener(SWT.Selection, listener);
		itemGo.addListener(SWT.Selection, listener);
		// DefaultSelection fires when Enter is pressed in the text field, so typing an address and
		// pressing Enter acts like Go.
		location.addListener(SWT.DefaultSelection, new Listener() {
			public void handleEvent(Event e) {
				browser.setUrl(location.getText());
			}
		});
		return browser;
	}

	/**
	 * Shared by all editor instances and created once when the class loads; nothing here disposes
	 * them.
	 */
	private static Image backImg;
	private static Image fwdImg;
	private static Image stopImg;
	private static Image refreshImg;
	private static Image goImg;

	static {
		try {
			// Each path is the plugin path joined with a resource name, and createImage(true)
			// yields a default missing image rather than null when a file cannot be read.
			String pluginPath = PublishCorePlugin.getPluginPath();
			backImg = ImageDescriptor.createFromFile(null,
					new StringBuffer(pluginPath).append(
							"/resources/nav_backward.gif").toString())
					.createImage(true);
			fwdImg = ImageDescriptor.createFromFile(null,
					new StringBuffer(pluginPath).append(
							"/resources/nav_forward.gif").toString()).createImage(
					true);
			stopImg = ImageDescriptor.createFromFile(null,
					new StringBuffer(pluginPath).append(
							"/resources/nav_stop.gif").toString()).createImage(
					true);
			refreshImg = ImageDescriptor.createFromFile(null,
					new StringBuffer(pluginPath).append(
							"/resources/nav_refresh.gif").toString())
					.createImage(true);
			goImg = ImageDescriptor.createFromFile(null,
					new StringBuffer(pluginPath).append("/resources/nav_go.gif")
							.toString()).createImage(true);
		} catch (IOException e) {
			// If an IOException is raised, any images not yet assigned stay null and their buttons
			// show no icon; the failure is traced and logged so that class loading still
			// completes.
			Trace.catching(PublishCorePlugin.getInstance(),
					PublishDebugOptions.EXCEPTIONS_CATCHING,
					BrowserEditor.class, e.getMessage(), e);
			PublishCorePlugin.logException(
					"Publisher_ERROR_browserInitFailure", //$NON-NLS-1$
					null, 13, e);
		}
	}
}
