package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava.was;

import com.ibm.wtp.server.core.IServer;
import com.ibm.ws.rd.websphere.jobs.J2EEProjectPublishJob;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Location and publishing helpers of the application server's generation steps that need no
 * user interface. A platform URL names a workspace resource:
 * <code>platform:/resource/&lt;project&gt;/&lt;path&gt;</code>.
 */
public class PlatformUtilsWasNoUi {

	private static final String PLATFORM_RESOURCE = "platform:/resource"; //$NON-NLS-1$

	private PlatformUtilsWasNoUi() {
	}

	/**
	 * @param platform a platform URL, or a workspace path (<code>/project/folder/file</code>)
	 * @return the <code>file:</code> URL of the resource's place on disk
	 */
	public static String getFileURLFromPlatform(String platform) {
		// "platform:/resource/p/f" and "/p/f" both give "/p/f".
		String path = platform.startsWith(PLATFORM_RESOURCE) ? platform.substring(PLATFORM_RESOURCE.length()) : platform;
		// Appended to the workspace root's place on disk: a root at /ws and "/p/f" give /ws/p/f.
		IPath location = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(path);
		return location.toFile().toURI().toString();
	}

	/**
	 * @param path a workspace path
	 * @return its platform URL
	 */
	public static String getPlatformURL(IPath path) {
		// makeAbsolute adds the leading slash, so "p/f" gives "platform:/resource/p/f".
		return PLATFORM_RESOURCE + path.makeAbsolute().toString();
	}

	/**
	 * @param path a workspace path, as a string
	 * @return its platform URL
	 */
	public static String getPlatformFromPath(String path) {
		return getPlatformURL(new Path(path));
	}

	/**
	 * Waits until the jobs that publish projects on a server are done.
	 */
	public static void blockForWRDProjectPublishing(IServer server, IProject project) {
		// find(null) returns every job the manager knows of; only the publish jobs are waited on,
		// one after another.
		Job[] jobs = Job.getJobManager().find(null);
		for (int i = 0; i < jobs.length; i++) {
			if (jobs[i] instanceof J2EEProjectPublishJob) {
				try {
					jobs[i].join();
				} catch (InterruptedException e) {
					// An interrupt ends the wait for all remaining jobs.
					return;
				}
			}
		}
	}
}
