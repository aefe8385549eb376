// Stand-in for the outside section-adapter library (not served by any registry here),
// written from its callers in com.renledor.matching; only the members they use.
package lib.header.recycler.adapter;

import android.view.ViewGroup;

/**
 * One section: an optional header row followed by getItemCount() items. Positions are local to the
 * section; HeaderRecyclerManager joins the sections into one RecyclerView.Adapter.
 */
public abstract class HeaderRecyclerAdapter<IVH extends AdapterHolders.ItemHolder, HVH extends AdapterHolders.HeaderHolder> {
    final boolean headerVisible;
    HeaderRecyclerManager manager;

    /** headerPinned is accepted for the callers; headers scroll with the list. */
    public HeaderRecyclerAdapter(boolean headerVisible, boolean headerPinned) {
        this.headerVisible = headerVisible;
    }

    public abstract int getItemCount();

    public short getItemViewType(int position) {
        return 0;
    }

    public abstract IVH onCreateItemViewHolder(ViewGroup parent, short viewType);

    public abstract void onBindItemViewHolder(IVH holder, int position);

    public abstract HVH onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(HVH holder);

    /** Tells the joined adapter that the item at this section position changed. */
    public final void notifyItemChanged(int position) {
        if (manager != null) {
            manager.getAdapter().notifyItemChanged(manager.startOf(this) + (headerVisible ? 1 : 0) + position);
        }
    }

    @SuppressWarnings("unchecked")
    void bind(Object holder, int position) {
        if (position < 0) {
            onBindHeaderViewHolder((HVH) holder);
        } else {
            onBindItemViewHolder((IVH) holder, position);
        }
    }
}
