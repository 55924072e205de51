/*
 * Stands in for the outside server tooling's entry point,
 * which no registry serves: written from its callers.
 * No server is defined; one application server runtime is installed, a plain stand-in
 * (WebSphere Application Server v6.0, id was.base.v6) whose folder the build assembles under
 * the platform's install folder, runtimes/was.base.v6, its lib holding the J2EE API jars.
 * A project names the runtime it targets in its settings file
 * .settings/com.ibm.wtp.server.core.prefs (runtimeTarget=<runtime id>).
 */
package com.ibm.wtp.server.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;
import org.osgi.service.prefs.BackingStoreException;

import com.ibm.etools.websphere.runtime.core.IWASRuntime;
import com.ibm.wtp.server.core.model.IRuntimeDelegate;

/**
 * The servers and runtimes defined on this machine, and the runtime each project targets.
 */
public class ServerCore {

	/** The project setting (of the node com.ibm.wtp.server.core) that holds the id of the targeted runtime. */
	private static final String RUNTIME_TARGET = "runtimeTarget"; //$NON-NLS-1$

	private static final ResourceManager resourceManager = new ResourceManager();

	private ServerCore() {
		super();
	}

	/**
	 * @return the manager of the servers and runtimes defined
	 */
	public static IResourceManager getResourceManager() {
		return resourceManager;
	}

	/**
	 * @param project a project
	 * @return the server settings of the project
	 */
	public static IProjectProperties getProjectProperties(final IProject project) {
		return new IProjectProperties() {
			public IRuntime getRuntimeTarget() {
				String id = project.isAccessible() ? settings().get(RUNTIME_TARGET, null) : null;
				return id == null ? null : resourceManager.findRuntime(id);
			}

			public void setRuntimeTarget(IRuntime runtime, IProgressMonitor monitor) throws CoreException {
				IEclipsePreferences settings = settings();
				if (runtime == null)
					settings.remove(RUNTIME_TARGET);
				else
					settings.put(RUNTIME_TARGET, runtime.getId());
				try {
					settings.flush();
				} catch (BackingStoreException e) {
					throw new CoreException(new Status(IStatus.ERROR, "com.ibm.wtp.server.core", e.getMessage(), e)); //$NON-NLS-1$
				}
			}

			private IEclipsePreferences settings() {
				return new ProjectScope(project).getNode("com.ibm.wtp.server.core"); //$NON-NLS-1$
			}
		};
	}

	/**
	 * The servers and runtimes defined: the runtime installed with the platform.
	 */
	static class ResourceManager implements IResourceManager {

		private final List servers = Collections.synchronizedList(new ArrayList());

		private final List runtimes = Collections.synchronizedList(new ArrayList());

		ResourceManager() {
			if (Platform.getInstallLocation() != null)
				runtimes.add(new InstalledRuntime(new Path(Platform.getInstallLocation().getURL().getFile()).append("runtimes/was.base.v6"))); //$NON-NLS-1$
		}

		public List getServers() {
			return new ArrayList(servers);
		}

		public List getRuntimes() {
			return new ArrayList(runtimes);
		}

		/**
		 * @return the runtime of the id, or <code>null</code>
		 */
		IRuntime findRuntime(String id) {
			List list = getRuntimes();
			for (int i = 0; i < list.size(); i++) {
				IRuntime runtime = (IRuntime) list.get(i);
				if (id.equals(runtime.getId())) {
					return runtime;
				}
			}
			return null;
		}
	}

	/**
	 * The application server runtime installed with the platform: WebSphere Application Server
	 * v6.0 in its folder, running on the platform's default Java VM.
	 */
	static class InstalledRuntime implements IRuntime, IWASRuntime {

		private final IPath location;

		InstalledRuntime(IPath location) {
			this.location = location;
		}

		public String getId() {
			return "was.base.v6"; //$NON-NLS-1$
		}

		public String getName() {
			return "WebSphere Application Server v6.0"; //$NON-NLS-1$
		}

		public IPath getLocation() {
			return location;
		}

		public IRuntimeType getRuntimeType() {
			return new IRuntimeType() {
				public String getId() {
					return "com.ibm.ws.ast.st.runtime.v60"; //$NON-NLS-1$
				}

				public String getVersion() {
					return "6.0"; //$NON-NLS-1$
				}
			};
		}

		public IRuntimeDelegate getDelegate() {
			return this;
		}

		public IVMInstall getVMInstall() {
			return JavaRuntime.getDefaultVMInstall();
		}
	}
}
