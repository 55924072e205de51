/*
 * Supplies CPPTransform instances and checks whether a context suits them. Mapping validation
 * comes first. Then, if the context's transform is a CPPTransform, its target, source and
 * cross-validation checks each run, and every failure is reported as a child error. A transform of
 * any other type yields one error status.
 */
package com.ibm.xtools.transform.uml2.cpp.internal.cpp;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformationProvider;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.uml2.cpp.internal.core.uml2cppPlugin;
import com.ibm.xtools.transform.uml2.cpp.internal.l10n.CPPString;
import com.ibm.xtools.transform.uml2.mapping.internal.MappingUtil;
import com.ibm.xtools.transform.uml2.mapping.internal.TransformationMappingStatus;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

public class CPPTransformationProvider extends AbstractTransformationProvider
{
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.transform.core.AbstractTransformationProvider#createTransformation(com.ibm.xtools.transform.core.ITransformationDescriptor)
	 */
	public AbstractTransform createTransformation(ITransformationDescriptor descriptor)
	{
		return new CPPTransform(descriptor);
	}
	
	public IStatus validateContext(
			ITransformationDescriptor descriptor, ITransformContext context)
	{
		TransformationMappingStatus mappingStatus = MappingUtil.validateContext(context);
		// A failed mapping status is returned unchanged, and none of the C++ checks run.
		if(!mappingStatus.isOK())
		{return mappingStatus;}
		
		Status status = null;

		AbstractTransform transform = context.getTransform();
		String pluginId = uml2cppPlugin.getPluginId();
		if(transform instanceof CPPTransform)
		{
			List realSources = new ArrayList();
			CPPTransform cppTransform = (CPPTransform)transform;
			// Unlike canAccept, all three checks run here without short-circuiting, so each
			// failure can be reported separately. canAcceptSource still runs before
			// canCrossValidate because it fills realSources, which may be partly filled if the
			// source check failed.
			boolean bTargetContainer = cppTransform.canAcceptTargetContainer(context);
			boolean bSource = cppTransform.canAcceptSource(context, realSources);
			boolean bCrossValid = cppTransform.canCrossValidate(context, realSources);
			if(bSource && bTargetContainer && bCrossValid) 
			{
				status = new Status(Status.OK, pluginId,
					5, CPPString.getIString("Transform.Context.Correct"), null); //$NON-NLS-1$
			}
			else
			{
				// The Eclipse MultiStatus takes the worst severity of its children, so it ends up
				// as ERROR. The child codes are 1 for source and cross-validation errors and 2 for
				// target errors.
				MultiStatus multiStatus = new MultiStatus(pluginId, 5, 
					CPPString.getIString("Transform.Context.Incorrect"), null); //$NON-NLS-1$
				if(!bSource)
				{
					multiStatus.add(new Status(IStatus.ERROR, pluginId,
						1, CPPString.getIString("Transform.Context.BadSource"), null)); //$NON-NLS-1$
				}
				if(!bTargetContainer)
				{
					multiStatus.add(new Status(IStatus.ERROR, pluginId,
						2, CPPString.getIString("Transform.Context.BadTarget"), null)); //$NON-NLS-1$
				}
				if(!bCrossValid)
				{
					multiStatus.add(new Status(IStatus.ERROR, pluginId,
						1, CPPString.getIString("Transform.Context.BadCrossValidation"), null)); //$NON-NLS-1$
				}
				return multiStatus;
			}
		}
		else
		{
			status = new Status(IStatus.ERROR, pluginId,
				5, CPPString.getIString("Transform.Context.Incorrect"), null); //$NON-NLS-1$
		}
		return status;
	}
}
