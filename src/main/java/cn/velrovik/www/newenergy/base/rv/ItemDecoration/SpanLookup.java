package cn.velrovik.www.newenergy.base.rv.ItemDecoration;

/**
 * Maps list positions to grid spans. getSpanCount gives the total number of spans in one row.
 */
public interface SpanLookup
{
    /**
     * Returns the number of span occupied by the item at <code>position</code>.
     *
     * @param position The adapter position of the item
     * @return The number of spans occupied by the item at the provided position
     */
    int getSpanSize(int position);

    /**
     * Returns the span index of the provided position.
     *
     * @param position The position of the item
     * @return The span index of the item
     */
    int getSpanIndex(int position);

    int getSpanCount();
}
