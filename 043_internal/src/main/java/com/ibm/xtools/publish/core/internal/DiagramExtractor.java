package com.ibm.xtools.publish.core.internal;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.ui.image.ImageFileFormat;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.diagram.internal.ui.image.CopyToImageUtil;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.internal.Workbench;

/**
 * 
 *  This class is used by publish for the extraction of Diagrams
 * to graphic formats
 */
public class DiagramExtractor {

	/**
	 * Uses the services of Diagram Edition API to copy a diagram to an image of the spec. format
	 * @param diagram Diagram
	 * @param destination Destination
	 * @param image_format Image format
	 * @param monitor Progress monitor
	 * @return List of the element IDs and their positions on the diagram.
	 */
	public static List extractDiagramImage(Diagram diagram, IPath destination, ImageFileFormat image_format, IProgressMonitor monitor) {
		
		Assert.isNotNull(diagram);
		Assert.isNotNull(destination);
		Assert.isNotNull(image_format);

		// Null is returned when the export fails or is skipped, so callers must handle a null
		// list.
		List elemPositions = null;
		
		CopyToImageUtil diagramUtil = new CopyToImageUtil();
		try {
			// With no workbench instance no image is produced and null is returned without any log
			// entry.
			if (Workbench.getInstance() == null) {
				return elemPositions;
			}
            elemPositions = diagramUtil.copyToImage(
            	diagram, 
            	destination, 
            	image_format, 
            	monitor == null ? new NullProgressMonitor() : monitor);
		} catch(Exception e) {
			Trace.catching(PublishCorePlugin.getInstance(), 
				PublishDebugOptions.EXCEPTIONS_CATCHING, 
				DiagramExtractor.class, e.getMessage(), e);
			String[] args = new String [] {
					diagram.getName(), destination.toString(), image_format.getName()
			};
			// The export failure is logged with the diagram name, destination and format, and is
			// not rethrown.
			PublishCorePlugin.logException("Publisher_ERROR_diagramExportFailure", //$NON-NLS-1$
				args, 6, e);

		}
		
		return elemPositions;
	} // extractDiagramImage
	
	
	/**
	 * Uses the services of Diagram Edition API to copy a diagram to an image of the spec. format.
	 * This method is called in order to generate an image from a topic which references an un-opened
	 * diagram
	 * @param query Topic query
	 * @param destination The full absolute path destination along with the name of the file to generate (no extension provided)
	 * @param image_format Image format
	 * @param monitor Progress monitor
	 * @return List of the element IDs and their positions on the diagram
	 */
	public static List extractDiagramImage(TopicQuery query, IPath destination, ImageFileFormat image_format, IProgressMonitor monitor) {
		
		Assert.isNotNull(query);
		Assert.isNotNull(destination);
		Assert.isNotNull(image_format);

		List elemPositions = null;
		
		CopyToImageUtil diagramUtil = new CopyToImageUtil();
		try {
            elemPositions = diagramUtil.copyToImage(
            	query, 
            	destination, 
            	image_format, 
            	monitor == null ? new NullProgressMonitor() : monitor);
		} catch(Exception e) {
			Trace.catching(PublishCorePlugin.getInstance(), 
				PublishDebugOptions.EXCEPTIONS_CATCHING, 
				DiagramExtractor.class, e.getMessage(), e);
			
			// The topic query gives no diagram name, so the log uses the last segment of its
			// resource file path instead.
			IPath path = new Path(ResourceUtil.getFilePath(query.eResource()));
			String[] args = new String [] {
					path.lastSegment(), destination.toString(), image_format.getName()
			};
			PublishCorePlugin.logException("Publisher_ERROR_diagramExportFailure", //$NON-NLS-1$
				args, 6, e);

		}
		
		return elemPositions;
	} // extractDiagramImage
}
