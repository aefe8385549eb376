// Stand-in for the outside section-adapter library (not served by any registry here),
// written from its callers in com.renledor.matching; only the members they use.
package lib.header.recycler.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins sections, in the order added, into one RecyclerView.Adapter. A view type carries the
 * section index, a header flag and the section's own short type.
 */
public class HeaderRecyclerManager {
    private final List<HeaderRecyclerAdapter<?, ?>> sections = new ArrayList<>();

    private final RecyclerView.Adapter<Holder> adapter = new RecyclerView.Adapter<Holder>() {
        @Override
        public int getItemCount() {
            int count = 0;
            for (HeaderRecyclerAdapter<?, ?> section : sections) {
                count += size(section);
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int[] at = locate(position);
            int type = at[1] < 0 ? 0x10000 : sections.get(at[0]).getItemViewType(at[1]) & 0xFFFF;
            return (at[0] << 17) | type;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            HeaderRecyclerAdapter<?, ?> section = sections.get(viewType >>> 17);
            if ((viewType & 0x10000) != 0) {
                AdapterHolders.HeaderHolder header = section.onCreateHeaderViewHolder(parent);
                return new Holder(header.itemView, header);
            }
            AdapterHolders.ItemHolder item = section.onCreateItemViewHolder(parent, (short) viewType);
            return new Holder(item.itemView, item);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            int[] at = locate(position);
            sections.get(at[0]).bind(holder.inner, at[1]);
        }
    };

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /** headerType is accepted for the callers; every section already has its own header view type. */
    public void addSection(HeaderRecyclerAdapter<?, ?> section, short headerType) {
        section.manager = this;
        sections.add(section);
        adapter.notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return locate(position)[1] < 0;
    }

    int startOf(HeaderRecyclerAdapter<?, ?> section) {
        int start = 0;
        for (HeaderRecyclerAdapter<?, ?> s : sections) {
            if (s == section) {
                break;
            }
            start += size(s);
        }
        return start;
    }

    private static int size(HeaderRecyclerAdapter<?, ?> section) {
        return (section.headerVisible ? 1 : 0) + section.getItemCount();
    }

    /** {section index, position in the section}; -1 is the section's header. */
    private int[] locate(int position) {
        for (int i = 0; i < sections.size(); i++) {
            HeaderRecyclerAdapter<?, ?> section = sections.get(i);
            int local = position - (section.headerVisible ? 1 : 0);
            if (local < section.getItemCount()) {
                return new int[]{i, local};
            }
            position -= size(section);
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final Object inner;

        Holder(View itemView, Object inner) {
            super(itemView);
            this.inner = inner;
        }
    }
}
