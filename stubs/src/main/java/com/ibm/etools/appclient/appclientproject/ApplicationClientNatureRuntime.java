/*
 * Stands in for the outside J2EE tooling API (J2EE project natures: application clients),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.appclient.appclientproject;

import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.wtp.emf.workbench.edit.EditModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;

/**
 * The nature of an application client project: its module folder (<code>appClientModule</code>)
 * holds the Java sources and <code>META-INF/application-client.xml</code>.
 */
public class ApplicationClientNatureRuntime extends J2EENature {

	public static final String NATURE_ID = "com.ibm.wtp.j2ee.ApplicationClientNature"; //$NON-NLS-1$

	/** The module folder of an application client project. */
	public static final String MODULE_FOLDER = "appClientModule"; //$NON-NLS-1$

	/** The application client runtime of the project, or <code>null</code> when it is none. */
	public static ApplicationClientNatureRuntime getRuntime(IProject project) {
		return (ApplicationClientNatureRuntime) getRuntime(project, NATURE_ID);
	}

	private IFile getDescriptorFile() {
		return getProject().getFolder(MODULE_FOLDER).getFile("META-INF/application-client.xml"); //$NON-NLS-1$
	}

	/**
	 * The version of the descriptor: 14 for a 1.4 schema, 12 for the 1.2 DTD, else 13 (also
	 * without a descriptor).
	 */
	public int getModuleVersion() {
		IFile file = getDescriptorFile();
		if (!file.exists())
			return 13;
		String text;
		try {
			InputStream in = file.getContents(true);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n = in.read(buffer); n > 0; n = in.read(buffer))
					out.write(buffer, 0, n);
				text = out.toString("UTF-8"); //$NON-NLS-1$
			} finally {
				in.close();
			}
		} catch (CoreException e) {
			return 13;
		} catch (IOException e) {
			return 13;
		}
		if (text.indexOf("application-client_1_4.xsd") >= 0 || text.indexOf("version=\"1.4\"") >= 0) //$NON-NLS-1$ //$NON-NLS-2$
			return 14;
		if (text.indexOf("Application Client 1.2") >= 0 || text.indexOf("application-client_1_2.dtd") >= 0) //$NON-NLS-1$ //$NON-NLS-2$
			return 12;
		return 13;
	}

	/** The J2EE version: that of the descriptor, 12, 13 or 14. */
	public int getJ2EEVersion() {
		return getModuleVersion();
	}

	public EditModel getJ2EEEditModelForRead(Object accessor) {
		return new EditModel(getProject(), URI.createPlatformResourceURI(getDescriptorFile().getFullPath().toString(), true)).access(accessor);
	}
}
