/*
 * Checks deployment rules on UML models: validate picks one private check by the suffix of the
 * current constraint id, and an id matching no suffix passes. Each check casts the context target
 * to the element type its constraint expects and returns false on a violation. Some checks also
 * report offending elements through ctx.addResult or put named values into the extractions map for
 * the failure message. The checks share no state beyond the context and map passed in.
 */
package com.ibm.xtools.uml2.validation.internal.deployments;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.CommunicationPath;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.DeployedArtifact;
import org.eclipse.uml2.Deployment;
import org.eclipse.uml2.DeploymentSpecification;
import org.eclipse.uml2.DeploymentTarget;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.ExecutionEnvironment;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.Node;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.Property;

public class Deployments
		implements IConstraintWithExtractions{


	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();
		if(id.endsWith("commPathEnds")) //$NON-NLS-1$
			return commPathEnds(ctx, extractions);
		if(id.endsWith("deploymentSpecTarget")) //$NON-NLS-1$
			return deploymentSpecTarget(ctx, extractions);
		if(id.endsWith("deploymentSpecDeployedElements")) //$NON-NLS-1$
			return deploymentSpecDeployedElements(ctx, extractions);
		if(id.endsWith("instanceSpecAsDeploymentTarget")) //$NON-NLS-1$
			return instanceSpecAsDeploymentTarget(ctx, extractions);
		if(id.endsWith("instanceSpecAsDeployedArtifact")) //$NON-NLS-1$
			return instanceSpecAsDeployedArtifact(ctx, extractions);
		if(id.endsWith("nodePartsAreNodes")) //$NON-NLS-1$
			return nodePartsAreNodes(ctx, extractions);
		if(id.endsWith("propertyAsDeploymentTarget")) //$NON-NLS-1$
			return propertyAsDeploymentTarget(ctx, extractions);
		return true;
	}

	/**
	 * Every member end is examined rather than stopping at the first bad one, so each end whose
	 * type is not a Node is reported. An untyped end also fails, because a null type is not an
	 * instance of Node.
	 */
	private static boolean commPathEnds(IValidationContext ctx, Map extractions) {
		boolean result = true;
		CommunicationPath commPath = (CommunicationPath)ctx.getTarget();
		Set badEnds = new HashSet();
		for(Iterator iter = commPath.getMemberEnds().iterator(); iter.hasNext();) {
			Property next = (Property)iter.next();
			if (!(next.getType() instanceof Node)) {
				result = false;
				ctx.addResult(next);
				badEnds.add(next);
			}
		}
		return result;
	}

	/**
	 * A specification not owned by a Deployment passes. Otherwise the owning deployment's location
	 * must be an ExecutionEnvironment, so a null location fails. No element is reported here.
	 */
	private static boolean deploymentSpecTarget(IValidationContext ctx, Map extractions) {
		boolean result = true;
		DeploymentSpecification spec = (DeploymentSpecification)ctx.getTarget();
		Element owner = spec.getOwner();
		if (owner instanceof Deployment) {
			Deployment deployment = (Deployment)owner;
			DeploymentTarget target = deployment.getLocation();
			if (!(target instanceof ExecutionEnvironment)) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Every element deployed on the owning deployment's location must be a Component, and each one
	 * that is not is reported. A missing owning Deployment or a null location passes.
	 */
	private static boolean deploymentSpecDeployedElements(IValidationContext ctx, Map extractions) {
		boolean result = true;
		DeploymentSpecification spec = (DeploymentSpecification)ctx.getTarget();
		Element owner = spec.getOwner();
		if (owner instanceof Deployment) {
			Deployment deployment = (Deployment)owner;
			DeploymentTarget target = deployment.getLocation();
			if (target != null) {
				List deployed = target.getDeployedElements();
				for(Iterator iter = deployed.iterator(); iter.hasNext();) {
					PackageableElement next = (PackageableElement)iter.next();
					if (!(next instanceof Component)) {
						result = false;
						ctx.addResult(next);
					}
				}
				// The target goes into the map once, after the loop, and only if at least one
				// deployed element failed.
				if (!result) {
					extractions.put("deploymentTarget", target); //$NON-NLS-1$
				}
			}
		}
		return result;
	}

	/**
	 * Passes when the instance has no deployments. Otherwise at least one classifier must be a
	 * Node, so deployments with no classifiers fail. The loop stops at the first Node: classifiers
	 * [Artifact, Node] pass on the second entry.
	 */
	private static boolean instanceSpecAsDeploymentTarget(IValidationContext ctx, Map extractions) {
		InstanceSpecification spec = (InstanceSpecification)ctx.getTarget();
		boolean result = true;
		if (!spec.getDeployments().isEmpty()) {
			List classifiers = spec.getClassifiers();
			result = false;
			for(Iterator iter = classifiers.iterator(); !result && iter.hasNext();) {
				if (iter.next() instanceof Node) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * The target here is the Deployment, not an instance specification. Deployed artifacts that
	 * are not instance specifications are skipped.
	 */
	private static boolean instanceSpecAsDeployedArtifact(IValidationContext ctx, Map extractions) {
		Deployment deployment = (Deployment)ctx.getTarget();
		boolean result = true;
		List deployedArtifacts = deployment.getDeployedArtifacts();
iteration:
		for(Iterator iter = deployedArtifacts.iterator(); iter.hasNext();) {
			DeployedArtifact next = (DeployedArtifact)iter.next();
			if (!(next instanceof InstanceSpecification))
				continue iteration;
			List classifiers = ((InstanceSpecification)next).getClassifiers();
			boolean foundArtifact = false;
			for(Iterator classifierIter = classifiers.iterator(); !foundArtifact && classifierIter.hasNext();) {
				if (classifierIter.next() instanceof Artifact) {
					foundArtifact = true;
				}
			}
			// The first instance with no Artifact classifier fails the check. Only that instance
			// is reported and extracted, because the loop breaks here.
			if (!foundArtifact) {
				result = false;
				ctx.addResult(next);
				extractions.put("instance", next); //$NON-NLS-1$
				break;
			}
		}
		return result;
	}

	/**
	 * Fails at the first part whose type is not a Node and reports nothing. A node with no parts
	 * passes.
	 */
	private static boolean nodePartsAreNodes(IValidationContext ctx, Map extractions) {
		Node node = (Node)ctx.getTarget();
		boolean result = true;
		for(Iterator iter = node.getParts().iterator(); result && iter.hasNext();) {
			Property next = (Property)iter.next();
			result = next.getType() instanceof Node;
		}
		return result;
	}

	private static boolean propertyAsDeploymentTarget(IValidationContext ctx, Map extractions) {
		Property property = (Property)ctx.getTarget();
		boolean result = true;
		// Only a property that is a deployment target is constrained. It must be a composite part,
		// typed by a Node, and owned by a Node.
		if (!property.getDeployments().isEmpty()) {
			result = property.isComposite() && property.getType() instanceof Node && property.getOwner() instanceof Node;
		}
		return result;
	}
}
