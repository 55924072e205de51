/*
 * Checks that CellStyleManager's static tdtNormalFont is created once and reused: a second
 * DataViewer on the same shell leaves the very font object the first one made. The plug-in is
 * built by hand with an in-memory preference store and a proxy bundle that gives out a folder for
 * the header's icons.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.managers;

import static org.junit.Assert.assertSame;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.osgi.framework.Bundle;

import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;
import com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets.DataViewer;

public class CellStyleManagerTest {

	@Test
	public void aSecondTableUsesTheCellFontsTheFirstMade() throws Exception {
		// the plug-in as the platform starts it: its preferences, and its folder for the header's icons
		final IPreferenceStore store = new PreferenceStore();
		Plugin plugin = new InfrastructureUiPlugin() {
			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};
		// The relative path resolves against the working directory, so the test must run from the
		// folder that holds 025_ui.
		final File folder = new File("025_ui/plugins/com.ibm.rational.test.ct.infrastructure.ui/");
		// bundle is a private field of Plugin, so it is set by reflection; the proxy gives the
		// folder URL for any getEntry call and null for everything else.
		Field bundle = Plugin.class.getDeclaredField("bundle");
		bundle.setAccessible(true);
		bundle.set(plugin, Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getEntry") ? folder.toURI().toURL() : null));
		Shell shell = new Shell(Display.getDefault());
		try {
			new DataViewer(shell);
			// The font is captured after the first viewer is built, since that is when the manager
			// fills the field.
			Font first = CellStyleManager.tdtNormalFont;

			new DataViewer(shell);

			assertSame(first, CellStyleManager.tdtNormalFont);
		} finally {
			// Disposing in finally frees the shell and its viewers even when the assertion fails.
			shell.dispose();
		}
	}
}
