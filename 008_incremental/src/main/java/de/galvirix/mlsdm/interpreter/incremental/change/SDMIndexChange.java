/*
 * Records that an entry of a NotifyingIndex was created, deleted or modified; getType reports the
 * index itself, so the index plays the part of the event's type just as the reference does for an
 * edge change.
 */
package de.galvirix.mlsdm.interpreter.incremental.change;

import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.NotifyingIndex;

public class SDMIndexChange implements SDMChangeEvent {
    private SDMChangeEnum modifier;
    private IndexEntry entry;
    private NotifyingIndex index;

    public SDMIndexChange(NotifyingIndex index, IndexEntry entry, SDMChangeEnum modifier) {
        super();
        this.index = index;
        this.entry = entry;
        this.modifier = modifier;
    }

    @Override
    public SDMChangeEnum getModifier() {
        return modifier;
    }

    @Override
    public Object getType() {
        return index;
    }

    public IndexEntry getEntry() {
        return entry;
    }
}
