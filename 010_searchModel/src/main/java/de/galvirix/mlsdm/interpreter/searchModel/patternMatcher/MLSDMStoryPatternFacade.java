package de.galvirix.mlsdm.interpreter.searchModel.patternMatcher;

import de.galvirix.mlexpressions.MLExpression;
import de.galvirix.mlstorypatterns.AbstractStoryPatternLink;
import de.galvirix.mlstorypatterns.AbstractStoryPatternObject;
import de.galvirix.mlstorypatterns.MapEntryLink;
import de.galvirix.mlstorypatterns.StoryPattern;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * What the matcher reads from a story pattern.
 */
public class MLSDMStoryPatternFacade
{
	/**
	 * The pattern's objects. A NAC also gets the objects of the enclosing pattern that its links
	 * reach, so that they become (already bound) nodes of the NAC's search model.
	 */
	public Collection<AbstractStoryPatternObject> getStoryPatternObjects(StoryPattern storyPattern)
	{
		// A link target can also be one of the pattern's own objects; the set keeps each object
		// once, with the pattern's own objects first and in their order.
		Collection<AbstractStoryPatternObject> objects = new LinkedHashSet<AbstractStoryPatternObject>(storyPattern.getStoryPatternObjects());

		// Only a NAC has an enclosing pattern, so a top-level pattern returns just its own
		// objects.
		if (storyPattern.getContainingPattern() != null)
		{
			for (AbstractStoryPatternLink link : storyPattern.getStoryPatternLinks())
			{
				objects.add(link.getSource());
				objects.add(link.getTarget());
				// The value target of a map entry link is optional and is added only when set.
				if (link instanceof MapEntryLink && ((MapEntryLink) link).getValueTarget() != null)
				{
					objects.add(((MapEntryLink) link).getValueTarget());
				}
			}
		}
		return objects;
	}

	public Collection<MLExpression> getConstraints(StoryPattern storyPattern)
	{
		return storyPattern.getConstraints();
	}
}
