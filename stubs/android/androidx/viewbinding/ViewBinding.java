// Replacement for androidx.viewbinding.ViewBinding (viewbinding library): what a layout's binding class implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
