package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A reference adapter that also gives statistics of the instance model for the cost-based matching
 * order: the objects of each class, the links of each feature, and the fewest and most links a
 * source has (cardinality) or a target has (inverse cardinality). They are counted when first asked
 * for and forgotten whenever the model changes.
 */
public class MLSDMMetadataIndex extends MLSDMReferenceAdapter
{
	private final Map<EClass, Collection<EObject>>				domains		= new HashMap<EClass, Collection<EObject>>();

	private final Map<EStructuralFeature, FeatureStatistics>	statistics	= new HashMap<EStructuralFeature, FeatureStatistics>();

	public MLSDMMetadataIndex(Notifier root)
	{
		super(root);
	}

	/**
	 * The instances of the class in the model.
	 */
	public Collection<EObject> getDomain(EClass eClass)
	{
		Collection<EObject> domain = this.domains.get(eClass);

		if (domain == null)
		{
			// not computeIfAbsent: the scan may resolve proxies and so change the model
			domain = super.getInstances(eClass);
			// Callers get this cached list itself, the same one each time until the next change.
			this.domains.put(eClass, domain);
		}
		return domain;
	}

	/**
	 * The domain, counted once until the model changes.
	 */
	@Override
	public Collection<EObject> getInstances(EClass eClass)
	{
		// Callers of getInstances also get the cached domain, not a fresh scan.
		return this.getDomain(eClass);
	}

	@Override
	public Collection<List<Object>> getReferences(EStructuralFeature feature)
	{
		return this.getStatistics(feature).links;
	}

	public int getMinCardinality(EStructuralFeature feature)
	{
		return this.getStatistics(feature).min;
	}

	public int getMaxCardinality(EStructuralFeature feature)
	{
		return this.getStatistics(feature).max;
	}

	public int getMinInverseCardinality(EStructuralFeature feature)
	{
		return this.getStatistics(feature).inverseMin;
	}

	public int getMaxInverseCardinality(EStructuralFeature feature)
	{
		return this.getStatistics(feature).inverseMax;
	}

	@Override
	public void notifyChanged(Notification notification)
	{
		super.notifyChanged(notification);
		// Touch notifications leave the model unchanged, so the counts are kept.
		if (!notification.isTouch())
		{
			this.domains.clear();
			this.statistics.clear();
		}
	}

	private FeatureStatistics getStatistics(EStructuralFeature feature)
	{
		FeatureStatistics result = this.statistics.get(feature);

		if (result == null)
		{
			result = new FeatureStatistics();
			Map<Object, Integer> sourceNumbers = new HashMap<Object, Integer>();
			Collection<EObject> sources = this.getDomain(feature.getEContainingClass());
			// With no sources min is 0. Otherwise the first source lowers MAX_VALUE to its own
			// count.
			result.min = sources.isEmpty() ? 0 : Integer.MAX_VALUE;

			for (EObject source : sources)
			{
				Object value = source.eGet(feature);
				Collection<?> targets = value instanceof Collection<?> ? (Collection<?>) value
						: value == null ? Collections.emptyList() : Collections.singleton(value);
				for (Object target : targets)
				{
					result.links.add(Arrays.asList(source, target));
					// Counts, per target, how many links reach it. Example: a -> [x, y] and b ->
					// [x] give 3 links, min 1, max 2, x = 2, y = 1. With three objects of the
					// target type, inverseMin is 0 and inverseMax is 2.
					sourceNumbers.merge(target, 1, Integer::sum);
				}
				result.min = Math.min(result.min, targets.size());
				result.max = Math.max(result.max, targets.size());
			}

			// Objects of the feature's type that no link reaches have inverse cardinality 0.
			int targetNumber = feature.getEType() instanceof EClass ? this.getDomain((EClass) feature.getEType()).size() : sourceNumbers.size();
			result.inverseMin = sourceNumbers.isEmpty() || sourceNumbers.size() < targetNumber ? 0 : Collections.min(sourceNumbers.values());
			result.inverseMax = sourceNumbers.isEmpty() ? 0 : Collections.max(sourceNumbers.values());
			// Cached only once complete.
			this.statistics.put(feature, result);
		}
		return result;
	}

	private static class FeatureStatistics
	{
		private final List<List<Object>>	links	= new ArrayList<List<Object>>();

		private int							min, max, inverseMin, inverseMax;
	}
}
