/*
 * Checks TemporalCompleteIndex on a single entry: adding and deduplicating it, finding it by a
 * query of paired values, the default entry returned for an unknown key, and removing it.
 */
package de.galvirix.mlsdm.interpreter.incremental.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.common.collect.Range;
import com.google.common.collect.RangeSet;
import com.google.common.collect.TreeRangeSet;

import de.galvirix.mlsdm.mlindices.IndexEntry;
import de.galvirix.mlsdm.mlindices.MlindicesFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class TemporalCompleteIndexTest {

  @Test
  public void addLookUpAndRemove() {
    TemporalCompleteIndex index = new TemporalCompleteIndex();
    IndexEntry original = MlindicesFactory.eINSTANCE.createIndexEntry();
    RangeSet<Long> validity = TreeRangeSet.create(Arrays.asList(Range.closed(2L, 5L)));
    // A stored key is laid out as the fields a and b, then the original entry, then the validity
    // set as its last element.
    IndexEntry added = index.addEntry(Arrays.asList("a", "b", original, validity));
    // a repeat of fields and original entry returns the stored entry with its first validity
    assertSame(added, index.addEntry(Arrays.asList("a", "b", original, TreeRangeSet.create())));
    // The count stays at 1, so the repeat was not stored as a second entry.
    assertEquals(1, index.size());

    // queries come in pairs per field
    List<Object> query = Arrays.asList("a", "a", "b", "b");
    Iterator<IndexEntry> entries = index.getEntries(query);
    assertSame(added, entries.next());
    assertFalse(entries.hasNext());
    // The stored validity is still [2,5], not the empty set passed with the repeat.
    assertEquals(validity, added.getKey().get(3));
    assertEquals(1, index.estimateCardinality(query));

    // an unknown key gives one entry without original entry, valid at all times
    assertEquals(0, index.estimateCardinality(Arrays.asList("a", "a", "c", "c")));
    List<Object> key = index.getEntries(Arrays.asList("a", "a", "c", "c")).next().getKey();
    assertEquals(Arrays.asList("a", "c"), key.subList(0, 2));
    assertNull(key.get(2));
    assertEquals(TreeRangeSet.create(Arrays.asList(Range.closedOpen(0L, Long.MAX_VALUE))), key.get(3));

    // Removes the entry by its full stored key, including the original entry and the validity.
    index.remove(Arrays.asList("a", "b", original, validity));
    assertEquals(0, index.size());
    assertFalse(index.getEntries(query).hasNext());
  }
}
