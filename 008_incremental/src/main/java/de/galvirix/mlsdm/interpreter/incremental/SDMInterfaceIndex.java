package de.galvirix.mlsdm.interpreter.incremental;

import de.galvirix.mlsdm.interpreter.incremental.util.TemporalCompleteIndex;

/**
 * The index a GDN node's results are read from: keys [objects..., original entry, validity], the
 * objects in the order of the node's story pattern objects, the validity a RangeSet<Long>. A query
 * records its matches with a null original entry; queries look keys up in the pair format
 * [o1, o1, o2, o2, ...]. Whoever adds or removes an entry calls notifyEntryAdded/notifyEntryDeleted
 * after it, so that the queries reading the index follow.
 */
public class SDMInterfaceIndex extends TemporalCompleteIndex {
}
