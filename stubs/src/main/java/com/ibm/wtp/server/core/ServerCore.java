/*
 * Stands in for the outside server tooling's entry point,
 * which no registry serves: written from its callers.
 * No application server is installed with this program: no server and no runtime
 * is defined unless a caller adds one.
 */
package com.ibm.wtp.server.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;

/**
 * The servers and runtimes defined on this machine, and the runtime each project targets.
 */
public class ServerCore {

	/** The project property that holds the id of the targeted runtime. */
	private static final QualifiedName RUNTIME_TARGET = new QualifiedName("com.ibm.wtp.server.core", "runtimeTarget"); //$NON-NLS-1$ //$NON-NLS-2$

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
				String id = null;
				try {
					if (project.isAccessible()) {
						id = project.getPersistentProperty(RUNTIME_TARGET);
					}
				} catch (CoreException e) {
					// no target
				}
				return id == null ? null : resourceManager.findRuntime(id);
			}

			public void setRuntimeTarget(IRuntime runtime, IProgressMonitor monitor) throws CoreException {
				project.setPersistentProperty(RUNTIME_TARGET, runtime == null ? null : runtime.getId());
			}
		};
	}

	/**
	 * The servers and runtimes that callers defined.
	 */
	static class ResourceManager implements IResourceManager {

		private final List servers = Collections.synchronizedList(new ArrayList());

		private final List runtimes = Collections.synchronizedList(new ArrayList());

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
}
