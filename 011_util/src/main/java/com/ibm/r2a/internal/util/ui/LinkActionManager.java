package com.ibm.r2a.internal.util.ui;

import com.ibm.r2a.internal.util.R2AGraphPlugin;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationAdapter;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.widgets.Display;

/**
 * Manages a set of link handlers to be applied when registered browsers
 * navigate to a link. 
 */
public class LinkActionManager {
	public interface LinkHandler {
		/**
		 * @return the name of the prefix for this handler
		 */
		String getUrlPrefix();

		/**
		 * @return the name of the action for this handler
		 */
		String getActionName();
		
		/**
		 * Handles the action.
		 * 
		 * This method is called on the SWT-thread. In other words, don't hog CPU time here.
		 *  
		 * @param browser - the browser from which the link was invoked
		 * @param sArgs - an array of input arguments
		 * @param sUrl - the complete input
		 * @throws Exception
		 */
		void handle(Browser browser, String[] sArgs, String sUrl) throws Exception;
	}
	
	private final static String PREFIX_SEPARATOR = "://";
	private final static String LEFT_BRACE = "(";
	private final static String RIGHT_BRACE = ")";
	private final static String EMPTY_STRING = "";
	
	private Display display;
	private List lBrowsers;
	private List lHandlers;
	
	private LocationListener listener;

	public LinkActionManager(Display display) {
		this.display = display;
		lBrowsers = new LinkedList();
		lHandlers = new LinkedList();
		
		listener = new LocationAdapter() {
			// This runs before navigation, so clearing doit can cancel the navigation.
			public void changing(LocationEvent event) {
				handleEvent(event);
			}
		};
	}
	
	public void register(Browser browser) {
		lBrowsers.add(browser);
		// This listener is removed again on unregister.
		browser.addLocationListener(listener);
	}
	
	public void unregister(Browser browser) {
		lBrowsers.remove(browser);
		if (!browser.isDisposed()) {
			browser.removeLocationListener(listener);
		}
	}
	
	public void addLinkHandler(LinkHandler linkHandler) {
		lHandlers.add(linkHandler);
	}
	
	public void removeLinkHandler(LinkHandler linkHandler) {
		lHandlers.remove(linkHandler);
	}
	
	/**
	 * Passes this event to all registered link handlers.
	 * 
	 * @param event - the location event fired on the browser
	 */
	final void handleEvent(LocationEvent event) {
		if (applyHandlers((Browser) event.getSource(), clean(event.location)))
		{
			/* 
			 * At least one handler took the link. This means, do 
			 * not perform the standard web navigation.
			 */
			event.doit = false;
		} else
		{
			/* 
			 * No handler matched. Lets go for the default browser behavior.
			 */
			event.doit = true;
		}
	}

	/**
	 * Apply all handlers.
	 * 
	 * @param browser - the browser this action was fired on
	 * @param sUrl - the url 
	 * @return true if at least one handler matched.
	 */
	private boolean applyHandlers(final Browser browser, final String sUrl) {
		boolean bSuccess = false;
		final String sPrefix = getPrefix(sUrl);
		final String sActionName = getActionName(sUrl);
		final String[] sArgs = getArgs(sUrl);

		Iterator itHandlers = lHandlers.iterator();
		while (itHandlers.hasNext()) {
			final LinkHandler handler = (LinkHandler)itHandlers.next();
			if (handler.getUrlPrefix().equals(sPrefix) &&
				handler.getActionName().equals(sActionName)) {
					// handle runs synchronously on the display thread, so a slow handler blocks
					// the event that triggered it.
					display.syncExec( new Runnable() {
						public void run() {
						try {
							handler.handle(browser, sArgs, sUrl);
						} catch (Exception ex) {
								R2AGraphPlugin.getDefault().error(ex);
							}
						}
					});
				// Every matching handler runs, not just the first, and a handler that throws still
				// counts as a match.
				bSuccess = true;
			}
		}
	
		return bSuccess;
	}
	
	/**
	 * @return the prefix
	 */
	private String getPrefix(String sUrl) {
		int pos = sUrl.indexOf(PREFIX_SEPARATOR);
		return pos != -1 ? sUrl.substring(0, pos) : EMPTY_STRING;
	}
	
	/**
	 * @return the name of the action
	 */
	private String getActionName(String sUrl) {
		int posA = sUrl.indexOf(PREFIX_SEPARATOR);
		int posB = sUrl.indexOf(LEFT_BRACE);
		return (posA != -1 && posB != -1) ? sUrl.substring(posA + PREFIX_SEPARATOR.length(), posB) : EMPTY_STRING;
	}

	/**
	 * @return the arguments 
	 */
	private String[] getArgs(String sUrl) {
		int posA = sUrl.indexOf(LEFT_BRACE);
		int posB = sUrl.indexOf(RIGHT_BRACE);
		// The first "(" and the first ")" are used. If ")" comes before "(", substring throws
		// StringIndexOutOfBoundsException.
		String sArgString = (posA != -1 && posB != -1) ? sUrl.substring(posA + 1, posB).trim() : EMPTY_STRING;
		
		// Commas, spaces and tabs all separate arguments, so "(a, b)" gives ["a","b"] and empty
		// arguments vanish.
		StringTokenizer st = new StringTokenizer(sArgString, ", \t");
		String[] sArgs = new String[st.countTokens()];
		int i = 0;
		while (st.hasMoreElements()) {
			sArgs[i] = st.nextToken();
			i++;
		}
		return sArgs;
	}
	
	/**
	 * Removes encoded spaces and surrounding white-space from the URL.
	 * 
	 * @param sUrl - the unclean URL
	 * @return the cleaned URL
	 */
	private String clean(String sUrl) {
		// Encoded spaces are deleted, not decoded to a space, so "a%20b" becomes "ab".
		return sUrl.replaceAll("%20", "").trim();
	}
}
