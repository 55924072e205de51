package com.ibm.xtools.uml.diagram.internal.editparts;

import com.ibm.xtools.gef.internal.figures.ConstrainedToolbarLayout;
import com.ibm.xtools.gef.internal.figures.NodeFigure;
import com.ibm.xtools.gef.internal.render.RenderedImage;
import com.ibm.xtools.msl.core.internal.util.EObjectResourceUtil;
import com.ibm.xtools.presentation.internal.editparts.URLImageEditPart;
import com.ibm.xtools.presentation.internal.figures.NoteFigure;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.uml.diagram.internal.editpolicies.OpenCommentEditPolicy;

import java.beans.PropertyChangeEvent;
import java.util.ListIterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.UML2Package;

/**
 * EditPart for Comment elements
 */
public class CommentEditPart
	extends URLImageEditPart
{

	/**
	 * Create a new CommentEditPart
	 * 
	 * @param view the shape view which is being represented by this EditPart
	 */
	public CommentEditPart(IShapeView view)
	{
		super(view);
	}

	protected NodeFigure createNodeFigure()
	{
		// An image-mode comment uses the image figure from the superclass instead of a note
		// figure.
		if (isInImageMode())
		{
			return super.createNodeFigure();
		}
		NoteFigure noteFigure = new NoteFigure();
		// The right margin is much wider than the other three sides, which leaves room next to the
		// note's folded corner.
		noteFigure.setBorder(new MarginBorder(132, 132, 132, 370));
		noteFigure.setOpaque(false);

		//    	 Setup layout
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
		layout.setStretchMajorAxis(false);
		layout.setStretchMinorAxis(false);
		layout.setSpacing(5);
		layout.setMinorAlignment(ToolbarLayout.ALIGN_TOPLEFT);

		noteFigure.setLayoutManager(layout);
		noteFigure.setDefaultSize(new Dimension(100, 50));
		return noteFigure;
	}

	/**
	 * Create our custom OpenPolicy to handle double-click behavior
	 */
	protected void createDefaultEditPolicies()
	{
		super.createDefaultEditPolicies();
		installEditPolicy("OpenPolicy", new OpenCommentEditPolicy()); //$NON-NLS-1$
	}

	/**
	 * Refresh the image content
	 */
	protected void refreshChildren()
	{
		super.refreshChildren();
		refreshImage();
	}

	/**
	 * Show or hide children based on whether the comment is shown as an image
	 */
	protected void refreshImage()
	{
		super.refreshImage();
		boolean isImgMode = isInImageMode();
		ListIterator li = getChildren().listIterator();
		while (li.hasNext())
		{
			Object obj = li.next();
			if (obj instanceof GraphicalEditPart)
			{
				GraphicalEditPart ep = (GraphicalEditPart) obj;
				// Child figures are hidden while the image is shown and shown again otherwise.
				ep.getFigure().setVisible(!isImgMode);
			}
		}
	}

	/**
	 * Does the comment body represent a URL string?
	 * 
	 * @return true if the comment is defined as a URL
	 */
	private boolean isURLComment()
	{
		Comment comment = (Comment) getView().resolveSemanticElement();
		if (comment == null)
			return false;
		Stereotype urlStereotype = comment.getAppliedStereotype("Default::URL"); //$NON-NLS-1$
		if (urlStereotype == null)
			return false;
		return true;
	}

	/**
	 * Is the comment in image mode?
	 * 
	 * @return true if the comment is an image
	 */
	private boolean isInImageMode()
	{
		RenderedImage rndImg = getRenderedImage();
		boolean isImgMode = rndImg != null;
		// Image mode needs both a rendered image and the URL stereotype; a plain comment is never
		// shown as an image.
		if (isImgMode && (isURLComment()))
		{
			return true;
		}
		return false;
	}

	/**
	 * No direct edit is performed while the comment is shown as an image.
	 */
	protected void performDirectEditRequest(Request request)
	{
		if (!isInImageMode())
			super.performDirectEditRequest(request);
	}

	/**
	 * Changes to the comment body either refresh the visuals or, when the
	 * image mode or image changes, rebuild the edit part.
	 */
	protected void handlePropertyChangeEvent(PropertyChangeEvent event)
	{
		if (event instanceof NotificationEvent)
		{
			Object feature = ((NotificationEvent) event).getFeature();
			if (feature == UML2Package.eINSTANCE.getComment_BodyExpression()
				|| feature == UML2Package.eINSTANCE.getComment_Body())
			{
				RenderedImage currentImg = getRenderedImage();
				RenderedImage rndImg = regenerateImageFromSource();
				boolean isImgMode = rndImg != null;
				// The figure type records the mode the part was built in: any figure other than a
				// NoteFigure means image mode.
				boolean wasImgMode = !(getFigure() instanceof NoteFigure);
				// A refresh is enough only when the mode is the same and the image is the same
				// object; any other change rebuilds the part, because the figure type depends on
				// the mode.
				if (isImgMode == wasImgMode && currentImg == rndImg)
				{
					refreshVisuals();
				}
				else
				{
					handleMajorSemanticChange();
				}
			}
		}
		super.handlePropertyChangeEvent(event);
	}

	/**
	 * The body of a URL comment specifies the image path.
	 */
	protected String getImagePath()
	{
		if (!isURLComment())
			return null;
		Comment comment = (Comment) getView().resolveSemanticElement();
		if (comment == null)
			return null;
		return comment.getBody();
	}

	/**
	 * The image path of a URL comment is relative to the location of the
	 * model file containing the comment.
	 */
	protected String getPathImagePathIsRelativeTo()
	{
		if (!isURLComment())
			return null;
		Comment comment = (Comment) getView().resolveSemanticElement();
		if (comment == null)
			return null;
		IFile modelFile = EObjectResourceUtil.getFile(comment);
		if (modelFile != null)
		{
			// The location is returned as an operating system path; a comment not stored in a file
			// gives null.
			return modelFile.getLocation().toOSString();
		}
		return null;
	}
}
