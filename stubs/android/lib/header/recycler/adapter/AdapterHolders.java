// Stand-in for the outside section-adapter library (not served by any registry here),
// written from its callers in com.renledor.matching; only the members they use.
package lib.header.recycler.adapter;

import android.view.View;

/**
 * The holders a section adapter creates. They are not RecyclerView holders: HeaderRecyclerManager wraps them.
 */
public class AdapterHolders {
    public abstract static class ItemHolder {
        public final View itemView;

        public ItemHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class HeaderHolder {
        public final View itemView;

        public HeaderHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
