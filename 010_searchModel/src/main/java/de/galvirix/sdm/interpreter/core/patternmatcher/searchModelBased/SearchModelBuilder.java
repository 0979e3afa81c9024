package de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased;

/**
 * Turns a story pattern into a search model for the matcher it is set to.
 */
public abstract class SearchModelBuilder<SP, SPO, SPL, C, F, E>
{
	private SearchModelBasedMatcher<?, ?, ?, SP, SPO, SPL, C, F, E>	matcher;

	public void setMatcher(SearchModelBasedMatcher<?, ?, ?, SP, SPO, SPL, C, F, E> matcher)
	{
		this.matcher = matcher;
	}

	public SearchModelBasedMatcher<?, ?, ?, SP, SPO, SPL, C, F, E> getMatcher()
	{
		return this.matcher;
	}

	/**
	 * Builds the search model for one story pattern; getMatcher() returns null until setMatcher
	 * has been called.
	 */
	public abstract SearchModel<SP, SPO, SPL, C, F, E> createSearchModel(SP storyPattern);
}
