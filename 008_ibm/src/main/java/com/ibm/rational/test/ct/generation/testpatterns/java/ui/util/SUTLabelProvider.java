package com.ibm.rational.test.ct.generation.testpatterns.java.ui.util;

import com.ibm.rational.test.ct.infrastructure.java.util.MethodUnderTest;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.viewsupport.ImageImageDescriptor;
import org.eclipse.jdt.ui.JavaElementImageDescriptor;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

/**
 * This class is a derivation of the JavaElementLabelProvider class to allow
 * the display of a MethodUnderTest as any other IMethod. In that manner, any
 * tree where is presented the same structure as the Package Explorer but where
 * replaces all IMethod by MethodUnderTest, the displayed structure is the same
 * as the Package Explorer.
 */
public class SUTLabelProvider extends JavaElementLabelProvider
{
	public SUTLabelProvider()
	{
		super();
	}
	
	public SUTLabelProvider(int flag)
	{
		super(flag);
	}
	
	public String getText(Object obj)
	{
		MethodUnderTest mut = null;
		if (obj instanceof MethodUnderTest)
		{
			mut = (MethodUnderTest)obj;
			// The label is taken from the wrapped IMethod so it reads exactly like the Package
			// Explorer.
			obj = mut.getIMethod();
		}

		return super.getText(obj);
	}
	
	public Image getImage(Object obj)
	{
		MethodUnderTest mut = null;
		Image img = super.getImage(obj);
		if (obj instanceof MethodUnderTest)
		{
			ImageImageDescriptor desc = new ImageImageDescriptor(img);
			Rectangle rect = img.getBounds();
			ImageDescriptor img_desc = null;
			mut = (MethodUnderTest)obj;
			// A method whose type equals its parent type is marked with a warning overlay;
			// otherwise it gets the overrides overlay.
			if ((mut.getParent() instanceof IType) && (mut.getIType().getFullyQualifiedName().equals(((IType)mut.getParent()).getFullyQualifiedName())))
			{
				img_desc = new JavaElementImageDescriptor(desc, JavaElementImageDescriptor.WARNING, new Point(rect.width, rect.height));
			}
			else
			{
				img_desc = new JavaElementImageDescriptor(desc, JavaElementImageDescriptor.OVERRIDES, new Point(rect.width, rect.height));
			}
			// The image is taken from the shared registry, which caches and disposes it.
			img = JavaPlugin.getImageDescriptorRegistry().get(img_desc);
		}
		return img;
	}
}
