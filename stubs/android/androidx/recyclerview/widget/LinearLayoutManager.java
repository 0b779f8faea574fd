// Replacement for androidx.recyclerview.widget.LinearLayoutManager (recyclerview library): a vertical list.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
