package com.ibm.xtools.reqpro.ui.internal.providers;

import com.ibm.xtools.reqpro.core.internal.proxy.ProxyUtil;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.NamedElementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpDocument;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpNamedElement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpViewType;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.project.ProjectProxy;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Label provider for ReqPro projects and elements.
 */
public class ReqProLabelProvider
	extends LabelProvider {

	/*
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText( Object element ) {
		// Checked before the named-element case so a project proxy always shows its own name.
		if( element instanceof ProjectProxy ){
			return (( ProjectProxy )element).getName();
		}
		if( element instanceof RpNamedElement ){
			// A null display text falls through to the default label rather than returning null.
			String ret = NamedElementUtil.getDisplayText( (RpNamedElement )element);
			if( ret != null )
				return ret;
		}
		
		// Fall back to the default label
		return super.getText( element );
	}

	/*
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage( Object obj ) {
		// Checks run in order, so the first matching type decides the image; an object that is
		// several of these types gets the earlier one.
		if( obj instanceof ProjectProxy ){
			return getProjectImage( ( ProjectProxy )obj );
		}
		if( obj instanceof RpPackage ){
			return getPackageImage( ( RpPackage )obj );
		}
		if( obj instanceof RpRequirement ){
			// Requirements and documents use one fixed image each, with no state-dependent
			// variant.
			return ResourceManager.getInstance().getImage( "obj16/ReqProRequirement.gif" );
		}
		if( obj instanceof RpView ){
			return getViewImage( ( RpView )obj );
		}
		if( obj instanceof RpDocument ){
			return ResourceManager.getInstance().getImage( "obj16/ReqProWord.gif" );
		}

		// Return the default image
		return super.getImage( obj );
	}

	/*
	 * Returns visually distinct image for the given open or closed project proxy.
	 * 
	 * @param proxy project proxy for which to return the image
	 * @return visually distinct image for the given open or closed project proxy
	 */
	protected Image getProjectImage( ProjectProxy proxy ) {
		// closed project image
		String key = "obj16/ReqProClosedProject.gif";
		// Only an open project switches to the open image; every other state keeps the closed
		// image.
		if( proxy.isOpen() ) { // open project image
			key = "etool16/ReqProOpenProject.gif";
		}
		return ResourceManager.getInstance().getImage( key );
	}

	/*
	 * Returns the image for the given package, distinguishing proxy packages.
	 * 
	 * @param pkg package for which to return the image
	 * @return image for the given package
	 */
	protected Image getPackageImage( RpPackage pkg ) {
		// Proxy packages get their own image; all other packages use the workbench's shared folder
		// image.
		if( ProxyUtil.isProxyPackage( pkg ) ) {
			// proxy package image
			return ResourceManager.getInstance().getImage( "obj16/ReqProProxyFolder.gif" );
		}

		// folder image
		return PlatformUI.getWorkbench().getSharedImages().getImage(
			ISharedImages.IMG_OBJ_FOLDER );
	}

	/*
	 * Returns visually distinct image for the given view.
	 * 
	 * @param view view for which to return the image
	 * @return image for the view's type, or null for other view types
	 */
	protected Image getViewImage( RpView view ) {
		
		// Attribute matrix image
		if( view.getViewType() == RpViewType.ATTR_MATRIX_LITERAL ){		
			return ResourceManager.getInstance().getImage( "obj16/ReqProAttributeMatrix.gif" );
		}
		
		// Trace matrix image
		if( view.getViewType() == RpViewType.TRACE_MATRIX_LITERAL ){		
			return ResourceManager.getInstance().getImage( "obj16/ReqProTraceabilityMatrix.gif" );
		}
		
		// Traceability Incoming tree image
		if( view.getViewType() == RpViewType.TRACE_TREE_IN_LITERAL ){		
			return ResourceManager.getInstance().getImage( "obj16/ReqProTraceabilityTree.gif" );
		}
		
		// Traceability Outgoing tree image
		if( view.getViewType() == RpViewType.TRACE_TREE_OUT_LITERAL ){		
			return ResourceManager.getInstance().getImage( "obj16/ReqProTraceabilityTree.gif" );
		}
		// Any other view type returns null, which leaves the viewer without an image for that
		// view.
		return null;
	}
	
}
