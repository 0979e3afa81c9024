package de.galvirix.sdm.interpreter.core.patternmatcher.searchModelBased;

/**
 * A story pattern object to be bound during matching. Its id is its index in the search model's
 * node list.
 */
public class PatternNode<SP, SPO, SPL, C, F, E>
{
	/**
	 * Nothing here checks that it equals the node's index in the search model.
	 */
	private final int									id;

	private final SearchModel<SP, SPO, SPL, C, F, E>	searchModel;

	private final SPO									spo;

	// Set by the matcher for objects bound before matching, and by the transactions.
	private boolean										bound;

	public PatternNode(int id, SearchModel<SP, SPO, SPL, C, F, E> searchModel, SPO spo)
	{
		this.id = id;
		this.searchModel = searchModel;
		this.spo = spo;
	}

	public int getId()
	{
		return this.id;
	}

	public SearchModel<SP, SPO, SPL, C, F, E> getSearchModel()
	{
		return this.searchModel;
	}

	public SPO getSpo()
	{
		return this.spo;
	}

	public boolean isBound()
	{
		return this.bound;
	}

	public void setBound(boolean bound)
	{
		this.bound = bound;
	}

	@Override
	public String toString()
	{
		return this.id + ":" + this.spo;
	}
}
