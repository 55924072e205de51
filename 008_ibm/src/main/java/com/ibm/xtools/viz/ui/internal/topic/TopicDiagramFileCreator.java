package com.ibm.xtools.viz.ui.internal.topic;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.diagram.internal.util.AbstractUMLDiagramFileCreator;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.util.Names;
import com.ibm.xtools.viz.ui.internal.util.VizDiagramUtil;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * FileCreator for Topic diagrams.
 * 
 */
public class TopicDiagramFileCreator extends AbstractUMLDiagramFileCreator {

	/**
	 * private constructor to force singleton pattern.
	 *  
	 */
	private TopicDiagramFileCreator() {
		/*
		 * Exists solely to be made private.
		 */
	}

	/**
	 * Created when the class is initialized, so getInstance always returns the same object.
	 */
	private static TopicDiagramFileCreator INSTANCE = new TopicDiagramFileCreator();

	/**
	 * Gets singleton instance.
	 * 
	 * @return the singleton instance for this type.
	 */
	static public TopicDiagramFileCreator getInstance() {

		return INSTANCE;
	}
  
	/**
	 * @return extension letters.
	 */
	public String getExtension() {

		// The leading dot is added here, so TOPIC_EXTENSION_LETTERS holds the letters alone.
		return new StringBuffer(".").append(Names.TOPIC_EXTENSION_LETTERS).toString(); //$NON-NLS-1$
	}

	/**
	 * @return the UMLVisualizerPlugin.
	 */
	public Plugin getPlugin() {

		return UMLVisualizerPlugin.getInstance();
	}

	/**
	 * Creates a topic diagram file that holds a topic query and, if asked,
	 * opens it in the topic diagram editor, which builds the diagram from the
	 * query.
	 * 
	 * @param query the topic query
	 * @param creator the creator of topic diagram files
	 * @param containerPath the workspace path of the folder
	 * @param fileName the name of the file, with or without the extension
	 * @param initialContents the contents the file is created with
	 * @param window the window the editor opens in
	 * @param monitor the progress monitor
	 * @param openEditor whether to open the new diagram
	 * @param saveDiagram whether to save the opened diagram
	 * @return the new file, or <code>null</code> if it was not created
	 */
	public static IFile createAndOpenDiagram(final TopicQuery query,
			TopicDiagramFileCreator creator, IPath containerPath, String fileName,
			InputStream initialContents, IWorkbenchWindow window,
			final IProgressMonitor monitor, boolean openEditor, boolean saveDiagram) {
		IFile file = creator.createNewFile(containerPath, fileName, initialContents,
			window.getShell(), new IRunnableContext() {

				public void run(boolean fork, boolean cancelable,
						IRunnableWithProgress runnable)
					throws InvocationTargetException, InterruptedException {
					runnable.run(monitor == null ? new NullProgressMonitor() : monitor);
				}
			});
		if (file == null) {
			return null;
		}
		try {
			final Resource resource = ResourceUtil.create(file.getLocation().toOSString(), null);
			OperationUtil.runAsUnchecked(new Runnable() {

				public void run() {
					resource.getContents().add(query);
				}
			});
			ResourceUtil.save(resource);
			file.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (Exception e) {
			Trace.catching(UMLVisualizerPlugin.getInstance(),
				UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, TopicDiagramFileCreator.class,
				"createAndOpenDiagram", e); //$NON-NLS-1$
			return null;
		}
		if (openEditor) {
			VizDiagramUtil.openDiagram(file, window, saveDiagram, monitor);
		}
		return file;
	}
}
