package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.ECrossReferenceAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Keeps the inverse references of an instance model (a resource set, a resource or a root object)
 * up to date as the model changes, and enumerates its objects.
 */
public class MLSDMReferenceAdapter extends ECrossReferenceAdapter
{
	private final Notifier root;

	/**
	 * Attaches itself to the root and everything it contains.
	 */
	public MLSDMReferenceAdapter(Notifier root)
	{
		this.root = root;
		// Once in the root's adapters, the cross-reference adapter also attaches itself to the
		// root's contents.
		root.eAdapters().add(this);
	}

	/**
	 * The objects whose reference holds the target, each once.
	 */
	public Collection<? extends EObject> getInverseReferences(EObject target, EReference reference)
	{
		// A set in insertion order, so a source reached twice is listed once.
		Set<EObject> sources = new LinkedHashSet<EObject>();

		// With an opposite, the target itself holds its sources and no index lookup is needed.
		if (reference.getEOpposite() != null)
		{
			Object value = target.eGet(reference.getEOpposite());
			if (value instanceof Collection<?>)
			{
				for (Object source : (Collection<?>) value)
				{
					sources.add((EObject) source);
				}
			}
			else if (value != null)
			{
				sources.add((EObject) value);
			}
		}
		else if (reference.isContainment())
		{
			// Only the container counts, and only if it holds the target through this very
			// reference.
			if (target.eContainmentFeature() == reference)
			{
				sources.add(target.eContainer());
			}
		}
		else
		{
			// Other references come from the cross-reference index, resolving proxies.
			for (EStructuralFeature.Setting setting : this.getInverseReferences(target, true))
			{
				if (setting.getEStructuralFeature() == reference)
				{
					sources.add(setting.getEObject());
				}
			}
		}
		return sources;
	}

	/**
	 * The objects of the instance model that are instances of the class.
	 */
	public Collection<EObject> getInstances(EClass eClass)
	{
		List<EObject> instances = new ArrayList<EObject>();

		Iterator<?> contents;
		if (this.root instanceof ResourceSet)
		{
			contents = ((ResourceSet) this.root).getAllContents();
		}
		else if (this.root instanceof Resource)
		{
			contents = ((Resource) this.root).getAllContents();
		}
		else
		{
			// A root that is neither a resource set nor a resource is taken as an object, and the
			// root itself is included.
			contents = EcoreUtil.getAllContents(Collections.singleton(this.root));
		}

		while (contents.hasNext())
		{
			Object content = contents.next();
			if (eClass.isInstance(content))
			{
				instances.add((EObject) content);
			}
		}
		// Builds a fresh list with a full scan on each call.
		return instances;
	}

	/**
	 * The links (source, target) of the feature in the instance model; for an attribute, its
	 * values.
	 */
	public Collection<List<Object>> getReferences(EStructuralFeature feature)
	{
		List<List<Object>> links = new ArrayList<List<Object>>();

		for (EObject source : this.getInstances(feature.getEContainingClass()))
		{
			Object value = source.eGet(feature);
			// A single value is wrapped. Null values, single or in a list, give no link.
			for (Object target : value instanceof Collection<?> ? (Collection<?>) value : Collections.singleton(value))
			{
				if (target != null)
				{
					links.add(Arrays.asList(source, target));
				}
			}
		}
		return links;
	}

	/**
	 * Tells whether the object lies in the instance model.
	 */
	public boolean isInModel(EObject eObject)
	{
		if (this.root instanceof ResourceSet)
		{
			return eObject.eResource() != null && eObject.eResource().getResourceSet() == this.root;
		}
		else if (this.root instanceof Resource)
		{
			return eObject.eResource() == this.root;
		}
		// Here the root must be an EObject. An object counts as its own ancestor.
		return EcoreUtil.isAncestor((EObject) this.root, eObject);
	}
}
